package com.fenvoria.pigmoney.notify;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.fragment.MeFragment;
import com.fenvoria.pigmoney.network.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The 我的 tab's grid and the popups that PopWindowUtil and DialogUtil show.
 */
final class Screens {

    /** The popup and dialogs of an earlier test belong to its application, which is gone. */
    static void reset() throws Exception {
        for (String[] slot : new String[][]{{"PopWindowUtil", "popupWindow"}, {"DialogUtil", "dialog"}}) {
            Field field = Class.forName("com.fenvoria.pigmoney.utils." + slot[0]).getDeclaredField(slot[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The fragment of that class once its view is made. */
    static Fragment fragment(MainActivity main, Class<?> cls) {
        TestServer.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> cls.isInstance(f) && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    /** Taps the cell of that name in the 我的 tab. */
    static void tapMe(MainActivity main, String name) {
        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(3);
        GridView grid = fragment(main, MeFragment.class).getView().findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(grid.getAdapter().getItem(i))) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
