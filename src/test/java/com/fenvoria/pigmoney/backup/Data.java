/*
 * Fixtures shared by the backup tests, storing data the way the app stores it. start resets static
 * state, grants permissions, starts the stub server and the main screen, and waits for the default
 * seeding before an optional login. records writes two records, a plan and its savings rows
 * straight through the database utilities. backUp and serverList turn callback APIs into blocking
 * calls by storing the callback's value in an AtomicReference and polling with TestServer.waitFor.
 * start must come first.
 */
package com.fenvoria.pigmoney.backup;

import static org.robolectric.Shadows.shadowOf;

import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.utils.AliYunOssUploadUtil;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/**
 * Data of the data-safety tests, written as the app stores it, and the app started with it.
 */
final class Data {
    /**
     * Name of the cash account the app seeds on start; start waits until it exists.
     */
    static final String ACCOUNT = "现金账户";
    /**
     * Creation time of the seeded plan; its own totals row and its deposit rows use it as their
     * key.
     */
    static final long PLAN = 500L;

    /** Storage granted, the app started (defaults seeded) and, with an openid, a user logged in. */
    static MainActivity start(String openid) throws Exception {
        // Clears state kept between tests, so each start seeds the defaults afresh.
        TestApp.clearStaticState();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Config.PERMISSIONS);
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seeding runs in the background; it counts as done once the isInsert2 flag reads false
        // and the cash account exists, with a missing flag counting as not done.
        TestServer.waitFor(() -> !PrefManager.getPrefBoolean("isInsert2", true) && NewIconDBUtil.getIconModel(ACCOUNT, 4) != null);
        if (openid != null) {
            // With a null openid no one logs in, and backups made afterwards fail.
            TestServer.login(openid, openid);
        }
        return main;
    }

    /** Two records on the cash account, a plan of 1000 with deposits of 30 and 20 and its own row of their 50, and the savings total row. */
    static void records() {
        // The pay note carries a comma and quotes for the CSV quoting check; the 25 pay and the
        // 100 income leave the account at 75.
        NewRecordDBUtil.insertData(new UPRecordItemModel(1772683200000L, 1772683200000L, 1, "25", "默认账本", ACCOUNT,
                "餐饮", "2026-03-05", "午饭, \"面\"", "", "", "img_1", 2026, 3, 5, 0.0));
        NewRecordDBUtil.insertData(new UPRecordItemModel(1772683260000L, 1772683260000L, 2, "100", "默认账本", ACCOUNT,
                "工资", "2026-03-05", "", "", "", "img_s1", 2026, 3, 5, 0.0));
        NewSaveMoneyModel plan = new NewSaveMoneyModel();
        plan.setCreatTime(PLAN);
        plan.setType(4);
        plan.setPlan("旅行");
        plan.setTotalMoney("1000");
        plan.setStartTime("2026-03-01");
        plan.setEndTime("2026-12-31");
        plan.setArchive("0");
        NewSaveDBUtil.insertData(plan);
        // The savings total row starts at zero; verify and restore are expected to fill it.
        NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(Config.KEY_SAVE_TOTAL_MONEY_CODE, 1L, "", "", "0", 0));
        // The plan's own row is keyed and timed by PLAN and holds 50 in its last field; the two
        // deposit rows share the key with times of their own.
        NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(PLAN, PLAN, "0", PLAN + "", "0", 50));
        NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(PLAN, 600L, "", "2026-03-05", "30", 0));
        NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(PLAN, 700L, "", "2026-03-06", "20", 0));
    }

    /** Backs the data up through AliYunOssUploadUtil; the result is the success answer or the failure. */
    static Object backUp() {
        // Whichever callback fires stores its value, so waiting for non-null ends the wait on
        // either outcome.
        AtomicReference<Object> result = new AtomicReference<>();
        AliYunOssUploadUtil.getInstance(RuntimeEnvironment.getApplication()).writeTxt(RuntimeEnvironment.getApplication(),
                new AliYunOssUploadUtil.OnUploadFile() {
                    @Override
                    public void onUploadFileSuccess(Object o) {
                        result.set(o);
                    }

                    @Override
                    public void onUploadFileFailed(String s) {
                        result.set(s);
                    }
                });
        TestServer.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** The logged-in user's backup list, as the server answers HttpManager.getBackupData. */
    static String serverList() {
        // A failure leaves the reference empty, so only a success answer ends the wait.
        AtomicReference<String> json = new AtomicReference<>();
        HttpManager.getInstance().getBackupData(new HttpListener() {
            @Override
            public void onSuccess(ResultData result, int code) {
                json.set(result.getDataStr());
            }

            @Override
            public void onFailure(int errorType, Request request, int code) {
            }
        });
        TestServer.waitFor(() -> json.get() != null);
        return json.get();
    }
}
