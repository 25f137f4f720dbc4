package com.fenvoria.pigmoney.utils;

import com.fenvoria.pigmoney.activity.BaseActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.listener.ResultListener;

/**
 * Asks for the storage permissions that pictures, backups and exports need.
 */
public class PictureUtil {

    /**
     * Calls listener once the permissions are granted; a refusal only says why nothing happens.
     */
    public static void requestTakePermissions(BaseActivity activity, final ResultListener listener) {
        activity.initPermisson(Config.PERMISSIONS, new ResultListener() {
            @Override
            public void onResultLisener(Object result) {
                if ("200".equals(result)) {
                    listener.onResultLisener(result);
                } else {
                    ToastUtil.showShort("请打开存储权限");
                }
            }
        });
    }
}
