package com.fenvoria.pigmoney.response;

import com.fenvoria.pigmoney.utils.StringUtils;

/**
 * EventBus event: a code that subscribers match, and an optional payload.
 */
public class EventBusInfo {
    private Object data;
    private String code;

    public EventBusInfo(Object data, String code) {
        this.data = data;
        this.code = code;
    }

    /**
     * An empty string carries no payload, so getData() is null (subscribers of "updata" cast it
     * to a record); any other string is the payload.
     */
    public EventBusInfo(String data, String code) {
        this(StringUtils.isEmpty(data) ? null : (Object) data, code);
    }

    public Object getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
