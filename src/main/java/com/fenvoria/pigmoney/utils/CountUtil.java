/*
 * Works out savings-plan targets and keeps the savings and bookkeeping tables in step when money
 * is saved, undone or deleted. Target totals are sums of decimal strings built with
 * BigDecimalUtils over a day, week, month or fixed-count schedule. The saving methods share one
 * summary row looked up by Config.KEY_SAVE_TOTAL_MONEY_CODE, plus one aggregate row per plan keyed
 * by a time value. The savaMoney variants change nothing when the summary row is absent, while
 * savaTotalMoney creates it. deleteRecord removes a bookkeeping item, then subtracts its amount
 * from each matching statistics bucket and adjusts the account icon's balance.
 */
package com.fenvoria.pigmoney.utils;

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

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class CountUtil {
    /**
     * Rounds to two decimals with HALF_DOWN, so a tie such as "2.345" becomes "2.34". It then
     * drops an exact ".00", so "12.00" prints as "12" while "12.50" keeps both digits. Input that
     * BigDecimal cannot parse throws NumberFormatException.
     */
    public static String getDecimalFormat(String str) {
        BigDecimal decimal = new BigDecimal(str);
        str = decimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
        if (str.startsWith(".")) {
            str = "0" + str;
        } else if (str.startsWith("-.")) {
            str = str.replace("-", "-0");
        }
        str = str.replace(".00", "");
        return str;
    }

    //获取最大总数
    public static String getTotalMoney(int type, String money, int xuanciNum) {
        String maxTotal = "0";
        // Types 1 and 2 sum money * k over 365 or 52 rising steps, type 3 is twelve equal amounts,
        // and type 4 repeats money xuanciNum times. Any other type yields "0".
        if (type == 1) {
            //必须存入 ，但是是365天
            maxTotal = get365Day(money);
        } else if (type == 2) {
            //必须存入 ，52周
            maxTotal = get52Week(money);
        } else if (type == 3) {
            maxTotal = get12Month(money);
        } else if (type == 4) {
            maxTotal = getDingE(xuanciNum, money);
        } else {
            maxTotal = "0";
        }

        return maxTotal;
    }

    //递增存款的总额
    public static String getTotalMoney(int type, String fistMoney, int secordnum, String addratio) {
        String maxTotal = "0";
        // Term i is fistMoney plus i times addratio, so fistMoney "100", addratio "20" and
        // secordnum 3 give 100 + 120 + 140 = "360". addratio goes through Integer.parseInt, so a
        // value with a decimal point throws. A secordnum of zero or less returns "0".
        for (int i = 0; i < secordnum; i++) {
            //例如 100   第二次 100+20=120  第三次 100+20+20
            maxTotal = BigDecimalUtils.add(BigDecimalUtils.add(maxTotal, fistMoney), (Integer.parseInt(addratio) * i) + "");
        }

        return maxTotal;
    }

    //获取 365天的累计
    public static String get365Day(String money) {
        String maxTotal = "0";
        // Adds money * 1, money * 2, up to money * 365, which equals money * 66795; money "1"
        // gives "66795".
        for (int i = 0; i < 365; i++) {
            maxTotal = BigDecimalUtils.add(maxTotal, BigDecimalUtils.mul(money, (i + 1) + ""));
        }
        return maxTotal;
    }

    //获取52周
    public static String get52Week(String money) {
        String maxTotal = "0";
        // The same rising sum over 52 terms, equal to money * 1378; money "10" gives "13780".
        for (int i = 0; i < 52; i++) {
            maxTotal = BigDecimalUtils.add(maxTotal, BigDecimalUtils.mul(money, (i + 1) + ""));
        }
        return maxTotal;
    }

    /**
     * Twelve equal additions, so money "200" gives "2400".
     */
    public static String get12Month(String money) {
        String maxTotal = "0";
        for (int i = 0; i < 12; i++) {
            maxTotal = BigDecimalUtils.add(maxTotal, money);
        }
        return maxTotal;
    }

    /**
     * Adds money num times. A num of zero or less leaves "0", and "50" with num 4 gives "200".
     */
    public static String getDingE(int num, String money) {
        String maxTotal = "0";
        for (int i = 0; i < num; i++) {
            maxTotal = BigDecimalUtils.add(maxTotal, money);
        }
        return maxTotal;
    }

    /**
     * Raises the stored overall total by money. On first use it creates the summary row, with the
     * total seeded from money and the fifth constructor field as "0".
     */
    public static void savaTotalMoney(String money) {
        NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (info1 == null) {
            NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(Config.KEY_SAVE_TOTAL_MONEY_CODE,
                    System.currentTimeMillis(), "", "", "0",
                    Double.parseDouble(money)));
        } else {
            // The total is held as a double, so it is turned into a string for the decimal
            // addition and parsed back, carrying only double precision.
            info1.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.add(money, info1.getSaveTotalMoney() + "")));
            NewSaveDBUtil.updateSingleData(info1);
        }
    }

    /**
     * Swaps one amount for another: the total becomes total + money - money2, so 500 with money
     * "150" and money2 "100" becomes 550. When the summary row is missing, it is created from
     * money alone and money2 is not used.
     */
    public static void savaTotalMoney(String money, String money2) {

        NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (info1 == null) {
            NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(Config.KEY_SAVE_TOTAL_MONEY_CODE,
                    System.currentTimeMillis(), "", "", "0",
                    Double.parseDouble(money)));
        } else {
            info1.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.sub(BigDecimalUtils.add(money, info1.getSaveTotalMoney() + ""), money2)));
            NewSaveDBUtil.updateSingleData(info1);
        }


    }

    public static void savaMoney(String money, int type) {
        NewSingleSaveMoneyModel info = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (info != null) {
            // Type 1 adds money to the saved amount; every other type subtracts it.
            info.setSaveMoney(type == 1 ?
                    BigDecimalUtils.add(money, info.getSaveMoney())
                    : BigDecimalUtils.sub(info.getSaveMoney(), money));
            NewSaveDBUtil.updateSingleData(info);
        }
    }

    /**
     * Records or undoes one deposit into the plan identified by times. Type 1 adds money to the
     * summary row's saved amount and to the plan's aggregate row, then inserts a deposit row. Any
     * other type undoes the deposit held in the first element of listModel.
     */
    public static void savaMoney(String money, long times, int type, List<NewSingleSaveMoneyModel> listModel, String saveTime) {
        NewSingleSaveMoneyModel info = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (info != null) {
            if (type == 1) {
                info.setSaveMoney(BigDecimalUtils.add(money, info.getSaveMoney()));
                NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleMaxTotalMoney(times);
                if (info1 != null) {
                    info1.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.add(money, info1.getSaveTotalMoney() + "")));
                    NewSaveDBUtil.updateSingleData(info1);
                } else {
                    // When no aggregate row exists yet for this plan, one is created keyed by
                    // times, with its total starting at this deposit.
                    info1 = new NewSingleSaveMoneyModel(times, times, "0", times + "", "0", Double.parseDouble(money));
                    NewSaveDBUtil.insertSingleData(info1);
                }
                // The aggregate row is updated before this insert, so the new row stores the plan
                // total including this deposit: a plan at 300 receiving "50" writes a row carrying
                // 350. The summary row is saved last.
                NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(times, System.currentTimeMillis(), "",
                        saveTime, money, info1.getSaveTotalMoney()));
                NewSaveDBUtil.updateSingleData(info);
            } else {
                NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleMaxTotalMoney(times);
                // Undo needs both the plan's aggregate row and a non-null first element; otherwise
                // nothing changes. listModel itself must not be null, since its size is read here.
                if (info1 != null && listModel.size() > 0 && listModel.get(0) != null) {
                    info.setSaveMoney(BigDecimalUtils.sub(info.getSaveMoney(), money));
                    info1.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.sub(info1.getSaveTotalMoney() + "", money)));
                    NewSaveDBUtil.updateSingleData(info);
                    // The aggregate row is written through updateCancelSaveMoney, while the
                    // summary row goes through updateSingleData.
                    NewSaveDBUtil.updateCancelSaveMoney(info1);
                    NewSaveDBUtil.deleteData(listModel.get(0));
                }
            }

        }
    }

    /**
     * Follows the same deposit and undo flow as the list variant, but stores a remark on new
     * deposits, and type 3 edits a deposit's text only. Any exception is printed and swallowed, so
     * writes made before it stay in place.
     */
    public static void savaMoney(String money, long times, int type, NewSingleSaveMoneyModel listModel, String saveTime, String remark) {
        try {
            NewSingleSaveMoneyModel info = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
            if (info != null) {
                if (type == 1) {
                    info.setSaveMoney(BigDecimalUtils.add(money, info.getSaveMoney()));
                    NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleMaxTotalMoney(times);
                    if (info1 != null) {
                        info1.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.add(money, info1.getSaveTotalMoney() + "")));
                        NewSaveDBUtil.updateSingleData(info1);
                    } else {
                        info1 = new NewSingleSaveMoneyModel(times, times, "0", times + "", "0", Double.parseDouble(money));
                        NewSaveDBUtil.insertSingleData(info1);
                    }
                    // The new deposit row's time is also published in Config.INSERT_TIME, so other
                    // code can read the time stamp of the deposit inserted here.
                    Config.INSERT_TIME = Calendar.getInstance().getTimeInMillis();

                    NewSaveDBUtil.insertSingleData(new NewSingleSaveMoneyModel(times, Config.INSERT_TIME, remark,
                            saveTime, money, info1.getSaveTotalMoney()));
                    NewSaveDBUtil.updateSingleData(info);
                } else if (type == 3) {//修改
                    // Editing only replaces the description with remark; amounts and totals are
                    // untouched.
                    if (listModel != null) {
                        LogUtil.i("tttt", "strdesc: " + remark);
                        listModel.setDesc(remark);
                        NewSaveDBUtil.updateSingleData(listModel);

                    }
                } else {
                    // Types other than 1 and 3 undo the given deposit, and only when both it and
                    // the plan's aggregate row exist.
                    NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleMaxTotalMoney(times);
                    if (info1 != null && listModel != null) {
                        info.setSaveMoney(BigDecimalUtils.sub(info.getSaveMoney(), money));
                        info1.setSaveTotalMoney(Double.parseDouble(BigDecimalUtils.sub(info1.getSaveTotalMoney() + "", money)));
                        NewSaveDBUtil.updateSingleData(info);
                        NewSaveDBUtil.updateCancelSaveMoney(info1);
                        NewSaveDBUtil.deleteData(listModel);
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes a whole plan. The summary's saved amount loses what was deposited into the plan, and
     * the summary total loses the plan's total. Then the plan's single rows and the plan itself
     * are deleted. Nothing happens when save or the summary row is null.
     */
    public static void deleteSavaMoney(NewSaveMoneyModel save) {
        NewSingleSaveMoneyModel info = NewSaveDBUtil.querySingleUpdataTime(Config.KEY_SAVE_TOTAL_MONEY_CODE);
        if (save != null && info != null) {
            NewSingleSaveMoneyModel info1 = NewSaveDBUtil.querySingleMaxTotalMoney(save.getCreatTime());

            String totalMoney = "";
            // Without an aggregate row, the saved amount stays as it is. Otherwise saved 800 with
            // a plan aggregate of 300 becomes 500.
            if (info1 == null) {
                totalMoney = info.getSaveMoney();
            } else {
                totalMoney = BigDecimalUtils.sub(info.getSaveMoney(), info1.getSaveTotalMoney() + "");
            }
            // The total drops by the plan's own total, for example 5000 minus a 2000 plan leaves
            // 3000. The summary row is written before any deletion.
            String savetotal = BigDecimalUtils.sub(info.getSaveTotalMoney() + "", save.getTotalMoney());
            info.setSaveMoney(totalMoney);
            info.setSaveTotalMoney(Double.parseDouble(savetotal));
            NewSaveDBUtil.updateSingleData(info);
            // Single rows sharing the plan's creation time are deleted before the plan row itself.
            List<NewSingleSaveMoneyModel> saveModel = NewSaveDBUtil.querySingleAllTotalMoney(save.getCreatTime());
            for (NewSingleSaveMoneyModel m : saveModel) {
                NewSaveDBUtil.deleteData(m);
            }
            NewSaveDBUtil.deleteData(save);
        }
    }

    /**
     * Reverses a bookkeeping item: it deletes the item, then for each statistics bucket takes the
     * first matching row and removes the amount through updata. The buckets are day, week, month
     * and year, each overall and by type name, account name and title, plus four all-time buckets.
     * A bucket with no row is skipped.
     */
    public static void deleteRecord(UPRecordItemModel infoModel) {


        try {


            // The item is deleted before any bucket is touched, and exceptions are only printed. A
            // failure part way therefore leaves the item gone and only some buckets reduced.
            NewRecordDBUtil.deleteData(infoModel); //1、删除Item

            // Day buckets are matched by the item's time string; the same string is parsed with
            // DateUtil.pattern2 to find the week start below.
            List<NewRecordStatisticsModel> infoDayList = NewRecordDBUtil.queryRecordDayModel(infoModel.getTime(), Config.KEY_DAY);//2、对应的天

            if (infoDayList.size() > 0) {

                //修改
                updata(infoDayList.get(0), infoModel.getRecordType(), infoModel.getMoney());

            }


            ///3、获取这周的第一天
            long time = DateUtil.getOneWeekDay(DateUtil.getStringToDate(infoModel.getTime(), DateUtil.pattern2));
            // Week buckets span one week from the week start.
            // The same window is reused for the type, account and title week buckets below.
            long endtime = time + DateUtils.WEEK_IN_MILLIS;

            List<NewRecordStatisticsModel> infoWeekList = NewRecordDBUtil.queryRecordWeekModel(infoModel.getYear(), time, endtime, Config.KEY_WEEK);

            if (infoWeekList.size() > 0) {

                //修改
                updata(infoWeekList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            //4、对应的月
            List<NewRecordStatisticsModel> infoMonthList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getYear(), infoModel.getMonth(), Config.KEY_MONTH);

            if (infoMonthList.size() > 0) {


                updata(infoMonthList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            //5、对应的年
            List<NewRecordStatisticsModel> infoYearList = NewRecordDBUtil.queryRecordYearModel(infoModel.getYear(), Config.KEY_YEAR);
            if (infoYearList.size() > 0) {
                updata(infoYearList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoDayTypeList = NewRecordDBUtil.queryRecordDayModel(infoModel.getTypeName(), infoModel.getTime(), Config.KEY_TYPE_DAY);
            if (infoDayTypeList.size() > 0) {
                updata(infoDayTypeList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoWeekTypeList = NewRecordDBUtil.queryRecordWeekModel2(infoModel.getYear(), time, endtime, Config.KEY_TYPE_WEEK, infoModel.getTypeName());

            if (infoWeekTypeList.size() > 0) {
                updata(infoWeekTypeList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoMonthTypeList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getYear(), infoModel.getMonth(), Config.KEY_TYPE_MONTH, infoModel.getTypeName());
            if (infoMonthTypeList.size() > 0) {
                updata(infoMonthTypeList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoYearTypeList = NewRecordDBUtil.queryRecordYearModel(infoModel.getYear(), Config.KEY_TYPE_YEAR, infoModel.getTypeName());
            if (infoYearTypeList.size() > 0) {
                updata(infoYearTypeList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoDayAccountList = NewRecordDBUtil.queryRecordDayModel(infoModel.getAccountName(), infoModel.getTime(), Config.KEY_TYPE_ACCOUNT_DAY);
            if (infoDayAccountList.size() > 0) {
                updata(infoDayAccountList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoWeekAccountList = NewRecordDBUtil.queryRecordWeekModel2(infoModel.getYear(), time, endtime, Config.KEY_TYPE_ACCOUNT_WEEK, infoModel.getAccountName());

            if (infoWeekAccountList.size() > 0) {
                updata(infoWeekAccountList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoMonthAccountList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getYear(), infoModel.getMonth(), Config.KEY_TYPE_ACCOUNT_MONTH, infoModel.getAccountName());
            if (infoMonthAccountList.size() > 0) {
                updata(infoMonthAccountList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoYearAccountList = NewRecordDBUtil.queryRecordYearModel(infoModel.getYear(), Config.KEY_TYPE_ACCOUNT_YEAR, infoModel.getAccountName());
            if (infoYearAccountList.size() > 0) {
                updata(infoYearAccountList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoDayTitleList = NewRecordDBUtil.queryRecordDayModel(infoModel.getTitle(), infoModel.getTime(), Config.KEY_TITLE_DAY);
            if (infoDayTitleList.size() > 0) {
                updata(infoDayTitleList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoWeekTitleList = NewRecordDBUtil.queryRecordWeekModel2(infoModel.getYear(), time, endtime, Config.KEY_TITLE_WEEK, infoModel.getTitle());

            if (infoWeekTitleList.size() > 0) {
                updata(infoWeekTitleList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoMonthTitleList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getYear(), infoModel.getMonth(), Config.KEY_TITLE_MONTH, infoModel.getTitle());
            if (infoMonthTitleList.size() > 0) {
                updata(infoMonthTitleList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            List<NewRecordStatisticsModel> infoYearTitleList = NewRecordDBUtil.queryRecordYearModel(infoModel.getYear(), Config.KEY_TITLE_YEAR, infoModel.getTitle());
            if (infoYearTitleList.size() > 0) {
                updata(infoYearTitleList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            // The all-time buckets have no date filter. The overall one is found by its key alone,
            // the others by type name, account name or title.
            List<NewRecordStatisticsModel> infoAllList = NewRecordDBUtil.queryRecordDayModel(Config.KEY_ALL);
            if (infoAllList.size() > 0) {
                updata(infoAllList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoAllTypeList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getTypeName(), Config.KEY_TYPE_ALL);
            if (infoAllTypeList.size() > 0) {
                updata(infoAllTypeList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoAllAccountList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getAccountName(), Config.KEY_TYPE_ACCOUNT_ALL);
            if (infoAllAccountList.size() > 0) {
                updata(infoAllAccountList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }

            List<NewRecordStatisticsModel> infoAllTitleList = NewRecordDBUtil.queryRecordMonthModel(infoModel.getTitle(), Config.KEY_TYPE_TITLE_ALL);
            if (infoAllTitleList.size() > 0) {
                updata(infoAllTitleList.get(0), infoModel.getRecordType(), infoModel.getMoney());
            }


            //更新Icon
            List<NewIconModel> iconModels = NewIconDBUtil.queryName(infoModel.getAccountName(), 4);
            // The account's icon row is the first result of queryName with the account name and 4.
            // It gets the opposite adjustment to the buckets: recordType 1 adds the amount back to
            // its money, and any other type subtracts it.
            if (iconModels != null && iconModels.size() > 0) {
                NewIconModel iconModel = iconModels.get(0);
                if (infoModel.getRecordType() == 1) {
                    iconModel.setMoney(BigDecimalUtils.add(iconModel.getMoney(), infoModel.getMoney()));
                } else {
                    iconModel.setMoney(BigDecimalUtils.sub(iconModel.getMoney(), infoModel.getMoney()));
                }
                NewIconDBUtil.updateData(iconModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Takes money off payMoney when recordType is 1, and off incomeMoney for any other type, then
     * saves the row. Only the first row of each bucket query reaches here.
     */
    private static void updata(NewRecordStatisticsModel infoModel, int recordType, String money) {
        if (recordType == 1) {
            infoModel.setPayMoney(BigDecimalUtils.sub(infoModel.getPayMoney(), money));
        } else {
            infoModel.setIncomeMoney(BigDecimalUtils.sub(infoModel.getIncomeMoney(), money));
        }
        NewRecordDBUtil.updateData(infoModel);
    }
}
