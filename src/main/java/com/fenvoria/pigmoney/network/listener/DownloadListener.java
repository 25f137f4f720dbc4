/*
 * Download callbacks: success gives the saved file path and response, failure gives a code and the
 * request, and progress gives running counts.
 */
package com.fenvoria.pigmoney.network.listener;

import okhttp3.Request;
import okhttp3.Response;

public interface DownloadListener {

    void onSuccess(String filePath, Response response, int requestCode);

    void onFailure(int failCode, Request request, int requestCode);

    void onProgress(long total, long current);
}
