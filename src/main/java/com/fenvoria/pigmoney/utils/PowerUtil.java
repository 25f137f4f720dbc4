package com.fenvoria.pigmoney.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen awake and the keyguard disabled while a wake is requested.
 */
public class PowerUtil {
  private PowerManager.WakeLock wakeLock = null;
  private KeyguardManager.KeyguardLock keyguardLock = null;
  private final KeyguardManager km;

  public PowerUtil(Context context) {
    //noinspection deprecation
    this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
        PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "HongbaoWakelock");
    // One release undoes any number of wake requests.
    this.wakeLock.setReferenceCounted(false);
    this.km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    this.keyguardLock = this.km.newKeyguardLock("HongbaoKeyguardLock");
  }

	private void acquire() {
		// Times out after 1,800,000 ms (30 minutes), so the wake lock drops even if release is
		// never called.
		wakeLock.acquire(1800000L);
		keyguardLock.disableKeyguard();
	}
	
	private void release() {
		// Releasing a wake lock that is not held throws, so release is guarded; the keyguard is
		// re-enabled even when the wake lock has already timed out.
		if (this.wakeLock.isHeld()) {
			wakeLock.release();
		}
		keyguardLock.reenableKeyguard();
	}


  /**
   * 唤醒手机或释放唤醒锁
   *
   * @param wake true 唤醒并解除锁屏，false 释放
   */
  public void handleWakeLock(boolean wake) {
    if (wake) {
      acquire();
    } else {
      release();
    }
  }

  /**
   * 是否锁屏
   */
  public boolean isScreenLocked() {
    return this.km.inKeyguardRestrictedInputMode();
  }
}
