package com.fenvoria.pigmoney.greendao.save;

/**
 * A saving row. updataTime groups it: a plan's creatTime, or Config.KEY_SAVE_TOTAL_MONEY_CODE for
 * the one global row (saveMoney = all that is saved, saveTotalMoney = all plans' targets). In a
 * plan, a deposit row holds its day label in saveTime, the amount in saveMoney and the plan's
 * running total in saveTotalMoney; the plan row (saveMoney "0") holds the plan's total.
 */
public class NewSingleSaveMoneyModel {
    private Long itemid;
    private long updataTime;
    private long creatTime;
    private String desc;
    private String saveTime;
    private String saveMoney;
    private double saveTotalMoney;

    public NewSingleSaveMoneyModel() {
    }

    public NewSingleSaveMoneyModel(long updataTime, long creatTime, String desc, String saveTime, String saveMoney,
                                   double saveTotalMoney) {
        this.updataTime = updataTime;
        this.creatTime = creatTime;
        this.desc = desc;
        this.saveTime = saveTime;
        this.saveMoney = saveMoney;
        this.saveTotalMoney = saveTotalMoney;
    }

    public Long getItemid() {
        return itemid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public double getSaveTotalMoney() {
        return saveTotalMoney;
    }

    public void setSaveTotalMoney(double saveTotalMoney) {
        this.saveTotalMoney = saveTotalMoney;
    }
}
