/*
 * openFile fetches the URL with a plain GET on a new thread and posts the result back to the main
 * looper. A single OkHttpClient is shared by all calls.
 */
package com.fenvoria.pigmoney.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenvoria.pigmoney.listener.ResultListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a text file from a URL.
 */
public class AnalyzeTxtTool {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Hands the file's text to listener on the main thread, or "" when it can't be read.
     */
    public static void openFile(final String url, final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Keeps its starting value on a non-2xx status or any exception, so the listener
                // is called exactly once either way.
                String text = "";
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful()) {
                        text = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = text;
                // Posting to the main looper lets the listener touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResultLisener(result);
                    }
                });
            }
        }).start();
    }
}
