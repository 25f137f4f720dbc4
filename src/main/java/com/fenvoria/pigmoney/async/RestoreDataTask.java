/*
 * Restores a JSON backup into the database and then rebuilds derived figures. doInBackground
 * parses the first argument into a BackupInfo and upserts its icon rows, records, saving plans and
 * single saving entries in that order, inserting rows not yet stored and updating the rest.
 * onPostExecute then starts a LoadDataTask whatever the outcome.
 */
package com.fenvoria.pigmoney.async;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.response.BackupInfo;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.ToastUtil;

import java.util.List;

public class RestoreDataTask extends AsyncTask<String, Void, Boolean> {


    @Override
    protected Boolean doInBackground(String... strings) {
        Gson gson = new Gson();
        BackupInfo backupInfo;
        try {
            // execute must be given the backup text as its first argument, and only
            // JsonSyntaxException is caught here.
            backupInfo = gson.fromJson(strings[0], BackupInfo.class);
        } catch (JsonSyntaxException e) {
            // Text that is not a backup's JSON ends as a failed restore.
            e.printStackTrace();
            return false;
        }
        // A null parse result also ends as a failed restore.
        if (backupInfo != null) {
            List<NewIconModel> newIconModels = backupInfo.getIconModels();
            List<UPRecordItemModel> itemModels = backupInfo.getItemModels();
            List<NewSaveMoneyModel> newSaveMoneyModels = backupInfo.getSaveMoneyModels();
            List<NewSingleSaveMoneyModel> newSingleSaveMoneyModels = backupInfo.getSingleSaveMoneyModels();
            LogUtil.d("chb222", "iconModels: "+(newIconModels == null ? 0 : newIconModels.size())
                    +" itemModels: "+(itemModels == null ? 0 : itemModels.size())+
            " saveMoneyModels: "+(newSaveMoneyModels == null ? 0 : newSaveMoneyModels.size())
                    +" singleSaveMoneyModels: "+(newSingleSaveMoneyModels == null ? 0 : newSingleSaveMoneyModels.size()));
            // Icons are matched by name and type; records, plans and entries are matched by item
            // id. A missing or empty list is skipped, so a partial backup restores what it has.
            if (newIconModels != null && !newIconModels.isEmpty()) {
                for (NewIconModel newIconModel : newIconModels) {
                    if (!NewIconDBUtil.isExit(newIconModel.getName(), newIconModel.getType())) {
                        NewIconDBUtil.insertData(newIconModel);
                    }else {
                        NewIconDBUtil.updateData(newIconModel);
                    }
                }
            }
            if (itemModels != null && !itemModels.isEmpty()) {
                for (UPRecordItemModel upRecordItemModel : itemModels) {
                    if (NewRecordDBUtil.getRecordItemModel(upRecordItemModel.getItemid()) == null) {
                        NewRecordDBUtil.insertData(upRecordItemModel);
                    }else {
                        NewRecordDBUtil.updateData(upRecordItemModel);
                    }
                }
            }

            if (newSaveMoneyModels != null && !newSaveMoneyModels.isEmpty()) {
                for (NewSaveMoneyModel newSaveMoneyModel : newSaveMoneyModels) {
                    if (NewSaveDBUtil.queryItemId(newSaveMoneyModel.getItemid()) == null) {
                        NewSaveDBUtil.insertData(newSaveMoneyModel);
                    }else {
                        NewSaveDBUtil.updateData(newSaveMoneyModel);
                    }
                }
            }
            if (newSingleSaveMoneyModels != null && !newSingleSaveMoneyModels.isEmpty()) {
                for (NewSingleSaveMoneyModel singleSaveMoneyModel : newSingleSaveMoneyModels) {
                    // Entries are checked with a list query, so any existing match leads to an
                    // update.
                    if (NewSaveDBUtil.querySingleItemId(singleSaveMoneyModel.getItemid()).isEmpty()) {
                        NewSaveDBUtil.insertSingleData(singleSaveMoneyModel);
                    }else {
                        NewSaveDBUtil.updateSingleData(singleSaveMoneyModel);
                    }
                }
            }

            // Counts as success once the backup parsed, even if every list was empty.
            return true;
        }
        return false;
    }



    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancelling only closes the dialog; no rebuild is started.
        DialogUtil.clsoeDialog();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // On failure, a long toast reports that the backup could not be read, and the dialog is
        // closed.
        if (!aBoolean) {
            ToastUtil.showLong("获取备份失败");
            DialogUtil.clsoeDialog();
        }
        // The rebuild runs even after a failed restore. Creating it here on the main thread gives
        // its progress Handler the main looper, and it closes the dialog again when it finishes.
        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.execute();
    }
}
