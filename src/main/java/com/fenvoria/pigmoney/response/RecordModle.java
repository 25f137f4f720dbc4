package com.fenvoria.pigmoney.response;

/**
 * One row of the statistics list and one slice of the pie: a category (or title) with its sum
 * and number of records in the period. Sorting puts the largest sum first.
 */
public class RecordModle implements Comparable<RecordModle> {
    private String typeName;
    private String iconId;
    private String money;
    private String desc;
    private int size;

    public RecordModle() {
    }

    /** The screens use this only for an empty placeholder row; type, time and remark are not shown. */
    public RecordModle(int type, String money, String typeName, String iconId, String desc, String time, int size, String remark) {
        this.money = money;
        this.typeName = typeName;
        this.iconId = iconId;
        this.desc = desc;
        this.size = size;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int compareTo(RecordModle other) {
        return Double.compare(Double.parseDouble(other.money), Double.parseDouble(money));
    }
}
