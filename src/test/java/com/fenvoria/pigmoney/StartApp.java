/*
 * Starts the launcher activity, then builds each activity the previous one started, up to five in
 * all. The main looper is idled after each, so posted starts and redirects run. The last activity
 * built is the screen captured. Its decor view's texts are printed depth-first, and the view is
 * drawn into a bitmap, with each dialog still showing drawn centred over a dark layer. The bitmap
 * is written as start.png under the buildDir system property, or under target.
 */
package com.fenvoria.pigmoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): runs the app under Robolectric through the manifest's Application
 * and its MAIN/LAUNCHER activity, follows the activities it starts, prints the texts on screen and
 * writes a PNG of the screen. It is not a test: the surefire run of `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stub server (stubs/server) is started here, before the app makes its first call.
        server.StubServer.start();

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        // The loop stops when nothing new was started or after five activities, so two activities
        // that keep starting each other cannot loop forever.
        for (int i = 0; intent != null && i < 5; i++) {
            top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Idling runs the messages posted during setup, such as a delayed start of the next
            // screen, before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();

        View screen = top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getName());
        printTexts(screen);
        // Sized from the decor view, whose size follows the @Config qualifiers: 360x640 dp at
        // xxhdpi (3x) gives about 1080x1920 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View window = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            printTexts(window);
            // Each shown dialog first darkens everything drawn so far with black at alpha 128 of
            // 255, about half.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            // Centres the dialog's decor view on the screen; for example, a 900 px wide dialog on
            // a 1080 px screen is shifted 90 px right.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // Without the buildDir property, the file goes to target, relative to the working
        // directory.
        File png = new File(System.getProperty("buildDir", "target"), "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
