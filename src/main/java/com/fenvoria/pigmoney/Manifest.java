/*
 * Holds the push-message permission name as a string constant.
 */
package com.fenvoria.pigmoney;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.fenvoria.pigmoney.permission.JPUSH_MESSAGE";
  }
}
