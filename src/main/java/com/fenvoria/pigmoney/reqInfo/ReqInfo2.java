/*
 * Standalone serializable request holding only a pid; it does not extend ReqBaseInfo.
 */
package com.fenvoria.pigmoney.reqInfo;

import java.io.Serializable;

public class ReqInfo2 implements Serializable {
    public String pid = "801";

}
