/*
 * Carries one saving-plan row between DBHelper and its callers, filled only through setters, since
 * it has just the no-argument constructor that reads need. Each non-static field is a column of
 * the same name; ints and longs left unset are stored as 0 and unset strings as NULL.
 */
package com.fenvoria.pigmoney.greendao.save;

/**
 * A saving plan. creatTime is its key for its deposit rows; type is the plan kind (1..6, 5 = free,
 * 6 = incremental); archive is "0" for a running plan and "1" for an archived one.
 */
public class NewSaveMoneyModel {
    /**
     * Can be set before insert, which then stores the row under that id; when it is left null,
     * insert fills in the new id.
     */
    private Long itemid;
    private long creatTime;
    private long updataTime;
    /**
     * A plan inserted without setType reads back with type 0, outside the kinds 1..6.
     */
    private int type;
    private String plan;
    private String iconId;
    /**
     * Amounts and the start and end times are strings, stored as TEXT.
     */
    private String totalMoney;
    private String startMoney;
    private String startTime;
    private String endTime;
    private int dayNum;
    private int ratios;
    /**
     * Left unset, this is stored as NULL and read back as null, which is neither "0" nor "1".
     */
    private String archive;
    private String desc;

    public NewSaveMoneyModel() {
    }

    public Long getItemid() {
        return itemid;
    }

    public void setItemid(Long itemid) {
        this.itemid = itemid;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setUpdataTime(long updataTime) {
        this.updataTime = updataTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(String startMoney) {
        this.startMoney = startMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getRatios() {
        return ratios;
    }

    public void setRatios(int ratios) {
        this.ratios = ratios;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
