package com.fenvoria.pigmoney.greendao.record;

/**
 * One statistics bucket: the income and pay totals of the records under one Config.KEY_* key and,
 * for grouped keys, one typeName (a ledger, account or category name; "" for the overall ones).
 * creatTime, year, month, day, week, time and weekNum are those of the bucket's first record.
 */
public class NewRecordStatisticsModel {
    private Long itemid;
    private long creatTime;
    private int year;
    private int month;
    private int day;
    private String week;
    private String time;
    private String typeName;
    private int key;
    private String incomeMoney;
    private String payMoney;
    private int weekNum;

    public NewRecordStatisticsModel() {
    }

    public NewRecordStatisticsModel(long creatTime, int year, int month, int day, String week, String time,
                                    String typeName, int key, String incomeMoney, String payMoney, int weekNum) {
        this.creatTime = creatTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        this.time = time;
        this.typeName = typeName;
        this.key = key;
        this.incomeMoney = incomeMoney;
        this.payMoney = payMoney;
        this.weekNum = weekNum;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
