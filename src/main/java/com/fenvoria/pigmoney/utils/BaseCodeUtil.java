package com.fenvoria.pigmoney.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Codec of the server's data: the answers to the protocol calls are Base64 of their UTF-8 JSON.
 */
public class BaseCodeUtil {

    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
