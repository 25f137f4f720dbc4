package com.fenvoria.pigmoney.greendao.util;

import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;

import java.util.List;

/**
 * Saving plans (NewSaveMoneyModel) and their rows (NewSingleSaveMoneyModel, grouped by
 * updataTime: a plan's creatTime, or Config.KEY_SAVE_TOTAL_MONEY_CODE), oldest first.
 */
public class NewSaveDBUtil {
    private static final String ORDER = "creatTime, itemid";

    public static List<NewSaveMoneyModel> queryAllSavaList() {
        return DBHelper.query(NewSaveMoneyModel.class, null, ORDER);
    }

    /**
     * The plans with that archive flag: "0" running, "1" archived.
     */
    public static List<NewSaveMoneyModel> querySavaData(String archive) {
        return DBHelper.query(NewSaveMoneyModel.class, "archive = ?", ORDER, archive);
    }

    /**
     * The plans of that kind (1..6).
     */
    public static List<NewSaveMoneyModel> querySavaData(int type) {
        return DBHelper.query(NewSaveMoneyModel.class, "type = ?", ORDER, type);
    }

    /**
     * The plan created at creatTime, or null.
     */
    public static NewSaveMoneyModel queryItemIdData(long creatTime) {
        return DBHelper.first(NewSaveMoneyModel.class, "creatTime = ?", ORDER, creatTime);
    }

    public static NewSaveMoneyModel queryItemId(Long itemid) {
        return DBHelper.first(NewSaveMoneyModel.class, "itemid = ?", ORDER, itemid);
    }

    public static void insertData(NewSaveMoneyModel model) {
        DBHelper.insert(model);
    }

    public static void updateData(NewSaveMoneyModel model) {
        DBHelper.update(model);
    }

    public static void deleteData(NewSaveMoneyModel model) {
        DBHelper.delete(model);
    }

    public static void deleteData(NewSingleSaveMoneyModel model) {
        DBHelper.delete(model);
    }

    /**
     * Deletes every plan and every saving row.
     */
    public static void deleteDataAll() {
        DBHelper.delete(NewSaveMoneyModel.class, null);
        DBHelper.delete(NewSingleSaveMoneyModel.class, null);
    }

    public static List<NewSingleSaveMoneyModel> querySingleAll() {
        return DBHelper.query(NewSingleSaveMoneyModel.class, null, ORDER);
    }

    /**
     * The first row of the group key, such as the global row of KEY_SAVE_TOTAL_MONEY_CODE, or null.
     */
    public static NewSingleSaveMoneyModel querySingleUpdataTime(long key) {
        return DBHelper.first(NewSingleSaveMoneyModel.class, "updataTime = ?", ORDER, key);
    }

    /**
     * The plan's own row, made at its first deposit (creatTime = updataTime), which CountUtil keeps
     * at the plan's total; a deposit row keeps the total of its day, which a later withdrawal of an
     * earlier deposit leaves above it. Without that row, the largest saveTotalMoney. Or null.
     */
    public static NewSingleSaveMoneyModel querySingleMaxTotalMoney(long creatTime) {
        return DBHelper.first(NewSingleSaveMoneyModel.class, "updataTime = ?",
                "creatTime = updataTime DESC, saveTotalMoney DESC, " + ORDER, creatTime);
    }

    /**
     * The plan's rows, its own row (creatTime = updataTime) last, so that a running total ends on it.
     */
    public static List<NewSingleSaveMoneyModel> querySingleAllTotalMoney(long creatTime) {
        return DBHelper.query(NewSingleSaveMoneyModel.class, "updataTime = ?", "creatTime = updataTime, " + ORDER, creatTime);
    }

    /**
     * The plan's deposit row of that day label, or null.
     */
    public static NewSingleSaveMoneyModel querySingleSavaData(String saveTime, long creatTime) {
        return DBHelper.first(NewSingleSaveMoneyModel.class, "saveTime = ? AND updataTime = ?", ORDER, saveTime, creatTime);
    }

    /**
     * The plan's deposit rows of that day label and amount; "10" and "10.00" are one amount.
     */
    public static List<NewSingleSaveMoneyModel> querySingleSavaData(String saveTime, String money, long creatTime) {
        return DBHelper.query(NewSingleSaveMoneyModel.class,
                "saveTime = ? AND CAST(saveMoney AS REAL) = CAST(? AS REAL) AND updataTime = ?", ORDER, saveTime, money, creatTime);
    }

    public static List<NewSingleSaveMoneyModel> querySingleItemId(Long itemid) {
        return DBHelper.query(NewSingleSaveMoneyModel.class, "itemid = ?", ORDER, itemid);
    }

    public static void insertSingleData(NewSingleSaveMoneyModel model) {
        DBHelper.insert(model);
    }

    public static void updateSingleData(NewSingleSaveMoneyModel model) {
        DBHelper.update(model);
    }

    public static void updateCancelSaveMoney(NewSingleSaveMoneyModel model) {
        updateSingleData(model);
    }
}
