/*
 * Saves one bookkeeping record, new or edited, and keeps account balances and many running
 * statistics rows in step with it. The caller fills the public fields, including mCalendar and,
 * when editing, model, then calls insert. insert derives the date fields from mCalendar and moves
 * money on the account rows. On an edit, updataOld and updata first take the old record's amount
 * out of every statistics row it was counted in. After writing the record, porocessData adds the
 * new amount to the day, week, month, year and all-time rows for the whole book, the type name,
 * the account and the title. Record type 1 counts as an expense (pay side), any other value as
 * income.
 */
package com.fenvoria.pigmoney.utils;

import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;

import java.util.Calendar;
import java.util.List;

public class RecordUtil {

    /**
     * Record being edited, or null to make insert create a new one. Until insert overwrites them,
     * its fields keep the pre-edit values, and both the balance reversal and updataOld read them.
     */
    public UPRecordItemModel model;
    public String totalMoney;
    public String typeName;
    public String type;
    public String accountMoney;
    public String accountName = "";
    public String strTitle = "";
    public String strDesc;
    public String iconId = "img_1";
    /**
     * time, creatTime, week, year, month, mDay and weekNum are recomputed by insert from
     * mCalendar, so values set beforehand are replaced; porocessData copies them into any
     * statistics row it creates.
     */
    public String time;
    public long creatTime;
    public String week;
    public int year;
    public int month;
    public int mDay;
    public int weekNum;
    /**
     * Must be set before insert. If it is null, the first line of insert throws inside the try,
     * the exception is only logged, nothing is saved and the listener is not called.
     */
    public Calendar mCalendar;
    /**
     * 1 is booked as an expense and subtracted from the account; any other value is booked as
     * income and added.
     */
    public int recordType;

