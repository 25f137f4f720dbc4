/*
 * writeTxt gathers the whole local database on a new thread and wraps it, with the stored user id,
 * in one ReqDataInfo. It posts that object's Gson JSON as plain text to backup/upload and reports
 * through OnUploadFile on that same thread. The "code" in the server's answer decides the outcome:
 * "1000" is success, and anything else is a failure carrying that code.
 */
package com.fenvoria.pigmoney.utils;

import android.content.Context;

import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.reqInfo.ReqDataInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Backs the app's data up to the server's file storage: uploads the icons, records and saving
 * plans as one JSON text (a ReqDataInfo, the shape RestoreDataTask reads back) to Config.HOST,
 * which keeps it as a file among the user's backups. Callbacks come off the UI thread.
 */
public class AliYunOssUploadUtil {
    /**
     * Lazily made single instance; its OkHttpClient is reused by every upload.
     */
    private static AliYunOssUploadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface OnUploadFile {
        void onUploadFileSuccess(Object o);

        void onUploadFileFailed(String s);
    }

    public static synchronized AliYunOssUploadUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUploadUtil();
        }
        return instance;
    }

    public void writeTxt(Context context, final OnUploadFile listener) {
        // Runs on a new thread, since both the database reads and execute() block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReqDataInfo info = new ReqDataInfo();
                info.userid = PrefManager.getPrefString(Config.USER_ID, "");
                // Icons, records, plans and their saving rows are read at the moment of upload, so
                // the backup is a snapshot of that time.
                info.setIconModels(NewIconDBUtil.queryAll());
                info.setItemModels(NewRecordDBUtil.queryAllRecordItem());
                info.setSaveMoneyModels(NewSaveDBUtil.queryAllSavaList());
                info.setSingleSaveMoneyModels(NewSaveDBUtil.querySingleAll());
                Request request = new Request.Builder().url(Config.HOST + "backup/upload")
                        .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), new Gson().toJson(info))).build();
                // try-with-resources closes the response once its body has been read.
                try (Response response = client.newCall(request).execute()) {
                    JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
                    if ("1000".equals(answer.get("code").getAsString())) {
                        listener.onUploadFileSuccess(answer);
                    } else {
                        listener.onUploadFileFailed(answer.get("code").getAsString());
                    }
                } catch (Exception e) {
                    // Network errors, a body that isn't JSON and an answer without a code all end
                    // here, with the exception's text as the message.
                    listener.onUploadFileFailed(e.toString());
                }
            }
        }).start();
    }
}
