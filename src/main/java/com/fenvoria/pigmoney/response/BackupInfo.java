/*
 * Holds one backup payload: six lists of records plus a code and a message string. The lists cover
 * app beans, icon rows, record items, statistics, saving plans and single savings. The accessors
 * only read and assign fields, with no validation or null handling, so any unset list stays null.
 */
package com.fenvoria.pigmoney.response;

import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;

import java.util.List;

public class BackupInfo {
    private List<AppBean> beans;
    /**
     * Same NewIconModel type that AppDataInfo seeds with categories, ledgers and accounts.
     */
    private List<NewIconModel> iconModels;
    private List<UPRecordItemModel> itemModels;
    /**
     * The setter keeps whatever list reference it receives, so later changes to that list show
     * through the getter.
     */
    private List<NewRecordStatisticsModel> statisticsModels;
    private List<NewSaveMoneyModel> saveMoneyModels;
    private List<NewSingleSaveMoneyModel> singleSaveMoneyModels;
    /**
     * Status code and message are kept as strings; nothing here checks or interprets them.
     */
    private String code;
    private String msg;

    public List<AppBean> getBeans() {
        return beans;
    }

    public void setBeans(List<AppBean> beans) {
        this.beans = beans;
    }

    public List<NewIconModel> getIconModels() {
        return iconModels;
    }

    public void setIconModels(List<NewIconModel> iconModels) {
        this.iconModels = iconModels;
    }

    public List<UPRecordItemModel> getItemModels() {
        return itemModels;
    }

    public void setItemModels(List<UPRecordItemModel> itemModels) {
        this.itemModels = itemModels;
    }

    public List<NewRecordStatisticsModel> getStatisticsModels() {
        return statisticsModels;
    }

    public void setStatisticsModels(List<NewRecordStatisticsModel> statisticsModels) {
        this.statisticsModels = statisticsModels;
    }

    public List<NewSaveMoneyModel> getSaveMoneyModels() {
        return saveMoneyModels;
    }

    public void setSaveMoneyModels(List<NewSaveMoneyModel> saveMoneyModels) {
        this.saveMoneyModels = saveMoneyModels;
    }

    public List<NewSingleSaveMoneyModel> getSingleSaveMoneyModels() {
        return singleSaveMoneyModels;
    }

    public void setSingleSaveMoneyModels(List<NewSingleSaveMoneyModel> singleSaveMoneyModels) {
        this.singleSaveMoneyModels = singleSaveMoneyModels;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
