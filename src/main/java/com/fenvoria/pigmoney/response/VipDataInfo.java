/*
 * Holds a VIP data result. It carries user fields (name, id, avatar address), VIP status and time,
 * version, channel, a show_pay string, a code and message, and a list of VipDataBean entries.
 * Every accessor plainly reads or assigns its field, with no checks.
 */
package com.fenvoria.pigmoney.response;

import java.util.List;

public class VipDataInfo {

    /**
     * Null until setVipData is called; the stored list is the caller's own reference.
     */
    private List<VipDataBean> vipData;
    /**
     * vipdesc and vip_desc are two separate fields with separate accessors, so a value set on one
     * is never returned by the other.
     */
    private String vipdesc;
    private String vip_desc;
    private String userName;
    private String userid;
    private String version;
    private String channel;
    private String vipStatus;
    private String code;
    private String msg;
    private String userHeardUrl;
    private String vipTime;
    /**
     * Kept as a String, so any flag-like value must be compared as text, not as a boolean.
     */
    private String show_pay;

    public String getShow_pay() {
        return show_pay;
    }

    public void setShow_pay(String show_pay) {
        this.show_pay = show_pay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserHeardUrl() {
        return userHeardUrl;
    }

    public void setUserHeardUrl(String userHeardUrl) {
        this.userHeardUrl = userHeardUrl;
    }

    public String getVip_desc() {
        return vip_desc;
    }

    public void setVip_desc(String vip_desc) {
        this.vip_desc = vip_desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVipdesc() {
        return vipdesc;
    }

    public void setVipdesc(String vipdesc) {
        this.vipdesc = vipdesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<VipDataBean> getVipData() {
        return vipData;
    }

    public void setVipData(List<VipDataBean> vipData) {
        this.vipData = vipData;
    }

    /**
     * Static nested, so entries can be created without an outer VipDataInfo. Each entry carries an
     * int item, a text, an amount and a date, all set independently.
     */
    public static class VipDataBean {
        private int item;
        private String viptext;
        /**
         * The amount is a String, spelled momey in the field and accessor names, so callers must
         * parse it before any arithmetic.
         */
        private String momey;
        private String vipdate;

        /**
         * item is an int and reads as 0 when never set.
         */
        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public String getViptext() {
            return viptext;
        }

        public void setViptext(String viptext) {
            this.viptext = viptext;
        }

        public String getMomey() {
            return momey;
        }

        public void setMomey(String momey) {
            this.momey = momey;
        }

        public String getVipdate() {
            return vipdate;
        }

        public void setVipdate(String vipdate) {
            this.vipdate = vipdate;
        }
    }
}
