/*
 * Builds every record and bucket query from fixed SQL conditions passed to DBHelper, with the
 * values as bind arguments. records() fixes newest-first order for UPRecordItemModel, and
 * statistics() puts the key condition in front of each bucket condition. Many public methods only
 * rearrange their arguments and call another one. Inserts, updates and deletes go straight to
 * DBHelper, which finds rows by itemid.
 */
package com.fenvoria.pigmoney.greendao.util;

import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;

import java.util.List;

/**
 * Booking records (UPRecordItemModel), newest first, and statistics buckets
 * (NewRecordStatisticsModel), oldest first. A time window [start, end) is on creatTime, in ms.
 */
public class NewRecordDBUtil {

    /**
     * Ties on creatTime, as between the two halves of a transfer, fall back to itemid, larger
     * first: rows 8 and 9 made at one instant come back as 9, then 8.
     */
    private static List<UPRecordItemModel> records(String where, Object... args) {
        return DBHelper.query(UPRecordItemModel.class, where, "creatTime DESC, itemid DESC", args);
    }

    public static List<UPRecordItemModel> queryAll() {
        return queryAllRecordItem();
    }

    public static List<UPRecordItemModel> queryAllRecordItem() {
        // A null condition returns every record.
        return records(null);
    }

    /**
     * The record of that itemid, or null.
     */
    public static UPRecordItemModel getRecordItemModel(Long itemid) {
        // No ordering is needed because itemid matches at most one row; a null itemid becomes the
        // text "null" and finds nothing.
        return DBHelper.first(UPRecordItemModel.class, "itemid = ?", null, itemid);
    }

    /**
     * The records made at that instant: both sides of a transfer.
     */
    public static List<UPRecordItemModel> queryRecordItemModel(long creatTime) {
        // Matches the millisecond value exactly.
        return records("creatTime = ?", creatTime);
    }

    /**
     * The records of one category title and record type in the window.
     */
    public static List<UPRecordItemModel> queryRecordItemModel(String title, long start, long end, int recordType) {
        // The window includes start and excludes end: with start and end at two consecutive
        // midnights, a record made at the second midnight belongs to the next day.
        return records("title = ? AND creatTime >= ? AND creatTime < ? AND recordType = ?", title, start, end, recordType);
    }

    /**
     * The records of one ledger and record type in the window.
     */
    public static List<UPRecordItemModel> queryRecordItemModel2(String typeName, long start, long end, int recordType) {
        return records("typeName = ? AND creatTime >= ? AND creatTime < ? AND recordType = ?", typeName, start, end, recordType);
    }

    public static List<UPRecordItemModel> queryRecordItemModel2(String typeName, String title, long start, long end, int recordType) {
        // Same window, narrowed to one category within one ledger.
        return records("typeName = ? AND title = ? AND creatTime >= ? AND creatTime < ? AND recordType = ?",
                typeName, title, start, end, recordType);
    }

    public static List<UPRecordItemModel> queryRecordItemTypeModel(String typeName) {
        return records("typeName = ?", typeName);
    }

    public static List<UPRecordItemModel> queryRecordItemTypeModel(String typeName, int year, int month) {
        // Filters on the stored year and month fields, not on creatTime, so the caller has to use
        // the month numbering the records were saved with.
        return records("typeName = ? AND year = ? AND month = ?", typeName, year, month);
    }

    public static List<UPRecordItemModel> queryRecordItemNameModel(String title) {
        // Every record with that category title, across all ledgers and times.
        return records("title = ?", title);
    }

    /**
     * The records booked on that account, transfers included.
     */
    public static List<UPRecordItemModel> queryAccountTypeModel(String accountName) {
        return records("accountName = ?", accountName);
    }

    public static List<UPRecordItemModel> queryAccountTypeModel(String accountName, int year, int month) {
        // The account's records for one stored year and month.
        return records("accountName = ? AND year = ? AND month = ?", accountName, year, month);
    }

    /**
     * The transfer records whose other account (text1) is that account.
     */
    public static List<UPRecordItemModel> queryAccountTypeModel2(String text1) {
        return records("text1 = ?", text1);
    }

    public static List<UPRecordItemModel> queryEqAccountTypeModel(String accountName) {
        return queryAccountTypeModel(accountName);
    }

    /**
     * All records but those of the excluded ledger name (the transfers).
     */
    public static List<UPRecordItemModel> queryRecordNotAllModel(String typeName) {
        // SQL's != is never true against NULL, so records whose typeName is null are left out as
        // well.
        return records("typeName != ?", typeName);
    }

    public static List<UPRecordItemModel> queryNotRecordItemModel(int year, int month, String typeName) {
        // Same exclusion, within one stored year and month.
        return records("year = ? AND month = ? AND typeName != ?", year, month, typeName);
    }

    public static List<UPRecordItemModel> queryRecordNotTypeNameModel(String time, String typeName) {
        // time is matched as an exact string, so it needs the same format the records were saved
        // with.
        return records("time = ? AND typeName != ?", time, typeName);
    }

    public static List<UPRecordItemModel> queryRecordTypeNameItemModel(String time, String typeName) {
        return records("time = ? AND typeName = ?", time, typeName);
    }

    /**
     * The buckets of one key that also match the conditions that follow it.
     */
    private static List<NewRecordStatisticsModel> statistics(int key, String where, Object... args) {
        // Puts key first in the arguments to line up with the leading "key = ?": statistics(3, "
        // AND year = ?", 2024) runs "key = ? AND year = ?" with 3 and 2024.
        Object[] all = new Object[args.length + 1];
        all[0] = key;
        System.arraycopy(args, 0, all, 1, args.length);
        // Each condition passed in is either empty or begins with " AND"; results run by
        // creatTime, then itemid, ascending.
        return DBHelper.query(NewRecordStatisticsModel.class, "key = ?" + where, "creatTime, itemid", all);
    }

