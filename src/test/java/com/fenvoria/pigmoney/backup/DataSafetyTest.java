/*
 * End-to-end tests of the data jobs on the 我的 tab, run against the stub server. Each starts the
 * app through Data.start, usually seeds data with Data.records, and taps a menu entry through
 * TestApp.tapMe. It then presses buttons in the popup it opens. Results are read from toasts, the
 * server's backup list, the database, the history screen and the exported file. The server's
 * answers arrive off the main thread, so each step waits with TestServer.waitFor before asserting.
 */
package com.fenvoria.pigmoney.backup;

import static com.fenvoria.pigmoney.backup.Data.ACCOUNT;
import static com.fenvoria.pigmoney.backup.Data.PLAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.BackupHistoryActivity;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.response.BackupInfo;
import com.fenvoria.pigmoney.utils.AnalyzeTxtTool;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The data-safety jobs of the 我的 tab against the stub server: back up, restore, delete a
 * backup, verify data, export CSV and share it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSafetyTest {

    /**
     * The backup history lists its rows in a ListView with this id.
     */
    private static ListView backups(BackupHistoryActivity activity) {
        return activity.findViewById(R.id.grid_view);
    }

    /**
     * Current balance of the seeded cash account, stored as kind 4 in the icon table.
     */
    private static double money() {
        return Double.parseDouble(NewIconDBUtil.getIconModel(ACCOUNT, 4).getMoney());
    }

    @Test
    public void backUpStoresTheDataOnTheServerAndShowsTheTime() throws Exception {
        MainActivity main = Data.start(null);
        Data.records();
        TestApp.tapMe(main, "数据备份");
        // Before any backup the time line is hidden; without a logged-in user the backup fails.
        assertEquals(View.GONE, TestApp.popup().findViewById(R.id.tv_backup_time).getVisibility());
        TestApp.popup().findViewById(R.id.btn_export1).performClick();
        TestServer.waitFor(() -> "备份失败".equals(ShadowToast.getTextOfLatestToast()));

        // After login the same steps succeed, and reopening the popup shows a last-backup time.
        TestServer.login("backup-openid", "backup-openid");
        TestApp.tapMe(main, "数据备份");
        TestApp.popup().findViewById(R.id.btn_export1).performClick();
        TestServer.waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.tapMe(main, "数据备份");
        assertTrue(((TextView) TestApp.popup().findViewById(R.id.tv_backup_time)).getText().toString().startsWith("最近备份：20"));

        AtomicReference<Object> file = new AtomicReference<>();
        // The list's first entry gives a path under Config.HOST; the fetched file holds the seeded
        // income record and the plan.
        AnalyzeTxtTool.openFile(Config.HOST + new Gson().fromJson(Data.serverList(), BackupInfo.class).getBeans().get(0)
                .getData_value(), file::set);
        TestServer.waitFor(() -> file.get() != null);
        assertTrue(file.get().toString().contains("\"title\":\"工资\""));
        assertTrue(file.get().toString().contains("\"plan\":\"旅行\""));
    }

    @Test
    public void restoreLoadsABackupIntoTheDatabase() throws Exception {
        MainActivity main = Data.start("restore-openid");
        Data.records();
        Data.backUp();
        // Records, savings and the cash account are wiped, so everything checked below must come
        // from the backup.
        NewRecordDBUtil.deleteData();
        NewSaveDBUtil.deleteDataAll();
        NewIconDBUtil.deleteData(NewIconDBUtil.getIconModel(ACCOUNT, 4));

        TestApp.tapMe(main, "数据备份");
        TestApp.popup().findViewById(R.id.btn_export2).performClick();
        // The restore button starts the history screen, built here from the intent it sent.
        BackupHistoryActivity history = Robolectric.buildActivity(BackupHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> backups(history).getCount() == 1);
        // The empty-list notice stays hidden while one backup is listed.
        assertEquals(View.GONE, history.findViewById(R.id.rl_view).getVisibility());
        View row = backups(history).getAdapter().getView(0, null, backups(history));
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().startsWith("文件名：萌兔记账"));
        // Tapping the row restores it, and the screen finishing marks the end of the restore.
        row.findViewById(R.id.rlItem).performClick();
        TestServer.waitFor(history::isFinishing);

        assertEquals(2, NewRecordDBUtil.queryAllRecordItem().size());
        // 75 is the 100 income less the 25 pay; the plan gets back its own row and both deposits,
        // three in all, and the total row's saved amount is 50.
        assertEquals(75, money(), 0);
        assertEquals("旅行", NewSaveDBUtil.queryAllSavaList().get(0).getPlan());
        assertEquals(3, NewSaveDBUtil.querySingleAllTotalMoney(PLAN).size());
        assertEquals(50, Double.parseDouble(NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE).getSaveMoney()), 0);
    }

    @Test
    public void deleteRemovesTheBackupFromTheList() throws Exception {
        Data.start("delete-openid");
        Data.backUp();
        // Opened with no intent, since the list needs only the logged-in user.
        BackupHistoryActivity history = Robolectric.buildActivity(BackupHistoryActivity.class).setup().get();
        TestServer.waitFor(() -> backups(history).getCount() == 1);
        backups(history).getAdapter().getView(0, null, backups(history)).findViewById(R.id.btn_delete).performClick();
        TestServer.waitFor(() -> backups(history).getCount() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_view).getVisibility());
        assertEquals("您还没有数据备份", ((TextView) history.findViewById(R.id.tv_text)).getText().toString());

        // A fresh screen and the server both confirm that the deletion held.
        BackupHistoryActivity again = Robolectric.buildActivity(BackupHistoryActivity.class).setup().get();
        assertTrue(Data.serverList().contains("\"beans\":[]"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_view).getVisibility());
    }

    @Test
    public void verifyRebuildsBalancesStatisticsAndPlanTotals() throws Exception {
        MainActivity main = Data.start(null);
        Data.records();
        TestApp.tapMe(main, "校验数据");
        // The verify job shows a dialog while it works, and its closing marks the end.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals(75, money(), 0);
        assertEquals(100, Double.parseDouble(NewRecordDBUtil.queryRecordYearModel(Config.KEY_ALL).get(0).getIncomeMoney()), 0);
        assertEquals(25, Double.parseDouble(NewRecordDBUtil.queryRecordMonthModel("餐饮", Config.KEY_TYPE_TITLE_ALL).get(0).getPayMoney()), 0);
        // The plan's largest running total is its deposits, 30 + 20, and the total row carries the
        // plan's target of 1000.
        assertEquals(50, NewSaveDBUtil.querySingleMaxTotalMoney(PLAN).getSaveTotalMoney(), 0);
        assertEquals(1000, NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE).getSaveTotalMoney(), 0);
    }

    @Test
    public void exportWritesACsvAndOffersItForSharing() throws Exception {
        MainActivity main = Data.start(null);
        Data.records();
        TestApp.tapMe(main, "导出Excel");
        TestApp.popup().findViewById(R.id.btn_export2).performClick();
        // The share popup appearing means the CSV has been written.
        TestServer.waitFor(() -> TestApp.popup().findViewById(R.id.btn_share_qq) != null);
        // Only this test's export should be in the folder.
        File[] files = new File(Environment.getExternalStorageDirectory(), "萌兔记账").listFiles();
        assertEquals(1, files.length);
        String csv = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("2026-03-05,收入,工资,100,默认账本,现金账户,"));

        // An activity in the share button's target package is registered with a send filter for
        // text/csv, so the share intent finds a receiver.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/csv");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, filter);
        TestApp.popup().findViewById(R.id.btn_share_qq).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // If nothing started, the latest toast explains why and becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), next != null);
        Uri uri = next.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider under the export path, with the
        // file name encoded.
        assertEquals("content://com.fenvoria.pigmoney.fileprovider/export/" + Uri.encode(files[0].getName()), uri.toString());
    }
}
