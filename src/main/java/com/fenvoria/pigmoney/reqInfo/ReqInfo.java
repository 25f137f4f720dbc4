/*
 * Base request fields plus openid, nickname, headimgurl, contact and content, each empty by
 * default.
 */
package com.fenvoria.pigmoney.reqInfo;

public class ReqInfo extends ReqBaseInfo {
    public String openid = "";
    public String nickname = "";
    public String headimgurl = "";
    public String contact = "";
    public String content = "";
}