    public static List<NewRecordStatisticsModel> queryRecordDayModel(int key) {
        // Every bucket of the key.
        return statistics(key, "");
    }

    public static List<NewRecordStatisticsModel> queryRecordDayModel(String time, int key) {
        return statistics(key, " AND time = ?", time);
    }

    public static List<NewRecordStatisticsModel> queryRecordDayModel(String name, String time, int key) {
        // The buckets of one name on one time string.
        return statistics(key, " AND typeName = ? AND time = ?", name, time);
    }

    public static List<NewRecordStatisticsModel> queryRecordDayAllModel(int key) {
        return queryRecordDayModel(key);
    }

    public static List<NewRecordStatisticsModel> queryRecordDayAllModel(int year, int month, int key) {
        // Returns the key's buckets for one stored year and month.
        return queryRecordMonthModel(year, month, key);
    }

    public static List<NewRecordStatisticsModel> queryRecordWeekModel(long start, long end, int key) {
        // Half-open window on the bucket's creatTime, which is that of its first record.
        return statistics(key, " AND creatTime >= ? AND creatTime < ?", start, end);
    }

    public static List<NewRecordStatisticsModel> queryRecordWeekModel(int year, long start, long end, int key) {
        // The year condition comes on top of the window, so a window that crosses a year end keeps
        // only the buckets of the given year.
        return statistics(key, " AND year = ? AND creatTime >= ? AND creatTime < ?", year, start, end);
    }

    /**
     * The buckets of one week-day label (DateUtil.getWeek) in the window.
     */
    public static List<NewRecordStatisticsModel> queryRecordWeekModel(int year, long start, long end, int key, String week) {
        return statistics(key, " AND year = ? AND creatTime >= ? AND creatTime < ? AND week = ?", year, start, end, week);
    }

    public static List<NewRecordStatisticsModel> queryRecordWeekModel(String typeName, int year, long start, long end, int key) {
        return statistics(key, " AND typeName = ? AND year = ? AND creatTime >= ? AND creatTime < ?", typeName, year, start, end);
    }

    public static List<NewRecordStatisticsModel> queryRecordWeekModel(String typeName, int year, long start, long end, int key, String week) {
        // The buckets of one name and week-day label, within the year and window.
        return statistics(key, " AND typeName = ? AND year = ? AND creatTime >= ? AND creatTime < ? AND week = ?", typeName, year, start, end, week);
    }

    /**
     * The buckets of one name (ledger, account or title) in the window.
     */
    public static List<NewRecordStatisticsModel> queryRecordWeekModel2(int year, long start, long end, int key, String name) {
        // Only reorders the arguments for the typeName overload.
        return queryRecordWeekModel(name, year, start, end, key);
    }

    public static List<NewRecordStatisticsModel> queryRecordMonthModel(String name, int key) {
        // All buckets of that name under the key, whatever the date.
        return statistics(key, " AND typeName = ?", name);
    }

    public static List<NewRecordStatisticsModel> queryRecordMonthModel(int year, int month, int key) {
        return statistics(key, " AND year = ? AND month = ?", year, month);
    }

    public static List<NewRecordStatisticsModel> queryRecordMonthModel(String typeName, int year, int key) {
        // Takes no month: returns the name's buckets for the whole year, through
        // queryRecordYearModel.
        return queryRecordYearModel(year, key, typeName);
    }

    public static List<NewRecordStatisticsModel> queryRecordMonthModel(int year, int month, int key, String name) {
        return statistics(key, " AND typeName = ? AND year = ? AND month = ?", name, year, month);
    }

    public static List<NewRecordStatisticsModel> queryRecordMonthModel(String typeName, int year, int month, int key) {
        // Reorders the arguments for the four-argument overload above.
        return queryRecordMonthModel(year, month, key, typeName);
    }

    public static List<NewRecordStatisticsModel> queryRecordYearModel(int key) {
        // No year filter, so this is the same as queryRecordDayModel(key).
        return queryRecordDayModel(key);
    }

    public static List<NewRecordStatisticsModel> queryRecordYearModel(int year, int key) {
        return statistics(key, " AND year = ?", year);
    }

    public static List<NewRecordStatisticsModel> queryRecordYearModel(int year, int key, String name) {
        return statistics(key, " AND typeName = ? AND year = ?", name, year);
    }

    public static List<NewRecordStatisticsModel> queryRecordAccountTypeModel(String accountName, int key) {
        // Account names are matched against the buckets' typeName column.
        return queryRecordMonthModel(accountName, key);
    }

    public static void insertData(UPRecordItemModel model) {
        // Sets itemid on the model once it is stored.
        DBHelper.insert(model);
    }

    public static void insertData(NewRecordStatisticsModel model) {
        DBHelper.insert(model);
    }

    public static void updateData(UPRecordItemModel model) {
        // Writes every field to the row of the model's itemid; a null itemid changes nothing.
        DBHelper.update(model);
    }

    public static void updateData(NewRecordStatisticsModel model) {
        DBHelper.update(model);
    }

    public static void deleteData(UPRecordItemModel model) {
        DBHelper.delete(model);
    }

    public static void deleteData(NewRecordStatisticsModel model) {
        DBHelper.delete(model);
    }

    /**
     * Deletes every record.
     */
    public static void deleteData() {
        // Statistics buckets stay; clearRecordStatistics removes those separately.
        DBHelper.delete(UPRecordItemModel.class, null);
    }

    public static void clearRecordStatistics() {
        // Removes every bucket of every key.
        DBHelper.delete(NewRecordStatisticsModel.class, null);
    }
}
