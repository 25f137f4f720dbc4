/*
 * Base request fields plus pay and vip type codes, money and trade_type.
 */
package com.fenvoria.pigmoney.reqInfo;

public class ReqPayInfo extends ReqBaseInfo {
    public int payType;
    public int vipType;
    public String money = "";
    public String trade_type = "";
}
