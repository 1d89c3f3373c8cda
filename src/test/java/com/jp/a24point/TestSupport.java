/*
 * Helpers every screen test builds on: firstRun resets the database singleton, launches
 * MainActivity and waits until all 1362 levels are stored; tap and settle drive the paused main
 * looper; levelsInDatabase and storePass go through the app's DAOs, blocking on the io scheduler.
 * freshDatabase must run before a test's first database use, or the previous test's singleton,
 * pointing at a folder that no longer exists, is reused.
 */
package com.jp.a24point;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import ads.ClickThrottle;

import com.jp.a24point.activity.MainActivity;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import storage.DatabaseManager;

/**
 * What the tests share: the paused main looper run until the io threads' results arrive, and a
 * database of this test's own (the app's singletons outlive a test, its data folder does not).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper, with short sleeps while Rx io work finishes. */
    public static void settle() {
        // 30 rounds of idle and a 20 ms sleep give io threads at least 600 ms to post results
        // back; the last idle runs what arrived during the final sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turned into an unchecked exception so callers need not declare it.
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ClickThrottle drops taps within 500 ms of wall-clock time; a user's taps are further apart. */
    public static void unthrottle() {
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
    }

    /** A user's tap on a view, and what it starts. */
    public static void tap(View view) {
        unthrottle();
        view.performClick();
        settle();
    }

    /** Drops the database singleton, so the next use opens an empty database in this test's folder. */
    public static void freshDatabase() throws Exception {
        Field field = DatabaseManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        // The static field is cleared through a null receiver.
        field.set(null, null);
    }

    public static List<GameLevelEntity> levelsInDatabase() {
        // Returns an empty list before the level copy has run.
        return DatabaseManager.getInstance().getDatabase().getGameLevelDao().getAll()
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Stores user 10000's progress as the app does when a level is passed. */
    public static void storePass(int passStageId) {
        PassLevelEntity pass = new PassLevelEntity();
        pass.setUserId(10000);
        pass.setPassStageId(passStageId);
        // blockingGet waits until the insert has finished, so the next screen built reads the new
        // pass.
        DatabaseManager.getInstance().getDatabase().getPassLevelDao().insert(pass).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The app's first run on an empty database: MainActivity copies the bundled levels into it. */
    public static ActivityController<MainActivity> firstRun() throws Exception {
        freshDatabase();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Settles until all 1362 levels are stored, at most 100 times, so a copy that never
        // finishes ends the wait and the tests' count checks fail instead of hanging.
        for (int i = 0; i < 100 && levelsInDatabase().size() < 1362; i++) {
            settle();
        }
        // One more round runs work posted after the last rows landed.
        settle();
        return main;
    }
}
