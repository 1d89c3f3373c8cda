/*
 * Tests SettingsActivity on its own, with no first run: the sound switch writes the inverted
 * "mute" preference that the main screen's checkbox also uses, the rate row picks a store from the
 * build brand, and the privacy and terms rows open WebViewActivity with "from" 0 and 1. Clicks use
 * plain performClick with no looper settling, so these assertions hold only if each effect happens
 * inside the click itself.
 */
package com.jp.a24point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.jp.a24point.activity.SettingsActivity;
import com.jp.a24point.activity.WebViewActivity;
import com.math.make24.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import ads.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void soundSwitchStoresMuteAsItsInverse() {
        SettingsActivity activity = open();
        SwitchCompat sound = activity.findViewById(R.id.settings_sound);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertTrue(PreferenceHelper.getBooleanPref(activity, "mute"));
        // A second settings screen reads the stored "mute" and shows the switch off.
        assertFalse(((SwitchCompat) open().findViewById(R.id.settings_sound)).isChecked());
        sound.performClick();
        assertFalse(PreferenceHelper.getBooleanPref(activity, "mute"));
    }

    @Test
    public void rateOpensBrandMarketAndPrivacyTermsOpenWebPages() {
        ShadowBuild.setBrand("Xiaomi");
        SettingsActivity activity = open();
        activity.findViewById(R.id.settings_rate).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.math.make24", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
        // An empty brand gives no store, so the click ends in the failure toast.
        ShadowBuild.setBrand("");
        activity.findViewById(R.id.settings_rate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("跳转应用市场失败"));

        int[] links = {R.id.settings_privacy, R.id.settings_terms};
        // The loop index doubles as the expected "from" code: privacy 0, terms 1.
        for (int from = 0; from < 2; from++) {
            activity.findViewById(links[from]).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(from, web.getIntExtra("from", -1));
        }
    }
}
