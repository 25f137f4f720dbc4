/*
 * Tests of the rules beneath the backup, restore, verify and export jobs, run against the stub
 * server with data seeded through Data. A restore is checked to overwrite the matching record,
 * keep records missing from the backup, add new ones, rebuild the balance, and refuse a null
 * backup. Verify is checked to drop a repeated record and count it once. Two CSV exports are
 * checked byte for byte or by their last row. The backup list is checked to hold only the
 * logged-in user's entries.
 */
package com.fenvoria.pigmoney.backup;

import static com.fenvoria.pigmoney.backup.Data.ACCOUNT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvoria.pigmoney.async.LoadDataTask;
import com.fenvoria.pigmoney.async.RestoreDataTask;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.reqInfo.ReqDataInfo;
import com.fenvoria.pigmoney.utils.ExcelUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules under the data-safety jobs: how a restore merges, what the CSV files hold, whose
 * backups are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRulesTest {

    @Test
    public void restoreOverwritesMatchesKeepsTheRestAndRefusesAnEmptyBackup() throws Exception {
        Data.start(null);
        Data.records();
        // The record at index 1 is the 25 pay; its amount becomes 40 in the backup, while the 100
        // income is left out of it.
        UPRecordItemModel lunch = NewRecordDBUtil.queryAllRecordItem().get(1);
        lunch.setMoney("40");
        NewIconModel cash = NewIconDBUtil.getIconModel(ACCOUNT, 4);
        cash.setInitMoney("10");
        // A third record exists only in the backup.
        UPRecordItemModel taxi = new UPRecordItemModel(1772690000000L, 1772690000000L, 1, "5", "默认账本", ACCOUNT,
                "交通", "2026-03-05", "", "", "", "img_2", 2026, 3, 5, 0.0);
        ReqDataInfo backup = new ReqDataInfo();
        backup.setIconModels(Arrays.asList(cash));
        backup.setItemModels(Arrays.asList(lunch, taxi));
        new RestoreDataTask().execute(new Gson().toJson(backup));
        // Waits for three records, the matched one overwritten, the income kept and the new one
        // added, and for a balance rebuilt from the backup's opening 10 as 10 - 40 + 100 - 5 = 65.
        TestServer.waitFor(() -> NewRecordDBUtil.queryAllRecordItem().size() == 3
                && Double.parseDouble(NewIconDBUtil.getIconModel(ACCOUNT, 4).getMoney()) == 10 - 40 + 100 - 5);
        // The account in the backup replaced the stored one instead of being added beside it.
        assertEquals(1, NewIconDBUtil.queryName(ACCOUNT, 4).size());
        assertEquals("40", NewRecordDBUtil.getRecordItemModel(lunch.getItemid()).getMoney());

        // Gson reads the text null as a null backup, which must end in the failure toast.
        new RestoreDataTask().execute("null");
        TestServer.waitFor(() -> "获取备份失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void verifyDropsADuplicateRecordAndCountsItOnce() throws Exception {
        Data.start(null);
        Data.records();
        // Matches the stored 25 pay in every field but its two leading time values.
        NewRecordDBUtil.insertData(new UPRecordItemModel(1772683300000L, 1772683300000L, 1, "25", "默认账本", ACCOUNT,
                "餐饮", "2026-03-05", "", "", "", "img_1", 2026, 3, 5, 0.0));
        // get() blocks until the task's background work is done.
        new LoadDataTask().execute().get();
        assertEquals(2, NewRecordDBUtil.queryAllRecordItem().size());
        // The balance counts the 25 once: 100 - 25 = 75.
        assertEquals(75, Double.parseDouble(NewIconDBUtil.getIconModel(ACCOUNT, 4).getMoney()), 0);
        assertEquals(25, Double.parseDouble(NewRecordDBUtil.queryRecordYearModel(Config.KEY_ALL).get(0).getPayMoney()), 0);
    }

    /**
     * Both exports report the written file's path through a callback, so it is held in an
     * AtomicReference and polled for.
     */
    private static String export(boolean plans) {
        AtomicReference<Object> path = new AtomicReference<>();
        if (plans) {
            ExcelUtils.exportSaveMoneyCsv(null, "plans", path::set);
        } else {
            ExcelUtils.exportCsv(null, "records", path::set);
        }
        TestServer.waitFor(() -> path.get() != null);
        try {
            return new String(Files.readAllBytes(Paths.get((String) path.get())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void csvQuotesCellsNamesRecordTypesAndSumsPlanDeposits() throws Exception {
        Data.start(null);
        Data.records();
        // A byte-order mark, CRLF endings, the income row before the pay row, and the note with a
        // comma and quotes wrapped in quotes with each inner quote doubled.
        assertEquals("\uFEFF日期,类型,分类,金额,账本,账户,备注\r\n"
                + "2026-03-05,收入,工资,100,默认账本,现金账户,\r\n"
                + "2026-03-05,支出,餐饮,25,默认账本,现金账户,\"午饭, \"\"面\"\"\"\r\n", export(false));
        // The plan row sums its deposits of 30 and 20 as 50.00.
        assertTrue(export(true).endsWith("\r\n旅行,1000,50.00,2026-03-01,2026-12-31\r\n"));
    }

    @Test
    public void theBackupListHoldsOnlyThisUsersBackups() throws Exception {
        Data.start("list-openid-1");
        Data.backUp();
        TestServer.login("list-openid-2", "list-openid-2");
        Data.backUp();
        // Splitting on the key counts its occurrences: one backup for the second user, none from
        // the first.
        assertEquals(1, Data.serverList().split("data_key").length - 1);
    }
}
