/*
 * Callbacks for an HTTP call: success delivers a ResultData, and failure delivers a code with the
 * request.
 */
package com.fenvoria.pigmoney.network.listener;

import com.fenvoria.pigmoney.network.parser.ResultData;

import okhttp3.Request;

public interface HttpListener {

    void onSuccess(ResultData data, int requestCode);

    void onFailure(int failCode, Request request, int requestCode);
}
