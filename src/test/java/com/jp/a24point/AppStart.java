/*
 * The loop's only state is the current intent. Each round builds that intent's activity, runs the
 * main looper, captures the screens, then reads the next explicit intent the activity started, for
 * at most ten rounds.
 */
package com.jp.a24point;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README: mvn -q test -Dtest=AppStart). Robolectric plays the Android host: it creates the
 * Application and the launcher activity that the manifest names, runs the main looper as a device
 * would, launches each activity that a started intent names in turn, and saves a screenshot of every
 * screen reached (and of a dialog shown over it) as target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The manifest's launcher intent. It is null when no launcher activity is declared, and
        // then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // i < 10 stops a chain of activities that keep starting one another.
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, post-create, resume and visible. Passing the intent
            // gives the activity its extras.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the tasks that come due within 600 ms of main-looper time, so posted work and
            // short delays finish before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            String name = cls.getSimpleName();
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    // getDialog is null for a DialogFragment that has no dialog, so only fragments
                    // that hold a dialog are captured.
                    if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                        save(((DialogFragment) f).getDialog().getWindow().getDecorView(),
                                new File(dir, name + "-" + f.getClass().getSimpleName() + ".png"));
                    }
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // Skips started intents that have no component, because this loop cannot map them to a
            // class.
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Bitmap.createBitmap throws for a zero size, so an unmeasured view still yields a 1x1
        // image. At w360dp-h640dp-xhdpi the screen is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
