/*
 * Tests the privacy consent flow on a first run: the consent dialog MainActivity shows, its agree
 * and disagree buttons, the two clickable links in its text, and the web pages they and the main
 * screen open. Agreeing stores the "agree" preference that later launches read, so a second
 * MainActivity shows no dialog. Ad and analytics start-up are observed only through log tags.
 */
package com.jp.a24point;

import static com.jp.a24point.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import ads.PreferenceHelper;
import ads.RewardAdManager;

import com.jp.a24point.activity.MainActivity;
import com.jp.a24point.activity.WebViewActivity;
import com.jp.a24point.dialog.PrivacyPolicyDialog;
import com.math.make24.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    /**
     * Finds the consent dialog by its simple class name as tag; null once dismissed or never
     * shown.
     */
    private static PrivacyPolicyDialog consent(MainActivity main) {
        return (PrivacyPolicyDialog) main.getSupportFragmentManager()
                .findFragmentByTag(PrivacyPolicyDialog.class.getSimpleName());
    }

    @Test
    public void agreeStoresConsentAndStartsAdAndAnalytics() throws Exception {
        // sdkInitialized is static and outlives a test, so it is set to false to run the ad init
        // checked below from a known state.
        ReflectionHelpers.setStaticField(RewardAdManager.class, "sdkInitialized", false);
        MainActivity main = TestSupport.firstRun().get();
        PrivacyPolicyDialog dialog = consent(main);
        assertTrue(dialog.getDialog().isShowing());
        tap(dialog.getDialog().findViewById(R.id.tvAgree));
        assertTrue(PreferenceHelper.getBooleanPref(main, "agree"));
        assertNull(consent(main));
        // The ad init must log a line starting "init success" under the Logger tag, and analytics
        // must log at least once.
        assertTrue(ShadowLog.getLogsForTag("Logger").stream().anyMatch(l -> l.msg.startsWith("init success")));
        assertFalse(ShadowLog.getLogsForTag("Analytics").isEmpty());
        // A second launch reads agree as true and shows no consent dialog.
        assertNull(consent(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        tap(consent(main).getDialog().findViewById(R.id.tvDisagree));
        // Disagreeing finishes the main screen and stores nothing true for "agree".
        assertTrue(main.isFinishing());
        assertFalse(PreferenceHelper.getBooleanPref(main, "agree"));
    }

    @Test
    public void consentLinksOpenTermsAndPolicy() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        TextView content = consent(main).getDialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        String[] words = {main.getString(R.string.users_terms), main.getString(R.string.private_policy)};
        // Expected "from" codes: the terms link sends 1, the policy link 0, the same codes the
        // settings rows use.
        int[] from = {1, 0};
        for (int i = 0; i < 2; i++) {
            int at = text.toString().indexOf(words[i]);
            // The span is taken at the first character of each word, and exactly one clickable
            // span must cover it.
            ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            // The span is clicked directly, since a performClick on the TextView does not hit a
            // span by position.
            spans[0].onClick(content);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(from[i], intent.getIntExtra("from", -1));
        }
    }

    @Test
    public void termsAndPolicyPagesLoadTheirPageAndClose() throws Exception {
        MainActivity main = TestSupport.firstRun().get();
        int[] buttons = {R.id.tv_users_terms, R.id.tv_private_policy};
        // Each main-screen button loads its own asset page and shows its own title; the close
        // button must finish the page.
        String[] pages = {"file:///android_asset/users_terms.html", "file:///android_asset/private_policy_vivo.html"};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            tap(main.findViewById(buttons[i]));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            web.findViewById(R.id.iv_close).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
