package com.fenvoria.pigmoney.response;

/**
 * The server's newest version ("1.2.3"), the address of its APK and what it brings.
 */
public class UpdateInfo {
    private String version;
    private String apkUrl;
    private String desc;

    public String getVersion() {
        return version;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDesc() {
        return desc;
    }
}
