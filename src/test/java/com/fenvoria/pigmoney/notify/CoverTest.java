/*
 * Drives MainActivity's 我的 tab by its labels to change the JZFragment tab's cover,
 * SaveMainActivity's cover and the key-sound switch. It then checks the stored preference and what
 * the screens show. Glide loads covers asynchronously, so picture checks poll the main looper
 * through TestServer.waitFor until the ImageView's first pixel has the expected colour. Native
 * graphics mode gives decoded bitmaps real pixels to compare. Before each test, setUp clears
 * static state and grants Config.PERMISSIONS, then builds a fresh MainActivity.
 */
package com.fenvoria.pigmoney.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.SaveMainActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.JZFragment;
import com.fenvoria.pigmoney.imageeditlibrary.picchooser.SelectPictureActivity;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The covers of the 记账 tab and the plan hub, and the key sound, set in the 我的 tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Otherwise, static state from an earlier test would carry over into this one.
        TestApp.clearStaticState();
        shadowOf(app).grantPermissions(Config.PERMISSIONS);
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits until Glide shows a picture of that colour. */
    private static void waitForColour(ImageView view, int colour) {
        // The type check comes first, so the cast is reached only once a BitmapDrawable is in
        // place. Until then the poll just goes on.
        TestServer.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour);
    }

    private int colourOf(int mipmap) {
        // The expected colour comes from decoding the same mipmap, so no colour is hard-coded.
        // Only pixel (0, 0) is compared, so two covers differ here only if their corners do.
        return BitmapFactory.decodeResource(app.getResources(), mipmap).getPixel(0, 0);
    }

    @Test
    public void aBuiltInCoverIsStoredAndShownOnTheRecordTab() {
        ImageView cover = TestApp.fragment(main, JZFragment.class).getContentView().findViewById(R.id.view_bg);
        // With no cover chosen yet, the tab shows img_main_bg1.
        waitForColour(cover, colourOf(R.mipmap.img_main_bg1));
        TestApp.tapMe(main, "记账封面");
        assertEquals("记账封面", ((TextView) TestApp.popup().findViewById(R.id.tv_title)).getText().toString());
        GridView grid = TestApp.popup().findViewById(R.id.grid_view);
        // Position 2 is the third built-in cover. It is stored one-based as "3" under
        // extra_output_2, and the tab moves to img_main_bg3.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals("3", PrefManager.getPrefString("extra_output_2", ""));
        waitForColour(cover, colourOf(R.mipmap.img_main_bg3));
    }

    @Test
    public void aPickedPictureIsStoredAndShownOnThePlanHub() throws Exception {
        TestApp.tapMe(main, "存钱封面");
        // btn_custom starts the picture picker with type 1. The picker later stores its choice
        // under extra_output_1.
        TestApp.popup().findViewById(R.id.btn_custom).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(1, pick.getIntExtra("type", 0));

        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "cover.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Registers an image row in the media store, then reads back the file path the store
        // assigned in its DATA column. The picker's grid lists this row, so a real PNG has to
        // exist at that path.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(0));
        // The path's folders may not exist yet, hence mkdirs before writing.
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A solid colour makes pixel (0, 0) identify this picture once Glide has decoded it.
        bitmap.eraseColor(Color.rgb(18, 52, 86));
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        // The first grid entry is the only image in the store.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The pick is stored and also returned to the caller as the path extra, and the picker
        // closes itself.
        assertEquals(picture.getPath(), PrefManager.getPrefString("extra_output_1", ""));
        assertEquals(picture.getPath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(picker.isFinishing());

        // A hub built after the pick reads the stored path and shows the picture.
        SaveMainActivity hub = Robolectric.buildActivity(SaveMainActivity.class).setup().get();
        waitForColour(hub.findViewById(R.id.view_bg), Color.rgb(18, 52, 86));
    }

    @Test
    public void theKeySoundSettingIsStoredAndFollowed() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        TestApp.tapMe(main, "按键音效");
        TestApp.popup().findViewById(R.id.iv_kg).performClick();
        assertFalse(PrefManager.getPrefBoolean("isclick", true));
        // Advances the main looper's clock by one second, so the work queued by the tap has run
        // before click() is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With isclick false, click() leaves the vibrator still.
        VibratorUtil.instance().click();
        assertFalse(shadowOf(vibrator).isVibrating());

        // A second tap on iv_kg turns the setting back on, and click() then vibrates.
        TestApp.popup().findViewById(R.id.iv_kg).performClick();
        assertTrue(PrefManager.getPrefBoolean("isclick", false));
        VibratorUtil.instance().click();
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
