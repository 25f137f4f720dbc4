/*
 * Signs a user in on the server and keeps the result in preferences. login first checks that the
 * QQ app package is installed, showing a toast and stopping if it is not. Otherwise it builds an
 * openid from "qq" plus the device's ANDROID_ID and passes it to insertData with a fixed nickname
 * and an empty avatar. insertData sends these through HttpManager.register and hands both outcomes
 * to the main thread through one shared Handler. There the toasts, the preference writes and the
 * EventBus post run. Only a decoded reply with code "1000" stores the user and posts the event;
 * every other outcome ends in a toast.
 */
package com.fenvoria.pigmoney.wxapi;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.fenvoria.pigmoney.activity.BaseActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.reqInfo.ReqInfo;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BaseCodeUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Sign-in with QQ, and the account sign-in on the server that every way of logging in ends with.
 * QQ's own sign-in SDK is served by no registry: login is a plain stand-in for it, which needs the
 * QQ client and answers with this device's identity.
 */
public class QQLoginView {
    /**
     * Created on the first call to instance(); the method is synchronized, so two threads calling
     * it at once cannot build two copies.
     */
    private static QQLoginView instance;
    /**
     * Bound to the main looper, so the HTTP callbacks, whatever thread they arrive on, post their
     * UI work here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized QQLoginView instance() {
        if (instance == null) {
            instance = new QQLoginView();
        }
        return instance;
    }

    public void login(BaseActivity activity) {
        try {
            // The returned info is ignored: the call only tests whether the package is present,
            // throwing NameNotFoundException when it is absent.
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.showShort("未安装QQ，无法登陆");
            return;
        }
        // The same device gives the same openid on every login; for example, an ANDROID_ID of
        // "abc" gives "qqabc".
        String openid = "qq" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        insertData(openid, "QQ用户", "");
    }

    /**
     * Signs the account in on the server; on success keeps its id, name and avatar and posts the
     * profile as event "1000".
     */
    public void insertData(String openid, String nickname, String headimgurl) {
        ReqInfo info = new ReqInfo();
        info.openid = openid;
        info.nickname = nickname;
        info.headimgurl = headimgurl;
        HttpManager.getInstance().register(new HttpListener() {
            @Override
            public void onSuccess(final ResultData data, int requestCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply body is decoded before parsing. A parse error or a missing
                            // key lands in the catch and falls through to the failure toast.
                            String json = BaseCodeUtil.decode(data.getDataStr());
                            JSONObject object = new JSONObject(json);
                            if ("1000".equals(object.getString("code"))) {
                                PrefManager.setPrefString(Config.USER_ID, object.getString("userid"));
                                PrefManager.setPrefString(Config.USER_NAME, object.getString("userName"));
                                PrefManager.setPrefString(Config.USER_URL, object.getString("userHeardUrl"));
                                EventBus.getDefault().post(new EventBusInfo(json, "1000"));
                                // This return skips the failure toast below, which every other
                                // code and every exception reach.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showShort("登录失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int requestCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("登录失败，请检查网络");
                    }
                });
            }
        }, info);
    }
}