    /**
     * Runs the whole save inside one try. A failure in the main steps stops the rest and skips the
     * listener, while porocessData and updata catch their own errors, so a failing statistics row
     * does not stop the others.
     */
    public void insert(ResultListener listener) {
        try {
            creatTime = mCalendar.getTimeInMillis();
            long weekStartTime = DateUtil.getOneWeekDay(creatTime);
            // The end is 604,800,000 ms (seven days) after the start returned by
            // DateUtil.getOneWeekDay; this pair bounds every week query below.
            long weekEndTime = weekStartTime + 7 * 24 * 60 * 60 * 1000L;
            time = DateUtil.getDateToString(creatTime, DateUtil.pattern2);
            week = DateUtil.getWeek(mCalendar);
            year = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March reads 2 and is stored as 3; the month queries
            // below add 1 the same way.
            month = (mCalendar.get(Calendar.MONTH) + 1);
            mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            weekNum = DateUtil.getWeekNum(mCalendar);
            LogUtil.e("chb222", "-typeName:  " + typeName + " -strTitle -->" + strTitle + " accountName: " + accountName + " 支出:  totalMoney: " + totalMoney);
            // Finds the row for the current account, which holds its balance. When it is null, no
            // balance changes for the new amount.
            NewIconModel accountIcon = NewIconDBUtil.getIconModel(accountName, 4);
            if (model != null) {

                // Looked up before the model's fields are overwritten, so it finds the account the
                // record used before this edit; the same object when the account stays, so that
                // both changes below add up.
                NewIconModel oldAccountIcon = model.getAccountName().equals(accountName) ? accountIcon : NewIconDBUtil.getIconModel(model.getAccountName(), 4);
                if (accountIcon != null) {
                    if (oldAccountIcon != null) {
                        // Type 1 counts as an expense. The old amount goes back to the previous
                        // account by the record's old type and the new total is taken from the
                        // current one by the new type. Other types do the reverse.
                        oldAccountIcon.setMoney(model.getRecordType() == 1 ? BigDecimalUtils.add(oldAccountIcon.getMoney(), model.getMoney()) : BigDecimalUtils.sub(oldAccountIcon.getMoney(), model.getMoney()));
                        if (recordType == 1) {
                            accountIcon.setMoney(BigDecimalUtils.sub(accountIcon.getMoney(), totalMoney));
                        } else {
                            accountIcon.setMoney(BigDecimalUtils.add(accountIcon.getMoney(), totalMoney));
                        }

                        // When the account is unchanged, both calls write the same object.
                        // Example: a 30 expense in account A with balance 100, edited to a 50
                        // expense in A, gives 100 + 30 = 130, then 130 − 50 = 80, saved as 80.
                        NewIconDBUtil.updateData(oldAccountIcon);
                        NewIconDBUtil.updateData(accountIcon);
                    } else {
                        // The previous account's row was not found, so only the new amount is
                        // applied and the old amount is returned to no account.
                        if (recordType == 1) {
                            accountIcon.setMoney(BigDecimalUtils.sub(accountIcon.getMoney(), totalMoney));
                        } else {
                            accountIcon.setMoney(BigDecimalUtils.add(accountIcon.getMoney(), totalMoney));
                        }
                        NewIconDBUtil.updateData(accountIcon);
                        LogUtil.e("chb222", "----------------异常---------------:  ");
                    }
                } else if (oldAccountIcon != null) {
                    // With no row for the new account, the old account still gets its amount back.
                    oldAccountIcon.setMoney(model.getRecordType() == 1 ? BigDecimalUtils.add(oldAccountIcon.getMoney(), model.getMoney()) : BigDecimalUtils.sub(oldAccountIcon.getMoney(), model.getMoney()));
                    NewIconDBUtil.updateData(oldAccountIcon);
                }

                // Must run before the setters below, because updataOld finds the old statistics
                // rows through the model's previous time, LDate, year, month, type name, account
                // and title, and subtracts its previous money by its previous type.
                updataOld();
                // creatTime fills both timestamp fields; the new-record constructor below does the
                // same with its first two arguments.
                model.setCreatTime(creatTime);
                model.setLDate(creatTime);
                model.setTitle(strTitle);
                model.setIconId(iconId);
                model.setTypeName(typeName);
                model.setDesc(strDesc);
                model.setTime(time);
                model.setAccountName(accountName);
                model.setRecordType(recordType);
                model.setMoney(totalMoney);
                model.setYear(year);
                model.setMonth(month);
                model.setDay(mDay);
                // Updates the existing record in place instead of inserting a second one.
                NewRecordDBUtil.updateData(model);

            } else {
                if (accountIcon != null) {
                    if (recordType == 1) {
                        accountIcon.setMoney(BigDecimalUtils.sub(accountIcon.getMoney(), totalMoney));
                    } else {
                        accountIcon.setMoney(BigDecimalUtils.add(accountIcon.getMoney(), totalMoney));
                    }
                    NewIconDBUtil.updateData(accountIcon);
                }
                NewRecordDBUtil.insertData(new UPRecordItemModel(creatTime,
                        creatTime,
                        recordType,
                        totalMoney,
                        typeName,
                        accountName,
                        strTitle,
                        time, strDesc, "", "", iconId, year, month, mDay, 0.0));
            }

            // Runs after both branches, so the account row is written once more with whatever
            // balance it now holds.
            NewIconDBUtil.updateData(accountIcon);
            // Adds the new amount to every statistics bucket the record belongs to: the four
            // period rows for the whole book here, then the same four keyed by type name, by
            // account and by title, then four all-time rows. Each result goes to porocessData with
            // the name and key it was queried by, so a missing row is created under exactly that
            // name and key.
            porocessData(NewRecordDBUtil.queryRecordDayModel(time, Config.KEY_DAY), "", Config.KEY_DAY);
            porocessData(NewRecordDBUtil.queryRecordWeekModel(mCalendar.get(Calendar.YEAR), weekStartTime, weekEndTime, Config.KEY_WEEK), "", Config.KEY_WEEK);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, Config.KEY_MONTH), "", Config.KEY_MONTH);
            porocessData(NewRecordDBUtil.queryRecordYearModel(mCalendar.get(Calendar.YEAR), Config.KEY_YEAR), "", Config.KEY_YEAR);

