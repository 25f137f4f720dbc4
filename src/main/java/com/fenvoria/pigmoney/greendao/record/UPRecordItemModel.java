/*
 * Carries one row of the UPRecordItemModel table, which NewRecordDBUtil filters by ledger,
 * category, account, day string, stored year and month, or a creatTime window. Each non-static
 * field maps to a column of the same name through DBHelper's reflection. Identity is the row id
 * alone, so objects loaded by different queries compare equal when they are the same row.
 */
package com.fenvoria.pigmoney.greendao.record;

import java.util.Objects;

/**
 * One booking record. recordType 1 = expense, 2 = income, 3 = transfer out, 4 = transfer in;
 * typeName is the ledger, title the category, time the day in DateUtil.pattern2, and text1 the
 * other account of a transfer.
 */
public class UPRecordItemModel {
    /**
     * Null until insert stores the row id here; updates and deletes are keyed on it.
     */
    private Long itemid;
    /**
     * Milliseconds that NewRecordDBUtil sorts on, newest first, and windows as [start, end); both
     * halves of a transfer share one value, which is how queryRecordItemModel(long) finds them.
     */
    private long creatTime;
    private long lDate;
    private int recordType;
    /**
     * The amount is held twice, as TEXT here and as REAL in moneyValue; setMoney changes only this
     * one, and moneyValue keeps what the constructor gave.
     */
    private String money;
    private String typeName;
    private String accountName;
    private String title;
    private String time;
    private String desc;
    private String text1;
    private String text2;
    private String iconId;
    /**
     * year and month are matched directly by the year and month queries, apart from creatTime, so
     * they have to follow the numbering those queries are called with.
     */
    private int year;
    private int month;
    private int day;
    private double moneyValue;

    public UPRecordItemModel() {
    }

    public UPRecordItemModel(long creatTime, long lDate, int recordType, String money, String typeName,
                             String accountName, String title, String time, String desc, String text1,
                             String text2, String iconId, int year, int month, int day, double moneyValue) {
        this.creatTime = creatTime;
        this.lDate = lDate;
        this.recordType = recordType;
        this.money = money;
        this.typeName = typeName;
        this.accountName = accountName;
        this.title = title;
        this.time = time;
        this.desc = desc;
        this.text1 = text1;
        this.text2 = text2;
        this.iconId = iconId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.moneyValue = moneyValue;
    }

    public Long getItemid() {
        return itemid;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public long getLDate() {
        return lDate;
    }

    public void setLDate(long lDate) {
        this.lDate = lDate;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The same row is the same record, whichever query made the object. */
    @Override
    public boolean equals(Object o) {
        // Two unsaved objects (itemid null) are equal only when they are the same instance; two
        // loaded with itemid 7 are equal even if their other fields differ.
        return o == this || o instanceof UPRecordItemModel && itemid != null && itemid.equals(((UPRecordItemModel) o).itemid);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null itemid, so an object's hash changes once insert
        // assigns its id.
        return Objects.hashCode(itemid);
    }
}
