/*
 * Builds the settings screen: a back button that closes it, a sound switch stored as the inverse
 * "mute" preference, a rate button that opens the app's market page, and buttons for the privacy
 * and terms pages. setup calls initView, and the other lifecycle hooks are empty.
 */
package com.jp.a24point.activity;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.make24.modulecommon.base.BaseActivity;
import com.math.make24.R;

import ads.MarketLauncher;
import ads.PreferenceHelper;
import ads.ToastHelper;

public class SettingsActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected void initView() {
		findViewById(R.id.settings_back).setOnClickListener(v -> finish());

		// The sound switch is on when the "mute" preference is off
		SwitchCompat scSound = findViewById(R.id.settings_sound);
		scSound.setChecked(!PreferenceHelper.getBooleanPref(this, "mute"));
		// The listener is attached after setChecked, so loading the initial state does not write
		// the preference back.
		scSound.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceHelper.putBooleanPref(this, "mute", !isChecked));

		findViewById(R.id.settings_rate).setOnClickListener(v -> {
			// When rateApp returns false, a toast asks the user to search for the app in a market.
			if (!MarketLauncher.getInstance().rateApp(this, getPackageName())) {
				ToastHelper.showToast("跳转应用市场失败，可以去应用市场搜索巧算24点评价");
			}
		});

		findViewById(R.id.settings_privacy).setOnClickListener(v -> WebViewActivity.start(SettingsActivity.this, 0));
		findViewById(R.id.settings_terms).setOnClickListener(v -> WebViewActivity.start(SettingsActivity.this, 1));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void saveState(Bundle outState) {}

	@Override
	protected void beforeSetup() {}

	@Override
	protected void setup() { initView(); }

	@Override
	protected void restoreState(Bundle savedInstanceState) {}
}
