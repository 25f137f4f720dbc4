/*
 * Gates a members-only action: checkVip first requests permissions from the activity, then
 * consults cached login and membership values in PrefManager, and only asks the server when the
 * cache cannot confirm membership. A successful server reply refreshes the cached expiry, status
 * and description, then either shows a status dialog or calls the listener with "1". Each path
 * that does not call the listener sets Config.isClickSure back to true. onReport sends a request
 * whose reply is only logged, and wxLogin starts either a WeChat or a QQ login.
 */
package com.fenvoria.pigmoney.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.fenvoria.pigmoney.activity.BaseActivity;
import com.fenvoria.pigmoney.activity.LoginActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.response.CheckVipInfo;
import com.fenvoria.pigmoney.wxapi.QQLoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Request;

public class CheckVipUtil {

    /**
     * 校验vip
     *
     * @param listener 会员有效时回调
     * @param context  当前页面
     */
    public static void checkVip(final ResultListener listener, final BaseActivity context) {
        // A "404" result only shows a toast; the check still continues, so missing permissions
        // never block it.
        context.initPermisson(Config.PERMISSIONS, new ResultListener() {
            @Override
            public void onResultLisener(Object result) {
                if ("404".equals((String) result)) {
                    ToastUtil.showLong("为避免数据在更新版本时丢失，请在使用时打开权限");
                }
                // With no stored user id the login screen opens and the listener is never called.
                if (StringUtils.isEmpty(PrefManager.getPrefString(Config.USER_ID, ""))) {
                    IntentUtils.startActivity(context, LoginActivity.class);
                    Config.isClickSure = true;
                    return;
                }
                String vip = PrefManager.getPrefString(Config.USER_VIP, "");
                // A cached status of "2" is accepted without any expiry or server check.
                if ("2".equals(vip)) {
                    listener.onResultLisener("1");
                    return;
                }
                // The expiry is stored in milliseconds; the default 0 is always in the past, so a
                // user with no cached expiry goes to the server.
                long mm = PrefManager.getPrefLong(Config.USER_TIME, 0L);
                if (mm > System.currentTimeMillis()) {
                    listener.onResultLisener("1");
                    return;
                }
                HttpManager.getInstance().checkVip(new HttpListener() {
                    @Override
                    public void onSuccess(final ResultData resultData, int key) {
                        // The reply is handled on the UI thread because it may show dialogs and
                        // toasts.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (resultData != null && !StringUtils.isEmpty(resultData.getDataStr())) {
                                        String result = BaseCodeUtil.decode(resultData.getDataStr());
                                        LogUtil.d(Config.LOG_CODE, "--getVip_result---" + result);
                                        CheckVipInfo info = new Gson().fromJson(result, CheckVipInfo.class);
                                        // Any other code, or an empty or undecodable reply, falls
                                        // through to the reset at the end.
                                        if (info != null && "1000".equals(info.getCode())) {
                                            try {
                                                // Caching the parsed expiry lets later calls take
                                                // the local shortcut above until that time passes.
                                                long time = DateUtil.getStringToDate(info.getVipTime(), DateUtil.pattern1);
                                                PrefManager.setPrefLong(Config.USER_TIME, time);
                                                PrefManager.setPrefString(Config.USER_VIP, info.getVipStatus());
                                                PrefManager.setPrefString(Config.USER_DESC, info.getVip_desc());
                                                // All three conditions are needed for the dialog;
                                                // for example status "0" with an expired time but
                                                // examine "0" still calls the listener with "1".
                                                if ("0".equals(info.getVipStatus()) && time <= System.currentTimeMillis() && "1".equals(info.getExamine())) {
                                                    DialogUtil.clsoeDialog();
                                                    Config.isClickSure = true;
                                                    DialogUtil.showVipStatus(context, info.getVip_desc());
                                                } else {
                                                    listener.onResultLisener("1");
                                                }
                                                // Returning here skips the final reset, leaving
                                                // Config.isClickSure as the branch above set it.
                                                return;
                                            } catch (Exception e) {
                                                // A date that cannot be parsed resets the click flag
                                                // and dialog, then reaches the same reset below
                                                // again.
                                                e.printStackTrace();
                                                Config.isClickSure = true;
                                                DialogUtil.clsoeDialog();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 校验未通过时恢复点击并关闭弹窗
                                Config.isClickSure = true;
                                DialogUtil.clsoeDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int key, Request request, int requestId) {
                        // On a network failure the listener is not called and the cached values
                        // stay unchanged.
                        Config.isClickSure = true;
                        DialogUtil.clsoeDialog();
                    }
                });
            }
        });
    }


    /**
     * Sends the request without a callback to the caller; success is only decoded and logged, and
     * failure is ignored.
     */
    public static void onReport() {
        HttpManager.getInstance().onReport(new HttpListener() {
            @Override
            public void onSuccess(final ResultData resultData, int key) {
                try {
                    if (resultData != null && !StringUtils.isEmpty(resultData.getDataStr())) {
                        String result = BaseCodeUtil.decode(resultData.getDataStr());
                        LogUtil.d(Config.LOG_CODE, "--onReport---" + result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int key, Request request, int requestId) {

            }
        });
    }


    /**
     * 登录
     *
     * @param activity 当前页面
     * @param type     "1" 为微信登录，否则为QQ登录
     */
    public static void wxLogin(final Activity activity, String type) {
        // For any type other than "1" the activity is cast to BaseActivity, so callers choosing QQ
        // must pass a BaseActivity.
        if ("1".equals(type)) {

            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity, Config.WX_APPID, true);

            // 将应用的appId注册到微信
            mWxApi.registerApp(Config.WX_APPID);
            // Without WeChat installed, no request is sent and only a toast is shown.
            if (mWxApi.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                // This scope asks WeChat for the user's profile information along with the
                // authorization.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test_neng";
                mWxApi.sendReq(req);
            } else {
                ToastUtil.showShort("未安装微信，无法登陆");
            }
        } else {
            QQLoginView.instance().login((BaseActivity) activity);

        }
    }
}
