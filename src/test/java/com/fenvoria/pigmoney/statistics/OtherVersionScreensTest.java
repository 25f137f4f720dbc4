/*
 * Opens two screens directly and checks what they show: the ledger chart screen, which groups one
 * ledger's records by title, and a savings home fragment hosted on a bare activity. Records and
 * plans are written through the Stats helpers and CountUtil, and the screens are then read through
 * their fragments' content views. Each test also rebuilds the screen, by recreating the activity
 * or by detaching and reattaching the fragment, and checks that the rebuilt view still responds to
 * a button or a saving event.
 */
package com.fenvoria.pigmoney.statistics;

import static com.fenvoria.pigmoney.statistics.Stats.BOOK;
import static com.fenvoria.pigmoney.statistics.Stats.at;
import static com.fenvoria.pigmoney.statistics.Stats.idle;
import static com.fenvoria.pigmoney.statistics.Stats.next;
import static com.fenvoria.pigmoney.statistics.Stats.record;
import static com.fenvoria.pigmoney.statistics.Stats.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDetailsActivity3;
import com.fenvoria.pigmoney.activity.RecordTypeNameDtailsActivity;
import com.fenvoria.pigmoney.fragment.HomeFragment;
import com.fenvoria.pigmoney.fragment.TypeNameFragment;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.CountUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens of another version of the app, which nothing opens: each opens and shows its data.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Test
    public void ledgerChartsGroupTheLedgersRecordsByTitleAndOpenEachTitle() {
        // Three records land in BOOK, 餐饮 at 30 and 5 and 交通 at 10, for 45 in all; the record in
        // the other ledger must be left out.
        record(at(0, -1, 1), 1, "餐饮", "30", BOOK);
        record(at(0, -1, 2), 1, "交通", "10", BOOK);
        record(at(0, -1, 3), 1, "餐饮", "5", BOOK);
        record(at(0, -1, 4), 1, "旅游", "20", "旅行账本");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordTypeNameDtailsActivity.class).putExtra("typeName", BOOK);
        ActivityController<RecordTypeNameDtailsActivity> controller = Robolectric.buildActivity(RecordTypeNameDtailsActivity.class, intent).setup();
        RecordTypeNameDtailsActivity screen = controller.get();
        idle();
        View page = null;
        // The pages are fragments told apart by the position argument; page 0 holds the chart for
        // this ledger.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0) {
                page = ((TypeNameFragment) f).getContentView();
            }
        }
        assertEquals("支出 ¥45", text(page, R.id.tv_money));
        ListView list = page.findViewById(R.id.list_item);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("餐饮", text(row, R.id.tv_item_title));
        // 餐饮 has two records totalling 35, and 35 of 45 is 77.78%.
        assertEquals("消费2笔    占比77.78%", text(row, R.id.tv_item_desc));

        // Tapping the row opens the details for that title alone, with its 35.00 over two records.
        row.findViewById(R.id.ll_view).performClick();
        RecordDetailsActivity3 details = next(screen, RecordDetailsActivity3.class);
        assertEquals("餐饮", text(details.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥35.00", text(details.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(2, ((ListView) details.findViewById(R.id.list_item)).getAdapter().getCount());

        // recreated, as on a rotation, the calendar button opens the restored page's picker
        controller.recreate();
        idle();
        // After recreation the controller holds a new activity, so its calendar button must open
        // the picker popup.
        controller.get().findViewById(R.id.btn_rili).performClick();
        idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.start_time));
    }

    @Test
    public void savingsHomeShowsTotalsPlansAndPlanKinds() {
        NewSaveMoneyModel plan = new NewSaveMoneyModel();
        plan.setCreatTime(1L);
        plan.setPlan("旅行");
        plan.setIconId("1");
        plan.setArchive("0");
        plan.setType(4);
        // Start money and total are both 1000, and the same 1000 is added to the global target.
        plan.setStartMoney("1000");
        plan.setTotalMoney("1000");
        CountUtil.savaTotalMoney("1000");
        NewSaveDBUtil.insertData(plan);
        // Saves 300 toward plan 1, so the home shows 1000 target, 300 saved and 700.00 remaining.
        CountUtil.savaMoney("300", 1);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View view = home.getContentView();
        assertEquals("¥ 1000", text(view, R.id.tv_total_money));
        assertEquals("¥ 300", text(view, R.id.tv_save_money));
        assertEquals("¥ 700.00", text(view, R.id.tv_sy_money));
        assertEquals(View.GONE, view.findViewById(R.id.rl_view).getVisibility());
        ListView list = view.findViewById(R.id.list_item);
        assertEquals("旅行", text(list.getAdapter().getView(0, null, list), R.id.tv_item_title));
        // All six plan kinds are listed in the grid.
        assertEquals(6, ((GridView) view.findViewById(R.id.grid_view)).getAdapter().getCount());

        // its view made again, as a pager does, still follows the saving events
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // Detach and attach rebuild the fragment's view, so later reads go through
        // home.getContentView() again.
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        CountUtil.savaMoney("200", 1);
        // The event asks the home to refresh, and the saved amount becomes 300 + 200 = 500.
        EventBus.getDefault().post(new EventBusInfo("", "updata"));
        assertEquals("¥ 500", text(home.getContentView(), R.id.tv_save_money));
    }
}
