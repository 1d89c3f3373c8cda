/*
 * Robolectric tests of the main screen, each starting from TestSupport.firstRun so a fresh
 * database already holds all 1362 bundled levels. Taps go through TestSupport.tap, which clears
 * the click throttle and settles the main looper, so each assertion sees everything the tap
 * started. Started intents are popped from the activity's shadow, and where the next screen
 * matters they are built into that activity and inspected. The exit test swaps in a JVM-wide
 * security manager and restores the previous one in a finally block, so later tests still run
 * under the usual one.
 */
package com.jp.a24point;

import static com.jp.a24point.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ads.ClickThrottle;
import ads.MarketLauncher;
import ads.PreferenceHelper;

import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.activity.MainActivity;
import com.jp.a24point.core.AudioPlayer;
import com.jp.a24point.core.CustomMediaPlayer;
import com.jp.a24point.dialog.ExitGameDialog;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;
import com.math.make24.R;

import io.reactivex.schedulers.Schedulers;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import storage.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Looks the dialog up by its simple class name as tag; the result is null once the dialog is
     * dismissed, which the back/exit test checks.
     */
    private static ExitGameDialog exitDialog(MainActivity main) {
        return (ExitGameDialog) main.getSupportFragmentManager().findFragmentByTag(ExitGameDialog.class.getSimpleName());
    }

    /**
     * Returns the game id from the intent's "data" extra plus GameActivity's level label, e.g. "1
     * 第1关" on a fresh database; getNextStartedActivity pops the intent, so a second call sees the
     * next tap's intent, not this one.
     */
    private static String stageModeLevel(MainActivity main) {
        tap(main.findViewById(R.id.tv_stage_mode));
        Intent intent = shadowOf(main).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Runs the game screen's posted and io work so the label is read after it is filled.
        TestSupport.settle();
        return ((GameLevelEntity) intent.getSerializableExtra("data")).getGameId() + " "
                + ((TextView) game.findViewById(R.id.tv_level)).getText();
    }

    @Test
    public void firstRunCopiesAllLevelsAndStoresStageZero() throws Exception {
        TestSupport.firstRun();
        List<GameLevelEntity> levels = TestSupport.levelsInDatabase();
        // 1362 is the same count firstRun waits for, so a partial copy fails here rather than
        // later.
        assertEquals(1362, levels.size());
        assertEquals("1 1 6 8", levels.get(0).getQuestion());
        // User 10000 is the id storePass also writes; the query runs on the io scheduler and the
        // test thread blocks for its row.
        PassLevelEntity pass = DatabaseManager.getInstance().getDatabase().getPassLevelDao().findByUserId(10000)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(0, pass.getPassStageId());
    }

    @Test
    public void soundSwitchStoresMuteAndMutedPlayerPlaysNothing() throws Exception {
        // Every media source gets a 100 ms duration and no preparation delay, so shadow players
        // prepare at once and reach their end once 100 ms of looper time pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity main = TestSupport.firstRun().get();
        CheckBox voice = main.findViewById(R.id.cb_voice);
        AudioPlayer player = AudioPlayer.getInstance();
        // The player is a singleton that outlives tests, so it is paused first and the STARTED
        // checks below come only from the plays in this test.
        player.pause();
        // A checked box means sound on; tapping it stores "mute" as true, the inverse of the box.
        assertTrue(voice.isChecked());
        tap(voice);
        assertTrue(PreferenceHelper.getBooleanPref(main, "mute"));
        player.playAsset(main, "music_card_click.mp3");
        TestSupport.settle();
        assertNotEquals(CustomMediaPlayer.Status.STARTED, player.getStatus());
        // A newly built main screen reads the stored "mute" and shows the box unchecked.
        assertFalse(((CheckBox) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cb_voice)).isChecked());
        tap(voice);
        assertFalse(PreferenceHelper.getBooleanPref(main, "mute"));
        player.playAsset(main, "music_card_click.mp3");
        TestSupport.settle();
        assertEquals(CustomMediaPlayer.Status.STARTED, player.getStatus());
        // A sound that has played to its end gives the audio focus back.
        AudioPlayer own = ReflectionHelpers.callConstructor(AudioPlayer.class);
        own.playAsset(main, "music_card_click.mp3");
        // 200 ms of looper time is past the 100 ms duration set above, so this sound plays to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        assertSame(ReflectionHelpers.getField(own, "audioFocus"), shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void stageModeOpensTheLevelAfterTheHighestPassed() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        assertEquals("1 第1关", stageModeLevel(main));
        // With stage 5 stored as passed, stage mode must open level 6, one past the highest pass.
        TestSupport.storePass(5);
        assertEquals("6 第6关", stageModeLevel(main));
    }

    @Test
    public void backOrExitShowsExitDialogCancelClosesItExitEndsTheProcess() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        main.onBackPressed();
        TestSupport.settle();
        tap(exitDialog(main).getView().findViewById(R.id.tv_cancel));
        assertNull(exitDialog(main));
        tap(main.findViewById(R.id.fl_exit));
        View exit = exitDialog(main).getView().findViewById(R.id.tv_exit);
        // Holds the code checkExit sees; it stays -1 if exit is never called.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // System.exit is stopped at its permission check, so the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission lets the test and the restore in finally run unhindered
            // under this manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                // Records the exit code, then throws so the JVM does not stop.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            tap(exit);
            // Reached only if the tap returned without calling exit; fail throws AssertionError,
            // which the SecurityException catch below does not swallow.
            fail("exit did not end the process");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // The exit button must end the process with status 1.
        assertEquals(1, status[0]);
    }

    @Test
    public void shareStartsChooserWithTextPlainSend() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        tap(main.findViewById(R.id.fl_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text must carry the level count that firstRun stored.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("1362 levels"));
    }

    @Test
    public void rateOpensTheBrandStoreOrToastsWhenNoneCouldBeSent() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        // A known brand makes the rate button send a market intent pinned to that brand's store
        // package.
        ShadowBuild.setBrand("Xiaomi");
        tap(main.findViewById(R.id.fl_like));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.math.make24", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
        // With an empty brand nothing is started and the failure toast is shown instead.
        ShadowBuild.setBrand("");
        tap(main.findViewById(R.id.fl_like));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("跳转应用市场失败，可以去应用市场搜索巧算24点评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickThrottleDropsTapsWithin500msAndEachDroppedTapRestartsTheWait() {
        // A lastTime of 0 means the last tap is long past, so the first call passes and stores the
        // current time, and the next call right after is dropped.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
        assertFalse(ClickThrottle.isThrottled());
        assertTrue(ClickThrottle.isThrottled());
        // Worked case: lastTime is 400 ms back, inside 500 ms, so the tap is dropped; the dropped
        // call resets lastTime to now, so checkInterval(200) is true, whereas the old 400 ms gap
        // would have exceeded 200.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", System.currentTimeMillis() - 400);
        assertTrue(ClickThrottle.isThrottled());
        assertTrue(ClickThrottle.checkInterval(200));
        // 600 ms back is past the 500 ms window, so the tap passes.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", System.currentTimeMillis() - 600);
        assertFalse(ClickThrottle.isThrottled());
    }

    @Test
    public void marketStoreFollowsTheBrandWithFallbackStores() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row is a brand and the store package expected for it; the three unknown-brand rows
        // run in order, and their fallback stores stay installed for the rows after them.
        String[][] cases = {{"huawei", "com.huawei.appmarket"}, {"HONOR", "com.huawei.appmarket"},
                {"OnePlus", "com.oppo.market"}, {"vivo", "com.bbk.appstore"}, {"Google", "com.android.vending"},
                {"Acme", ""}, {"Acme", "com.tencent.android.qqdownloader"}, {"Acme", "com.baidu.appsearch"}};
        for (String[] c : cases) {
            // Only fallback stores are installed, before the brand is set; once both are installed
            // the baidu row expects its store, so that one is preferred over the tencent one.
            if (c[1].startsWith("com.tencent") || c[1].startsWith("com.baidu")) {
                PackageInfo store = new PackageInfo();
                store.packageName = c[1];
                store.applicationInfo = new ApplicationInfo();
                store.applicationInfo.packageName = c[1];
                shadowOf(app.getPackageManager()).installPackage(store);
            }
            ShadowBuild.setBrand(c[0]);
            assertTrue(MarketLauncher.getInstance().rateApp(app, "com.math.make24"));
            Intent market = shadowOf(app).getNextStartedActivity();
            // The brand is the assertion message, naming the failing row.
            assertEquals(c[0], c[1], market.getPackage());
            assertEquals("market://details?id=com.math.make24", market.getDataString());
        }
    }
}
