package com.fenvoria.pigmoney.async;

import com.fenvoria.pigmoney.utils.PrefManager;

/**
 * Upgrades the data of an older install: rebuilds account balances, statistics and saving totals
 * from the stored records as LoadDataTask does, closes the progress dialog that MainActivity
 * opened, and clears "new_updata_db" so that it runs once.
 */
public class UpdataLoadTask extends LoadDataTask {

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        PrefManager.setPrefBoolean("new_updata_db", false);
    }
}
