package com.fenvoria.pigmoney.response;

/**
 * One backup on the server: its name, its file's path below Config.HOST and its time in ms.
 */
public class AppBean {
    private String data_key;
    private String data_value;
    private long text;

    public String getData_key() {
        return data_key;
    }

    public String getData_value() {
        return data_value;
    }

    public long getText() {
        return text;
    }
}
