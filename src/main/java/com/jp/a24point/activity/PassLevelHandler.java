/*
 * Forwards the success dialog's choices to GameActivity1. Replay resets the tutorial queue and
 * redraws the level, and next stage reloads progress using the current gameId.
 */
package com.jp.a24point.activity;

import com.jp.a24point.dialog.PassLevelSuccessDialog;

class PassLevelHandler implements PassLevelSuccessDialog.StageListener {
    private final GameActivity1 host;

    PassLevelHandler(GameActivity1 host) {
        this.host = host;
    }

    @Override
    public void onReplay() {
        host.resetGestureQueue();
        host.showLevel();
    }

    @Override
    public void onNextStage() {
        host.observeProgress(host.currentLevelEntity.getGameId());
    }
}
