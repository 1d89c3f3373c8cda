/*
 * Home screen of the game: it wires the menu buttons and the sound toggle, and makes sure the
 * level table is filled before stage mode can start. On setup it observes the stored levels
 * through GameViewModel. When none exist, it seeds a pass-level record for user 10000 at stage 0,
 * then imports the asset levels into the database and keeps the inserted list as levelList. A
 * stage-mode tap then reads that user's pass level and opens GameActivity with the level at that
 * index. While the "agree" preference is unset, setup shows the privacy dialog and skips the
 * reward ad initialisation.
 */
package com.jp.a24point.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import ads.ClickThrottle;
import ads.MarketLauncher;
import ads.PreferenceHelper;
import ads.RewardAdManager;
import ads.ShareHelper;
import ads.ToastHelper;

import com.jp.a24point.data.GameViewModel;
import com.jp.a24point.dialog.ExitGameDialog;
import com.jp.a24point.dialog.PrivacyPolicyDialog;
import com.make24.modulecommon.base.BaseActivity;
import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;
import com.math.make24.R;

import util.Logger;

import java.util.List;

import app.AppContext;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private GameViewModel viewModel;

    private List<GameLevelEntity> levelList;

    private ExitGameDialog exitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeSetup() {
        // A copy started from the launcher while the task already has a different root finishes at
        // once, so a launcher tap does not stack a second home screen on the running task.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void setup() {
        findViewById(R.id.tv_24_solver).setOnClickListener(this);
        findViewById(R.id.tv_stage_mode).setOnClickListener(this);
        findViewById(R.id.fl_exit).setOnClickListener(this);
        findViewById(R.id.fl_share).setOnClickListener(this);
        findViewById(R.id.fl_like).setOnClickListener(this);
        findViewById(R.id.tv_users_terms).setOnClickListener(this);
        findViewById(R.id.tv_private_policy).setOnClickListener(this);
        CheckBox checkBox = findViewById(R.id.cb_voice);
        // The checkbox shows "sound on", so it holds the inverse of the stored "mute" flag;
        // onVoiceToggled writes the inverse back.
        checkBox.setChecked(!PreferenceHelper.getBooleanPref(this, "mute"));
        checkBox.setOnCheckedChangeListener(this::onVoiceToggled);
        // The view model must exist before loadLevels, which observes its level query.
        viewModel = new ViewModelProvider(this).get(GameViewModel.class);
        loadLevels();
        boolean isAgree = PreferenceHelper.getBooleanPref(this, "agree");
        // Without consent the dialog is shown and the method returns, so the reward ad manager is
        // not initialised in this setup.
        if (!isAgree) {
            BaseDialogFragment.show(this, PrivacyPolicyDialog.class);
            return;
        }
        RewardAdManager.getInstance().init(this);
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap reported as throttled is ignored, whatever button it came from.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (id == R.id.tv_24_solver) {
            Make24SolverActivity.start(this);
        } else if (id == R.id.tv_stage_mode) {
            // If the levels are not loaded yet, the tap only starts another load, and the player
            // has to tap again once levelList is filled.
            if (levelList == null || levelList.isEmpty()) {
                loadLevels();
                return;
            }
            loadUserPassLevel();
        } else if (id == R.id.fl_exit) {
            showExitDialog();
        } else if (id == R.id.fl_like) {
            // rateApp reports whether the store could be opened; the toast is shown only when it
            // could not.
            boolean isSuccess = MarketLauncher.getInstance().rateApp(this, "com.math.make24");
            if (isSuccess) {
                return;
            }
            ToastHelper.showToast("跳转应用市场失败，可以去应用市场搜索巧算24点评价");
        } else if (id == R.id.fl_share) {
            ShareHelper.shareApp(this);
        } else if (id == R.id.tv_users_terms) {
            // WebViewActivity takes 1 for the user terms and 0 for the privacy policy.
            WebViewActivity.start(this, 1);
        } else if (id == R.id.tv_private_policy) {
            WebViewActivity.start(this, 0);
        }
    }

    private void insertAllLevels(final List<GameLevelEntity> data) {
        // The observer keeps the submitted list, so onAllLevelsInserted can use it as levelList
        // without querying again.
        viewModel.getInsertAllResult(data).observe(this, res -> onAllLevelsInserted(data, res));
    }

    private void onVoiceToggled(CompoundButton btn, boolean checked) {
        PreferenceHelper.putBooleanPref(this, "mute", !checked);
    }

    private void loadLevels() {
        viewModel.getGameLevels().observe(this, gameLevelEntityList -> onLevelsLoaded(gameLevelEntityList));
    }

    private void loadUserPassLevel() {
        // 10000 is the same user id that insertDefaultPassLevel stores, so a first run reads the
        // seeded record.
        viewModel.getPassLevel(10000).observe(this, data -> onPassLevelLoaded(data));
    }

    private void loadAllLevels() {
        // Last step of seeding: the levels read from assets go straight to insertAllLevels.
        viewModel.getAssetLevels().observe(this, data -> insertAllLevels(data));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    private void showExitDialog() {
        // Tapping exit or back while the dialog is showing does not open a second one.
        if (exitDialog != null && exitDialog.isVisible()) {
            return;
        }
        exitDialog = (ExitGameDialog) BaseDialogFragment.show(this, ExitGameDialog.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving goes through the
        // exit dialog.
        showExitDialog();
    }

    private void insertDefaultPassLevel() {
        PassLevelEntity passLevel = new PassLevelEntity();
        passLevel.setUserId(10000);
        // Stage 0 means that starting stage mode opens the first entry of levelList.
        passLevel.setPassStageId(0);
        viewModel.getInsertPassResult(passLevel).observe(this, res -> onDefaultPassLevelInserted(passLevel, res));
    }

    private void onDefaultPassLevelInserted(PassLevelEntity passLevel, Long res) {
        Logger.log(className, "insertDefaultPassLevel success passStageId is " + passLevel.getPassStageId());
    }

    private void onLevelsLoaded(List<GameLevelEntity> gameLevelEntityList) {
        // Stored and shared through AppContext even when null or empty, in which case a stage-mode
        // tap reloads instead of opening a level.
        this.levelList = gameLevelEntityList;
        AppContext.setGameLevels(levelList);
        // An empty table is treated as a first run: a default pass level is inserted and the asset
        // levels are imported.
        if (gameLevelEntityList == null || gameLevelEntityList.isEmpty()) {
            insertDefaultPassLevel();
            loadAllLevels();
        }
    }

    private void onPassLevelLoaded(PassLevelEntity passLevel) {
        Logger.log(className, "loadPassLevel : " + passLevel.getPassStageId());
        // passStageId is used directly as a list index, e.g. stage 0 opens levelList.get(0), so
        // the order of levelList is the stage order.
        GameActivity.start(this, levelList.get(passLevel.getPassStageId()));
    }

    private void onAllLevelsInserted(List<GameLevelEntity> data, List<Long> res) {
        this.levelList = data;
        AppContext.setGameLevels(levelList);
        Logger.log(className, "insertAllLevel success size is " + res.size());
    }
}
