/*
 * Rebuilds every figure derived from the stored bookkeeping records and saving entries, and
 * reports progress in a dialog. onPreExecute counts the records plus the single saving entries and
 * starts the Handler poller. doInBackground resets the icon rows fetched with 4 to their initial
 * money and clears the statistics table. It then walks each record to correct its creation time,
 * delete repeated copies, and fold its amount into balances and many statistics buckets through
 * porocessData, and finally recomputes saving totals. doneSize is the state shared between the
 * worker and the poller; onPostExecute stops the poller, closes the dialog and posts an "updata"
 * EventBusInfo.
 */
package com.fenvoria.pigmoney.async;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.LogUtil;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoadDataTask extends AsyncTask <Integer, Void, Boolean> {
    /**
     * Count of records and single saving entries already walked. It is written by doInBackground
     * and read by the poller to draw progress.
     */
    private int doneSize = 0;
    /**
     * Set once in onPreExecute. It stays 0 when nothing needs checking, and in that case the
     * poller is never started.
     */
    private int allSize = 0;
    /**
     * This is a progress poller on the thread that creates the task. Message 100 redraws the
     * dialog from doneSize and allSize and re-posts itself every second until onCancelled or
     * onPostExecute removes it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                LogUtil.i("chb000", "-mHandler->");
                DialogUtil.showProgress("正在校对数据："+ BigDecimalUtils.get(doneSize, allSize));
                mHandler.sendEmptyMessageDelayed(100, 1000);
            }
        }
    };

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Failures in the counting queries are only printed, so the task still runs, just without
        // progress updates.
        try {
            doneSize = 0;
            // This is the denominator of the progress text. doneSize grows once per record and once
            // per single saving entry.
            allSize = NewRecordDBUtil.queryAllRecordItem().size() + NewSaveDBUtil.querySingleAll().size();
            // With allSize 0 there is nothing to report, so no poller starts; the first redraw
            // comes one second later.
            if (allSize > 0) {
                mHandler.sendEmptyMessageDelayed(100, 1000);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        try {
            // Balances go back to their initial money before the records are replayed, so the adds
            // and subtracts below rebuild them from scratch instead of counting on top of old
            // values.
            List<NewIconModel> models = NewIconDBUtil.queryAll(4);
            for (NewIconModel model : models) {
                model.setMoney(model.getInitMoney());
                LogUtil.i("chb111", "-model->"+model.getName()+" getInitMoney: "+model.getInitMoney());
                NewIconDBUtil.updateData(model);
            }
            // Cleared for the same reason: porocessData either inserts a bucket or adds into the
            // existing one, so old rows would be summed again.
            NewRecordDBUtil.clearRecordStatistics();
            List<UPRecordItemModel> list = NewRecordDBUtil.queryAllRecordItem();
            // With no records the loop is skipped and deleteData() is called with no arguments;
            // the balances then stay at their initial money.
            if (list.isEmpty()) {
                NewRecordDBUtil.deleteData();
            }else {
                for (UPRecordItemModel model : list) {
                    // Every record visited counts toward progress, including those skipped below.
                    doneSize = doneSize+1;
                    // A record deleted earlier in this loop as a duplicate is gone from the
                    // database but still in this list. The lookup by item id skips it so it adds
                    // nothing.
                    if (NewRecordDBUtil.getRecordItemModel(model.getItemid()) == null) {
                        continue;
                    }
                    try {
                        // time is creatTime minus the instant parsed back from creatTime's own
                        // pattern2 text, which leaves the part pattern2 drops. That remainder is
                        // added to the instant parsed from the record's time string. If pattern2
                        // drops the clock time, for example, a remainder of 52,200,000 ms (14.5
                        // hours) is laid onto the day the time string names. A parse failure
                        // leaves the record unchanged.
                        long time = model.getCreatTime() -
                                DateUtil.getStringToDate(DateUtil.getDateToString(model.getCreatTime(), DateUtil.pattern2),
                                        DateUtil.pattern2);
                        model.setCreatTime(time+DateUtil.getStringToDate(model.getTime(), DateUtil.pattern2));
                        NewRecordDBUtil.updateData(model);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Records with this time string and type name are compared with the first
                        // one returned. Each later one equal in money, type name, title, time and
                        // account name is deleted. A null field on the first row makes each
                        // comparison throw and be caught, so nothing is deleted.
                        List<UPRecordItemModel> sameRecords =
                                NewRecordDBUtil.queryRecordTypeNameItemModel(model.getTime(), model.getTypeName());
                        if (sameRecords.size() > 1) {
                            String money = sameRecords.get(0).getMoney();
                            String title = sameRecords.get(0).getTitle();
                            String typeName = sameRecords.get(0).getTypeName();
                            String time = sameRecords.get(0).getTime();
                            String accountName = sameRecords.get(0).getAccountName();
                            for (int i = 1; i < sameRecords.size(); i++) {
                                try {
                                    if (money.equals(sameRecords.get(i).getMoney()) &&
                                            typeName.equals(sameRecords.get(i).getTypeName()) &&
                                            title.equals(sameRecords.get(i).getTitle()) &&
                                            time.equals(sameRecords.get(i).getTime()) &&
                                            accountName.equals(sameRecords.get(i).getAccountName())) {
                                          NewRecordDBUtil.deleteData(sameRecords.get(i));
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Transfers still get the time correction and duplicate check, but they touch
                    // neither balances nor statistics.
                    if (Config.TYPE_TRANSFER.equals(model.getTypeName())) {
                        continue;
                    }
                    try {
                        // porocessData only adds into the first row a query returns, so any
                        // further overall day rows for this time string are deleted to leave one.
                        List<NewRecordStatisticsModel> dayRows = NewRecordDBUtil.queryRecordDayModel(model.getTime(), Config.KEY_DAY);
                        if (dayRows.size() > 1) {
                            for (int i = 1; i < dayRows.size(); i++) {
                                NewRecordDBUtil.deleteData(dayRows.get(i));
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }


                    // recordType 1 subtracts the money from the icon row matched by account name,
                    // and any other type adds it. For example, balance "100" and a type 1 record
                    // of "30" give "70". When no row matches, no balance changes.
                    NewIconModel iconModel = NewIconDBUtil.getIconModel(model.getAccountName(), 4);
                    if (iconModel != null) {
                        if (model.getRecordType() == 1) {
                            iconModel.setMoney(BigDecimalUtils.sub(iconModel.getMoney(), model.getMoney()));
                        } else {
                            iconModel.setMoney(BigDecimalUtils.add(iconModel.getMoney(), model.getMoney()));
                        }
                        NewIconDBUtil.updateData(iconModel);
                    }

                    // The week window starts at getOneWeekDay of the corrected creation time and
                    // spans WEEK_IN_MILLIS, 604,800,000 ms. All three week queries search this
                    // range for the record's year.
                    long minWeekTime = DateUtil.getOneWeekDay(model.getCreatTime());
                    long maxWeekTime = minWeekTime + DateUtils.WEEK_IN_MILLIS;

                    // Day, week, month and year buckets are kept for four groupings: overall with
                    // an empty label, by type name, by account name and by title, each under its
                    // own Config key. Each query runs after earlier records may have inserted
                    // rows, so only the first record of a bucket creates it and later ones add
                    // into it.
                    List<NewRecordStatisticsModel> dayBuckets = NewRecordDBUtil.queryRecordDayModel(model.getTime(), Config.KEY_DAY);
                    porocessData(dayBuckets, model, "", Config.KEY_DAY);

                    List<NewRecordStatisticsModel> weekBuckets = NewRecordDBUtil.queryRecordWeekModel(model.getYear(), minWeekTime, maxWeekTime, Config.KEY_WEEK);

                    porocessData(weekBuckets, model, "", Config.KEY_WEEK);

                    List<NewRecordStatisticsModel> monthBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_MONTH);
                    porocessData(monthBuckets, model, "", Config.KEY_MONTH);

                    List<NewRecordStatisticsModel> yearBuckets = NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_YEAR);

                    porocessData(yearBuckets, model, "", Config.KEY_YEAR);

                    List<NewRecordStatisticsModel> typeDayBuckets = NewRecordDBUtil.queryRecordDayModel(model.getTypeName(), model.getTime(), Config.KEY_TYPE_DAY);
                    porocessData(typeDayBuckets, model, model.getTypeName(), Config.KEY_TYPE_DAY);

                    List<NewRecordStatisticsModel> typeWeekBuckets = NewRecordDBUtil.queryRecordWeekModel2(model.getYear(), minWeekTime, maxWeekTime, Config.KEY_TYPE_WEEK, model.getTypeName());
                    porocessData(typeWeekBuckets, model, model.getTypeName(), Config.KEY_TYPE_WEEK);

                    List<NewRecordStatisticsModel> typeMonthBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_TYPE_MONTH, model.getTypeName());
                    porocessData(typeMonthBuckets, model, model.getTypeName(), Config.KEY_TYPE_MONTH);

                    List<NewRecordStatisticsModel> typeYearBuckets = NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_TYPE_YEAR, model.getTypeName());
                    porocessData(typeYearBuckets, model, model.getTypeName(), Config.KEY_TYPE_YEAR);

                    List<NewRecordStatisticsModel> accountDayBuckets = NewRecordDBUtil.queryRecordDayModel(model.getAccountName(), model.getTime(), Config.KEY_TYPE_ACCOUNT_DAY);
                    porocessData(accountDayBuckets, model, model.getAccountName(), Config.KEY_TYPE_ACCOUNT_DAY);


                    List<NewRecordStatisticsModel> accountWeekBuckets = NewRecordDBUtil.queryRecordWeekModel2(model.getYear(), minWeekTime, maxWeekTime, Config.KEY_TYPE_ACCOUNT_WEEK, model.getAccountName());
                    porocessData(accountWeekBuckets, model, model.getAccountName(), Config.KEY_TYPE_ACCOUNT_WEEK);


                    List<NewRecordStatisticsModel> accountMonthBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_TYPE_ACCOUNT_MONTH, model.getAccountName());
                    porocessData(accountMonthBuckets, model, model.getAccountName(), Config.KEY_TYPE_ACCOUNT_MONTH);

                    List<NewRecordStatisticsModel> accountYearBuckets = NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_TYPE_ACCOUNT_YEAR, model.getAccountName());
                    porocessData(accountYearBuckets, model, model.getAccountName(), Config.KEY_TYPE_ACCOUNT_YEAR);

                    List<NewRecordStatisticsModel> titleDayBuckets = NewRecordDBUtil.queryRecordDayModel(model.getTitle(), model.getTime(), Config.KEY_TITLE_DAY);
                    porocessData(titleDayBuckets, model, model.getTitle(), Config.KEY_TITLE_DAY);

                    List<NewRecordStatisticsModel> titleWeekBuckets = NewRecordDBUtil.queryRecordWeekModel2(model.getYear(), minWeekTime, maxWeekTime, Config.KEY_TITLE_WEEK, model.getTitle());
                    porocessData(titleWeekBuckets, model, model.getTitle(), Config.KEY_TITLE_WEEK);

                    List<NewRecordStatisticsModel> titleMonthBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_TITLE_MONTH, model.getTitle());
                    porocessData(titleMonthBuckets, model, model.getTitle(), Config.KEY_TITLE_MONTH);

                    List<NewRecordStatisticsModel> titleYearBuckets = NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_TITLE_YEAR, model.getTitle());
                    porocessData(titleYearBuckets, model, model.getTitle(), Config.KEY_TITLE_YEAR);

                    // All-time buckets ignore dates: one overall row, plus one per type name,
                    // account name and title, each found by label and key alone.
                    List<NewRecordStatisticsModel> allBuckets = NewRecordDBUtil.queryRecordYearModel(Config.KEY_ALL);
                    porocessData(allBuckets, model, "", Config.KEY_ALL);

                    List<NewRecordStatisticsModel> typeAllBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getTypeName(), Config.KEY_TYPE_ALL);
                    porocessData(typeAllBuckets, model, model.getTypeName(), Config.KEY_TYPE_ALL);
                    List<NewRecordStatisticsModel> accountAllBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getAccountName(), Config.KEY_TYPE_ACCOUNT_ALL);
                    porocessData(accountAllBuckets, model, model.getAccountName(), Config.KEY_TYPE_ACCOUNT_ALL);
                    List<NewRecordStatisticsModel> titleAllBuckets = NewRecordDBUtil.queryRecordMonthModel(model.getTitle(), Config.KEY_TYPE_TITLE_ALL);
                    porocessData(titleAllBuckets, model, model.getTitle(), Config.KEY_TYPE_TITLE_ALL);
                }
            }
        }catch (Exception e) {
            // Any failure here abandons the rest of the record pass, but the savings recomputation
            // below still runs.
            e.printStackTrace();
        }
        //重新计算存钱汇总

        try {
            List<NewSaveMoneyModel> saveMoneyModels = NewSaveDBUtil.queryAllSavaList();
            LogUtil.i("chb111", "-getSaveMoney->"+saveMoneyModels.size());
            // With no saving plans at all, deleteDataAll is called and no totals are computed.
            if (saveMoneyModels.isEmpty()) {
                NewSaveDBUtil.deleteDataAll();
            }else {
                // The entry found with KEY_SAVE_TOTAL_MONEY_CODE holds the totals. When it is
                // absent, entries are still recomputed but no total is written.
                NewSingleSaveMoneyModel totalModel = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
                String moneyAll = "0";
                String sumMoney = "0";

                // Only plans returned by querySavaData("0") count. sumMoney adds up their
                // totalMoney, while moneyAll adds up the entries saved into them.
                List<NewSaveMoneyModel> runningPlans = NewSaveDBUtil.querySavaData("0");

                for (NewSaveMoneyModel model : runningPlans) {
                    sumMoney = BigDecimalUtils.add(sumMoney, model.getTotalMoney());
                    String money = "0";
                    // Entries of a plan are fetched by the plan's creation time, and each one
                    // stores the running sum so far. For example, entries of 10, 20 and 5 get
                    // saveTotalMoney 10, 30 and 35. The sum stays a decimal string and becomes a
                    // double only when stored.
                    List<NewSingleSaveMoneyModel> singleModels = NewSaveDBUtil.querySingleAllTotalMoney(model.getCreatTime());
                    for (NewSingleSaveMoneyModel singleModel : singleModels) {
                        doneSize = doneSize+1;
                        money = BigDecimalUtils.add(money, singleModel.getSaveMoney());
                        singleModel.setSaveTotalMoney(Double.parseDouble(money));
                        NewSaveDBUtil.updateSingleData(singleModel);
                        LogUtil.i("chb111", "-getSaveMoney->"+singleModel.getSaveMoney()+"--getSaveTotalMoney->"+singleModel.getSaveTotalMoney());
                    }
                    moneyAll = BigDecimalUtils.add(moneyAll, money);
                }

                if (totalModel != null) {
                    // saveMoney takes the saved sum as a string, while saveTotalMoney takes the
                    // sum of plan totals as a double.
                    totalModel.setSaveMoney(moneyAll);
                    totalModel.setSaveTotalMoney(Double.parseDouble(sumMoney));
                    NewSaveDBUtil.updateSingleData(totalModel);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Always true, because every failure above is caught and printed.
        return true;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Removing pending message 100 stops the poller. Without this, the handler would keep
        // redrawing the progress dialog every second.
        mHandler.removeMessages(100);
        DialogUtil.clsoeDialog();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        mHandler.removeMessages(100);
        DialogUtil.clsoeDialog();
        // Cleanup matches onCancelled, and then an EventBusInfo carrying "updata" is posted on the
        // default bus once the rebuild finishes.
        EventBus.getDefault().post(new EventBusInfo("","updata"));
    }

    /**
     * Adds one record's money into a statistics bucket. With no existing row, it inserts one built
     * from the corrected creation time, the record's time string, the given label and key, with
     * the money in one amount slot and "0" in the other depending on recordType. Otherwise it adds
     * the money into the first row and saves it. Errors are printed and the bucket is left as is.
     */
    private void porocessData(List<NewRecordStatisticsModel> models, UPRecordItemModel model, String typeName, int key) {
        try {
            if (models.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(model.getCreatTime());
                String week = DateUtil.getWeek(calendar);
                // Year and month come from the record's stored fields, while day, week name and
                // week number come from the calendar set to creatTime.
                int year = model.getYear();
                int month = model.getMonth();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int weekNum = DateUtil.getWeekNum(calendar);
                if (model.getRecordType() == 1) {
                    NewRecordDBUtil.insertData(new NewRecordStatisticsModel(model.getCreatTime(),
                            year, month, day, week, model.getTime(), typeName, key, "0", model.getMoney(), weekNum));
                } else {
                    NewRecordDBUtil.insertData(new NewRecordStatisticsModel(model.getCreatTime(),
                            year, month, day, week, model.getTime(), typeName, key, model.getMoney(), "0", weekNum));
                }

            } else {
                NewRecordStatisticsModel bucket = models.get(0);
                // For example, a bucket with payMoney "50" plus a type 1 record of "12.5" gives
                // "62.5"; any other type adds into incomeMoney instead.
                if (model.getRecordType() == 1) {
                    bucket.setPayMoney(BigDecimalUtils.add(bucket.getPayMoney(), model.getMoney()));
                } else {
                    bucket.setIncomeMoney(BigDecimalUtils.add(bucket.getIncomeMoney(), model.getMoney()));
                }
                NewRecordDBUtil.updateData(bucket);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void porocessData2(List<NewRecordStatisticsModel> models, UPRecordItemModel model, String typeName, int key) {
        try {
            if (models.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(model.getCreatTime());
                String week = DateUtil.getWeek(calendar);
                int year = model.getYear();
                int month = model.getMonth();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int weekNum = DateUtil.getWeekNum(calendar);
                NewRecordDBUtil.insertData(new NewRecordStatisticsModel(model.getCreatTime(),
                        year, month, day, week, model.getTime(), typeName, key, "0", "0", weekNum));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
