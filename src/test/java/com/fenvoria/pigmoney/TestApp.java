package com.fenvoria.pigmoney;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.MeFragment;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.RecordUtil;
import com.shizhefei.fragment.LazyFragment;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

/**
 * What the tests of several areas share: the paid user that test code alone may set, the static
 * state an earlier test leaves behind, records saved as the app saves them, the 我的 tab's grid and
 * the popups PopWindowUtil shows.
 */
public final class TestApp {

    /** Storage granted and a logged-in, paid user, set by the tests alone; the app's VIP check still runs. */
    public static void paidUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Config.PERMISSIONS);
        PrefManager.setPrefString(Config.USER_ID, "10001");
        PrefManager.setPrefString(Config.USER_VIP, "2");
    }

    /**
     * The popup and dialogs of an earlier test belong to its application, which is gone, and
     * FileProvider keeps the storage roots of the test that used it first, while each test has
     * folders of its own.
     */
    public static void clearStaticState() throws Exception {
        for (String[] slot : new String[][]{{"PopWindowUtil", "popupWindow"}, {"DialogUtil", "dialog"}, {"DialogUtil", "dialog2"}}) {
            Field field = Class.forName("com.fenvoria.pigmoney.utils." + slot[0]).getDeclaredField(slot[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A record saved as RecordDataActivity saves it: RecordUtil.insert. */
    public static void book(Calendar when, int type, String ledger, String account, String title, String money) {
        RecordUtil util = new RecordUtil();
        util.mCalendar = when;
        util.recordType = type;
        util.typeName = ledger;
        util.accountName = account;
        util.strTitle = title;
        util.iconId = type == 1 ? "img_4" : "img_s1";
        util.totalMoney = money;
        util.strDesc = "";
        util.insert(null);
    }

    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The tab's fragment of that class once its lazy view is made. */
    public static LazyFragment fragment(MainActivity main, Class<? extends LazyFragment> cls) {
        TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> cls.isInstance(f) && ((LazyFragment) f).getContentView() != null));
        return (LazyFragment) main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    /** Taps the cell of that name in the 我的 tab. */
    public static void tapMe(MainActivity main, String name) {
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        GridView grid = fragment(main, MeFragment.class).getContentView().findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(grid.getAdapter().getItem(i))) {
                grid.getAdapter().getView(i, null, grid).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no cell " + name);
    }
}
