/*
 * Routes the success dialog's buttons back into GameActivity: replay reloads the same level with a
 * fresh guide queue, and next stage resolves the level again from the pass record.
 */
package com.jp.a24point.activity;

import com.jp.a24point.dialog.PassLevelSuccessDialog;

class PassLevelListener implements PassLevelSuccessDialog.StageListener {
    final GameActivity host;

    PassLevelListener(GameActivity activity) {
        host = activity;
    }

    @Override
    public void onReplay() {
        host.resetGuideQueue();
        host.refreshLevel();
    }

    @Override
    public void onNextStage() {
        host.observeStageLevel(host.currentLevel.getGameId());
    }
}
