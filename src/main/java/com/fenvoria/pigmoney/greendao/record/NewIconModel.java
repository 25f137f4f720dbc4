/*
 * Carries one row of the NewIconModel table between DBHelper and the screens, while NewIconDBUtil
 * looks rows up by name and type. Every non-static field is a column of the same name, filled by
 * reflection, which needs the no-argument constructor.
 */
package com.fenvoria.pigmoney.greendao.record;

/**
 * A category, ledger or account row. type 1 = expense category, 2 = income category, 3 = ledger,
 * 4 = account (money is its balance, initMoney its opening balance).
 */
public class NewIconModel {
    /**
     * Stays null from the full constructor until DBHelper.insert sets the new row id; an update
     * with a null itemid binds NULL in its WHERE clause, which matches no row.
     */
    private Long itemid;
    private String name;
    private String iconId;
    /**
     * Amounts are strings stored as TEXT, so the table does no arithmetic on them.
     */
    private String money;
    private String initMoney;
    private String text1;
    private String text2;
    private int type;

    public NewIconModel() {
    }

    public NewIconModel(String name, String iconId, String money, String initMoney, String text1, String text2, int type) {
        this.name = name;
        this.iconId = iconId;
        this.money = money;
        this.initMoney = initMoney;
        this.text1 = text1;
        this.text2 = text2;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getInitMoney() {
        return initMoney;
    }

    public void setInitMoney(String initMoney) {
        this.initMoney = initMoney;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
