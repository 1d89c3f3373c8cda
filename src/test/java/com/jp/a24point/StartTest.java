/*
 * Tests the app's start through SplashActivity, launched from the package's real launcher intent.
 * Without stored consent the splash opens MainActivity after a 500 ms delay; with consent it asks
 * for a splash ad, and the ad loader's posted failure opens MainActivity at once. Looper time is
 * advanced by hand, so the delay is checked to within 10 ms on each side.
 */
package com.jp.a24point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import ads.PreferenceHelper;

import com.jp.a24point.activity.MainActivity;
import com.jp.a24point.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry of the manifest must point at SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void splashWithoutAgreeOpensMainAfter500ms() {
        // Time is taken before launch, so the idle below ends 490 ms after creation however long
        // setup took.
        long created = SystemClock.uptimeMillis();
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 490 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 20 ms more reaches 510 ms, past the 500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAgreeOpensMainWhenTheSplashAdFails() {
        PreferenceHelper.putBooleanPref(RuntimeEnvironment.getApplication(), "agree", true);
        Activity splash = launch();
        // idle runs only tasks already due, so MainActivity is started by the posted ad failure,
        // with no timed delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag(SplashActivity.TAG).get(0).msg.contains("no ad"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
