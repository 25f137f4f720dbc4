/*
 * All requests share one lazily made instance, and so one OkHttpClient and one Gson. Most calls go
 * through post, which serialises the request with Gson, sends it to Config.HOST plus a path and
 * enqueues it. Calls that act for the user first pass the request through user, which stamps the
 * stored user id. download is separate: a GET of any URL streamed into a file with progress.
 * Listeners run on OkHttp's worker threads, so UI work has to be handed to the main thread by the
 * listener.
 */
package com.fenvoria.pigmoney.network;

import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.network.listener.DownloadListener;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.reqInfo.ReqBaseInfo;
import com.fenvoria.pigmoney.reqInfo.ReqInfo;
import com.fenvoria.pigmoney.reqInfo.ReqPayInfo;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls to the app's server at Config.HOST. Each call posts its request object as JSON and hands
 * the answer's text to the listener on OkHttp's thread; a failed call or an HTTP error ends in
 * onFailure with ResultData.NETWORK_ERROR.
 */
public class HttpManager {
    /**
     * Media type of every post body; the charset tells the server how the JSON text is encoded.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * synchronized, so two threads calling at once still get a single instance.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void getVersion(HttpListener listener) {
        post("app/version", new ReqBaseInfo(), listener);
    }

    public void share(HttpListener listener) {
        post("app/share", new ReqBaseInfo(), listener);
    }

    public void getHelp(HttpListener listener) {
        post("app/help", new ReqBaseInfo(), listener);
    }

    /**
     * user() fills userid here; the version, share and help calls above send a fresh base request
     * without stamping it.
     */
    public void onReport(HttpListener listener) {
        post("app/report", user(new ReqBaseInfo()), listener);
    }

    /** The logged-in user's profile and VIP state. */
    public void login(HttpListener listener) {
        post("user/login", user(new ReqBaseInfo()), listener);
    }

    public void checkVip(HttpListener listener) {
        post("user/checkVip", user(new ReqBaseInfo()), listener);
    }

    /** Signs an account in by openid, registering it on its first sign-in. */
    public void register(HttpListener listener, ReqInfo info) {
        post("user/register", info, listener);
    }

    public void proposal(HttpListener listener, String contact, String content, String userName) {
        // The user id is stamped first, then the three form fields are set on the same request.
        ReqInfo info = user(new ReqInfo());
        info.contact = contact;
        info.content = content;
        info.nickname = userName;
        post("user/proposal", info, listener);
    }

    public void getBackupData(HttpListener listener) {
        post("backup/list", user(new ReqBaseInfo()), listener);
    }

    public void deleteBackupdata(HttpListener listener, String dataKey, String dataValue) {
        // The base request is turned into a JSON tree so that data_key and data_value can be added
        // as plain properties beside its fields; Gson then posts that tree as it stands.
        JsonObject body = gson.toJsonTree(user(new ReqBaseInfo())).getAsJsonObject();
        body.addProperty("data_key", dataKey);
        body.addProperty("data_value", dataValue);
        post("backup/delete", body, listener);
    }

    /** The VIP offers with the user's VIP state. */
    public void getVipData(HttpListener listener) {
        post("vip/data", user(new ReqBaseInfo()), listener);
    }

    public void pay(HttpListener listener, ReqPayInfo info) {
        // user() returns the same ReqPayInfo it was given with userid set, so the caller's info
        // object is changed too.
        post("vip/pay", user(info), listener);
    }

    /** Saves the file at url to file, telling the listener its progress. */
    public void download(String url, final File file, final DownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(ResultData.NETWORK_ERROR, call.request(), 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Both streams close when the block ends, on success or failure. The output file
                // is opened, and so created or emptied, before the status is checked.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        // Throwing here sends an HTTP error down the same path as a broken stream:
                        // the file is deleted and onFailure fires.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, so total can be -1
                    // while current still grows.
                    long total = response.body().contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Reported after each read of up to 8192 bytes. For a 20000-byte file the
                        // calls might give current 8192, 16384 and 20000, though reads can be
                        // shorter.
                        listener.onProgress(total, current);
                    }
                } catch (IOException e) {
                    // Removes the half-written file so that a partial download is not left at the
                    // path after a failure.
                    file.delete();
                    listener.onFailure(ResultData.NETWORK_ERROR, call.request(), 0);
                    return;
                }
                // Reached only when the loop ended at end of stream with no exception; by then the
                // streams are already closed.
                listener.onSuccess(file.getAbsolutePath(), response, 0);
            }
        });
    }

    private <T extends ReqBaseInfo> T user(T info) {
        // The id comes from preferences, falling back to the default when none is stored. The same
        // object is returned so callers can chain it.
        info.userid = PrefManager.getPrefString(Config.USER_ID, "");
        return info;
    }

    private void post(String path, Object body, final HttpListener listener) {
        Request request = new Request.Builder().url(Config.HOST + path)
                .post(RequestBody.create(JSON, gson.toJson(body))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(ResultData.NETWORK_ERROR, call.request(), 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is also a failure. Closing the response frees its connection,
                // since the body is never read on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure(ResultData.NETWORK_ERROR, call.request(), 0);
                    return;
                }
                // string() reads the whole body and closes it; the raw Response is passed along as
                // well.
                listener.onSuccess(new ResultData(response.body().string(), response), 0);
            }
        });
    }
}
