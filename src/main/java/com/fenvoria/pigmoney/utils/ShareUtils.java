/*
 * The four public methods only build the payload, either a WeChat message object or an ACTION_SEND
 * intent, and hand it to one of two senders. Each sender first checks that the target app is
 * installed; when it is not, it shows a toast and stops.
 */
package com.fenvoria.pigmoney.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenvoria.pigmoney.constant.Config;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Shares to WeChat (through its SDK) and to QQ (through the QQ client's share screen).
 */
public class ShareUtils {

    public static void wechatShareTxt(Activity activity, String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        sendToWechat(activity, "text", message);
    }

    public static void qqShareTxt(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        sendToQQ(activity, intent);
    }

    public static void wechatShareFile(Activity activity, String path) {
        WXMediaMessage message = new WXMediaMessage(new WXFileObject(path));
        // The file's name becomes the message title shown in the chat.
        message.title = new File(path).getName();
        sendToWechat(activity, "file", message);
    }

    public static void shareQQFile(Activity activity, String path) {
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant QQ could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendToQQ(activity, intent);
    }

    private static void sendToWechat(Activity activity, String kind, WXMediaMessage message) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Config.WX_APPID, true);
        // WeChat needs the app registered with its id before it accepts a request.
        api.registerApp(Config.WX_APPID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort("未安装微信，无法分享");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the current time makes each request's transaction tag distinct.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat the user picks, not to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static void sendToQQ(Activity activity, Intent intent) {
        intent.setPackage("com.tencent.mobileqq");
        // setPackage limits the intent to the QQ client, so resolveActivity returns null when QQ
        // is absent. Checking first avoids ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.showShort("请安装QQ客户端");
            return;
        }
        activity.startActivity(intent);
    }
}
