package com.fenvoria.pigmoney.constant;

import android.Manifest;

/**
 * App-wide keys and settings. A class, not an interface, because isClickSure, payType and
 * INSERT_TIME are assigned at run time.
 */
public class Config {
    /** Package passed to getResources().getIdentifier. */
    public static final String PACKAGE = "com.fenvoria.pigmoney";
    /** Log tag. */
    public static final String LOG_CODE = "pigmoney";
    /** Server base URL, with a trailing "/"; set with -Dpigmoney.host=..., default this machine. */
    public static final String HOST = System.getProperty("pigmoney.host", "http://127.0.0.1:18080/");
    /** WeChat app id: none was issued for this build. */
    public static final String WX_APPID = "";

    /** Preference keys of the signed-in user; USER_TIME holds the VIP expiry in ms. */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_VIP = "user_vip";
    public static final String USER_TIME = "user_time";
    public static final String USER_DESC = "user_desc";
    public static final String USER_URL = "user_url";

    /** Storage, asked before gated saves so the data survives an update. */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Asked before a reminder is added, so its push notification can show. */
    public static final String[] PERMISSIONS2 = {Manifest.permission.POST_NOTIFICATIONS};

    /** typeName (ledger) of both legs of a transfer. */
    public static final String TYPE_TRANSFER = "转账";
    /** title of the transfer-fee record. */
    public static final String TYPE_TRANSFER_SXF = "手续费";

    /** Group key of the global savings total row; plan keys are creation times in ms. */
    public static final long KEY_SAVE_TOTAL_MONEY_CODE = 1L;

    /** Statistics buckets: all records, per ledger (TYPE), per account, per category (TITLE). */
    public static final int KEY_DAY = 1;
    public static final int KEY_WEEK = 2;
    public static final int KEY_MONTH = 3;
    public static final int KEY_YEAR = 4;
    public static final int KEY_ALL = 5;
    public static final int KEY_TYPE_DAY = 6;
    public static final int KEY_TYPE_WEEK = 7;
    public static final int KEY_TYPE_MONTH = 8;
    public static final int KEY_TYPE_YEAR = 9;
    public static final int KEY_TYPE_ALL = 10;
    public static final int KEY_TYPE_ACCOUNT_DAY = 11;
    public static final int KEY_TYPE_ACCOUNT_WEEK = 12;
    public static final int KEY_TYPE_ACCOUNT_MONTH = 13;
    public static final int KEY_TYPE_ACCOUNT_YEAR = 14;
    public static final int KEY_TYPE_ACCOUNT_ALL = 15;
    public static final int KEY_TITLE_DAY = 16;
    public static final int KEY_TITLE_WEEK = 17;
    public static final int KEY_TITLE_MONTH = 18;
    public static final int KEY_TITLE_YEAR = 19;
    public static final int KEY_TYPE_TITLE_ALL = 20;

    /** Request code of the cover picker. */
    public static final int resultCode = 1001;

    /** Guards the record screen's save button against a second press while a save runs. */
    public static boolean isClickSure;
    /** 1 WeChat, 2 Alipay. */
    public static int payType = 1;
    /** Time of the last deposit row written by CountUtil. */
    public static long INSERT_TIME;
}