            porocessData(NewRecordDBUtil.queryRecordDayModel(typeName, time, Config.KEY_TYPE_DAY), typeName, Config.KEY_TYPE_DAY);
            porocessData(NewRecordDBUtil.queryRecordWeekModel2(mCalendar.get(Calendar.YEAR), weekStartTime, weekEndTime, Config.KEY_TYPE_WEEK, typeName), typeName, Config.KEY_TYPE_WEEK);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, Config.KEY_TYPE_MONTH, typeName), typeName, Config.KEY_TYPE_MONTH);
            porocessData(NewRecordDBUtil.queryRecordYearModel(mCalendar.get(Calendar.YEAR), Config.KEY_TYPE_YEAR, typeName), typeName, Config.KEY_TYPE_YEAR);

            porocessData(NewRecordDBUtil.queryRecordDayModel(accountName, time, Config.KEY_TYPE_ACCOUNT_DAY), accountName, Config.KEY_TYPE_ACCOUNT_DAY);
            porocessData(NewRecordDBUtil.queryRecordWeekModel2(mCalendar.get(Calendar.YEAR), weekStartTime, weekEndTime, Config.KEY_TYPE_ACCOUNT_WEEK, accountName), accountName, Config.KEY_TYPE_ACCOUNT_WEEK);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, Config.KEY_TYPE_ACCOUNT_MONTH, accountName), accountName, Config.KEY_TYPE_ACCOUNT_MONTH);
            porocessData(NewRecordDBUtil.queryRecordYearModel(mCalendar.get(Calendar.YEAR), Config.KEY_TYPE_ACCOUNT_YEAR, accountName), accountName, Config.KEY_TYPE_ACCOUNT_YEAR);

            // The title rows use the year and month fields instead of reading mCalendar again;
            // both come from the same calendar, so the values match.
            porocessData(NewRecordDBUtil.queryRecordDayModel(strTitle, time, Config.KEY_TITLE_DAY), strTitle, Config.KEY_TITLE_DAY);
            porocessData(NewRecordDBUtil.queryRecordWeekModel2(year, weekStartTime, weekEndTime, Config.KEY_TITLE_WEEK, strTitle), strTitle, Config.KEY_TITLE_WEEK);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(year, month, Config.KEY_TITLE_MONTH, strTitle), strTitle, Config.KEY_TITLE_MONTH);
            porocessData(NewRecordDBUtil.queryRecordYearModel(year, Config.KEY_TITLE_YEAR, strTitle), strTitle, Config.KEY_TITLE_YEAR);


            // All-time rows take no date arguments, so there is one per key and name.
            porocessData(NewRecordDBUtil.queryRecordYearModel(Config.KEY_ALL), "", Config.KEY_ALL);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(typeName, Config.KEY_TYPE_ALL), typeName, Config.KEY_TYPE_ALL);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(accountName, Config.KEY_TYPE_ACCOUNT_ALL), accountName, Config.KEY_TYPE_ACCOUNT_ALL);
            porocessData(NewRecordDBUtil.queryRecordMonthModel(strTitle, Config.KEY_TYPE_TITLE_ALL), strTitle, Config.KEY_TYPE_TITLE_ALL);

            // Reached only when nothing above threw; the listener gets an empty string.
            if (listener != null) {
                listener.onResultLisener("");
            }
        } catch (Exception e) {
            LogUtil.i("chb222", "--insert-e--->" + e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Adds this record's amount to one statistics row. With no matching row, a new one is built
     * from the date fields plus the given name and key. It holds the amount on the pay side for
     * type 1 and on the income side otherwise, with "0" on the other side. When rows exist, only
     * the first is updated.
     */
    private void porocessData(List<NewRecordStatisticsModel> listModel, String name, int type) {
        try {
            if (listModel.isEmpty()) {
                if (recordType == 1) {
                    NewRecordStatisticsModel statisticsModel = new NewRecordStatisticsModel(creatTime,
                            year,
                            month,
                            mDay,
                            week,
                            time,
                            name,
                            type,
                            "0",
                            totalMoney, weekNum);
                    NewRecordDBUtil.insertData(statisticsModel);
                } else {
                    NewRecordStatisticsModel statisticsModel = new NewRecordStatisticsModel(creatTime,
                            year,
                            month,
                            mDay,
                            week,
                            time,
                            name,
                            type,
                            totalMoney,
                            "0", weekNum);
                    NewRecordDBUtil.insertData(statisticsModel);
                }
            } else {
                // Example: a day row with pay 20 and a new 15 expense becomes pay 35; its income
                // is left alone.
                NewRecordStatisticsModel statisticsModel = listModel.get(0);
                if (recordType == 1) {
                    statisticsModel.setPayMoney(BigDecimalUtils.add(statisticsModel.getPayMoney(), totalMoney));
                } else {
                    statisticsModel.setIncomeMoney(BigDecimalUtils.add(statisticsModel.getIncomeMoney(), totalMoney));
                }
                NewRecordDBUtil.updateData(statisticsModel);
            }
        } catch (Exception e) {
            LogUtil.i("chb222", "--porocessData-e--->" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the porocessData calls in insert, keyed by the model's stored values instead of the
     * new fields, so it takes back the record's earlier contribution. Rows that are not found are
     * skipped by updata.
     */
    private void updataOld() {
        try {
            updata(NewRecordDBUtil.queryRecordDayModel(model.getTime(), Config.KEY_DAY));
            // The old week is found from the stored LDate, not from mCalendar, so an edit that
            // moves the record to another week takes it out of the week it was counted in.
            long weekStartTime = DateUtil.getOneWeekDay(model.getLDate());
            long weekEndTime = weekStartTime + 7 * 24 * 60 * 60 * 1000L;
            updata(NewRecordDBUtil.queryRecordWeekModel(model.getYear(), weekStartTime, weekEndTime, Config.KEY_WEEK));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_MONTH));
            updata(NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_YEAR));

            updata(NewRecordDBUtil.queryRecordDayModel(model.getTypeName(), model.getTime(), Config.KEY_TYPE_DAY));
            updata(NewRecordDBUtil.queryRecordWeekModel2(model.getYear(), weekStartTime, weekEndTime, Config.KEY_TYPE_WEEK, model.getTypeName()));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_TYPE_MONTH, model.getTypeName()));
            updata(NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_TYPE_YEAR, model.getTypeName()));

            updata(NewRecordDBUtil.queryRecordDayModel(model.getAccountName(), model.getTime(), Config.KEY_TYPE_ACCOUNT_DAY));
            updata(NewRecordDBUtil.queryRecordWeekModel2(model.getYear(), weekStartTime, weekEndTime, Config.KEY_TYPE_ACCOUNT_WEEK, model.getAccountName()));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_TYPE_ACCOUNT_MONTH, model.getAccountName()));
            updata(NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_TYPE_ACCOUNT_YEAR, model.getAccountName()));

            updata(NewRecordDBUtil.queryRecordDayModel(model.getTitle(), model.getTime(), Config.KEY_TITLE_DAY));
            updata(NewRecordDBUtil.queryRecordWeekModel2(model.getYear(), weekStartTime, weekEndTime, Config.KEY_TITLE_WEEK, model.getTitle()));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getYear(), model.getMonth(), Config.KEY_TITLE_MONTH, model.getTitle()));
            updata(NewRecordDBUtil.queryRecordYearModel(model.getYear(), Config.KEY_TITLE_YEAR, model.getTitle()));

            updata(NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getTypeName(), Config.KEY_TYPE_ALL));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getAccountName(), Config.KEY_TYPE_ACCOUNT_ALL));
            updata(NewRecordDBUtil.queryRecordMonthModel(model.getTitle(), Config.KEY_TYPE_TITLE_ALL));
        } catch (Exception e) {
            LogUtil.i("chb222", "--updataOld-e--->" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Subtracts the model's stored money from the first row, on the pay side when its stored type
     * is 1 and on the income side otherwise; an empty list changes nothing. Example: a day row
     * with pay 50 that includes a 30 expense being edited drops to 20, and porocessData then adds
     * the new amount.
     */
    private void updata(List<NewRecordStatisticsModel> list) {
        try {

            if (!list.isEmpty()) {
                NewRecordStatisticsModel recordStatistiscsModel = list.get(0);
                if (model.getRecordType() == 1) {
                    recordStatistiscsModel.setPayMoney(BigDecimalUtils.sub(recordStatistiscsModel.getPayMoney(), model.getMoney()));
                } else {
                    recordStatistiscsModel.setIncomeMoney(BigDecimalUtils.sub(recordStatistiscsModel.getIncomeMoney(), model.getMoney()));
                }
                NewRecordDBUtil.updateData(recordStatistiscsModel);
            }
        } catch (Exception e) {
            LogUtil.i("chb222", "--updata-e--->" + e.toString());
            e.printStackTrace();
        }
    }
}
