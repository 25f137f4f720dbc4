/*
 * Extends the base request fields with five model lists: icon, record item, record statistics,
 * save-money and single save-money models. No list is created by default, so each getter returns
 * null until its setter has been called. Each list is reached only through a plain getter and
 * setter pair.
 */
package com.fenvoria.pigmoney.reqInfo;

import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;

import java.util.List;

public class ReqDataInfo extends ReqBaseInfo {

    /**
     * Unlike the public fields inherited from ReqBaseInfo, these lists are private.
     */
    private List<NewIconModel> iconModels;
    private List<UPRecordItemModel> itemModels;
    private List<NewRecordStatisticsModel> statisticsModels;
    private List<NewSaveMoneyModel> saveMoneyModels;
    private List<NewSingleSaveMoneyModel> singleSaveMoneyModels;

    public List<NewIconModel> getIconModels() {
        return iconModels;
    }

    /**
     * The setter keeps the caller's own list, so later changes to that list show up here.
     */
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
}
