/*
 * Starts MainActivity once on an empty database and once on a database holding an old-format
 * record, and checks what start-up writes. Each test waits on a preference flag that start-up sets
 * to false when it is done: isInsert2 after seeding, new_updata_db after the upgrade. Only then
 * does it read the database.
 */
package com.fenvoria.pigmoney.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * What MainActivity does with the database at start: seeding an empty one, upgrading old records.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDataTest {

    @Test
    public void firstStartSeedsDefaultsAndTheBookTabShowsLedgers() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The default true comes back while the flag is unset, so the wait ends only once start-up
        // has written false.
        TestServer.waitFor(() -> !PrefManager.getPrefBoolean("isInsert2", true));
        assertFalse(NewIconDBUtil.queryAll(1).isEmpty());
        assertFalse(NewIconDBUtil.queryAll(2).isEmpty());
        // Exactly nine seeded rows of type 4, the type the 现金 account row below uses.
        assertEquals(9, NewIconDBUtil.queryAll(4).size());
        int ledgers = NewIconDBUtil.queryAll(3).size();
        assertTrue(ledgers > 0);

        // A second MainActivity is built after seeding, so its list loads from the filled table,
        // one row per type-3 ledger.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyView = main.findViewById(R.id.recyView);
        assertEquals(ledgers, recyView.getAdapter().getItemCount());
    }

    @Test
    public void oldRecordsAreUpgradedOnceBehindTheProgressDialog() {
        // An account with a balance of 0 and one record of 12 against it, in the old record model.
        NewIconDBUtil.insertData(new NewIconModel("现金", "img_account8", "0", "0", "", "", 4));
        long t = new GregorianCalendar(2026, Calendar.MARCH, 5, 12, 0).getTimeInMillis();
        NewRecordDBUtil.insertData(new UPRecordItemModel(t, t, 1, "12", "日常账本", "现金", "餐饮",
                "2026-03-05", "", "", "", "img_1", 2026, 3, 5, 0.0));

        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> !PrefManager.getPrefBoolean("new_updata_db", true));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在升级数据库，请稍等...", ((TextView) progress.findViewById(R.id.tv_desc)).getText().toString());
        // The progress dialog was shown for the upgrade and has been dismissed by the time the
        // flag is cleared.
        assertFalse(progress.isShowing());
        assertFalse(PrefManager.getPrefBoolean("new_updata_db", true));
        // The upgrade applies the record to its account: 0 minus the 12 spent gives -12.00.
        assertEquals("-12.00", NewIconDBUtil.getIconModel("现金", 4).getMoney());
        // The March 2026 month total counts the same record as 12 paid.
        assertEquals("12", NewRecordDBUtil.queryRecordMonthModel(2026, 3, Config.KEY_MONTH).get(0).getPayMoney());
    }
}
