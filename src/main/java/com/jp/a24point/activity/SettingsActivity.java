package com.jp.a24point.activity;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.make24.modulecommon.base.BaseActivity;
import com.math.make24.R;

import utils.MarketHelper;
import utils.PreferenceUtils;
import utils.ToastUtils;

public class SettingsActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.settings_back).setOnClickListener(v -> finish());

		// The sound switch is on when the "mute" preference is off
		SwitchCompat scSound = findViewById(R.id.settings_sound);
		scSound.setChecked(!PreferenceUtils.getBoolean(this, "mute"));
		// Stores the inverse of the switch, so turning sound off saves "mute" as true and the next
		// visit shows it unchecked.
		scSound.setOnCheckedChangeListener((buttonView, isChecked) -> PreferenceUtils.putBoolean(this, "mute", !isChecked));

		findViewById(R.id.settings_rate).setOnClickListener(v -> {
			// A false result means no market could be opened, so the toast asks the user to search
			// for the app in a market instead.
			if (!MarketHelper.getInstance().openMarket(this, getPackageName())) {
				ToastUtils.show("跳转应用市场失败，可以去应用市场搜索巧算24点评价");
			}
		});

		findViewById(R.id.settings_privacy).setOnClickListener(v -> WebViewActivity.x(SettingsActivity.this, 0));
		findViewById(R.id.settings_terms).setOnClickListener(v -> WebViewActivity.x(SettingsActivity.this, 1));
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onActivityCreate(Bundle savedInstanceState) {}

	@Override
	public void onActivityStart() {}

	@Override
	public void onActivityResume() {}

	@Override
	public void onActivityRestore(Bundle savedInstanceState) {}
}
