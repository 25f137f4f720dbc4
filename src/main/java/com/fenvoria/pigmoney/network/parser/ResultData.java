/*
 * Wraps one network result: the raw body text, the OkHttp Response and an optional message. It
 * also defines status codes, where SUCCESS is zero and errors are negative.
 */
package com.fenvoria.pigmoney.network.parser;

import okhttp3.Response;

public class ResultData {

    public static final int SUCCESS = 0;

    // 未知异常
    public static final int UNKNOWN_ERROR = -1;
    // 网络请求正常，但解析返回内容有误
    public static final int NET_DATA_PARSE_ERROR = -2;
    // 网络异常
    public static final int NETWORK_ERROR = -4;
    private final String dataStr;
    private Response response;
    /**
     * msg starts null and is filled only by setMsg, so getMsg returns null until then.
     */
    private String msg;

    public ResultData(String dataStr, Response response) {
        this.dataStr = dataStr;
        this.response = response;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getDataStr() {
        return dataStr;
    }

    public Response getResponse() {
        return response;
    }
}
