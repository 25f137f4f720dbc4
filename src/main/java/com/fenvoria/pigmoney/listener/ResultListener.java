package com.fenvoria.pigmoney.listener;

/**
 * Callback with one result of any kind (a String, a Calendar, a model, a list...).
 */
public interface ResultListener {
    void onResultLisener(Object result);
}
