package com.fenvoria.pigmoney;

import static org.junit.Assert.*;
import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpBuildTest {
    @Test
    public void loads() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.setContentView(R.layout.activity_main);
        assertEquals("activity_main", a.getResources().getResourceEntryName(R.layout.activity_main));
        assertEquals("AppTheme", a.getResources().getResourceEntryName(R.style.AppTheme));
        System.out.println("app_name=" + a.getString(R.string.app_name) + " sdk=" + android.os.Build.VERSION.SDK_INT + " arch=" + System.getProperty("os.arch"));
    }
}
