/*
 * Serializable base request fields: a fixed pid, the channel and version name read at
 * construction, blank osversion and model, and a userid that stays null until set.
 */
package com.fenvoria.pigmoney.reqInfo;

import com.fenvoria.pigmoney.constant.GApp;
import com.fenvoria.pigmoney.utils.Utils;

import java.io.Serializable;

public class ReqBaseInfo implements Serializable {
    public String pid = "804";
    /**
     * These calls run whenever an instance is created, so GApp.instance() must already be
     * available.
     */
    public String channel = Utils.getVersionChannel(GApp.instance());
    public String version = Utils.getBaseAppVersionName(GApp.instance());
    public String osversion = "";
    public String model = "";
    public String userid;


    @Override
    public String toString() {
        return "ReqBaseInfo{" +
                "pid='" + pid + '\'' +
                ", channel='" + channel + '\'' +
                ", version='" + version + '\'' +
                ", osversion='" + osversion + '\'' +
                ", model='" + model + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
