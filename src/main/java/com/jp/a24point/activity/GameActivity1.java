/*
 * Runs one 24-point level screen. It loads every level and the saved progress for user 10000
 * through GameViewModel, picks the current level, hands that level's numbers to GameView, and lets
 * the player pick one of four operators from a horizontal list. Level 1 turns on a tutorial. A
 * queue of steps moves a hand hint between the cells and the operators. Each GameView cell
 * selection and each accepted operator tap pops the next step. A finished level opens a success
 * dialog whose PassLevelHandler calls back into showLevel, resetGestureQueue and observeProgress,
 * and progress is written only when it does not go down.
 */
package com.jp.a24point.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ClickThrottle;
import ads.ToastHelper;
import ads.ViewAnimations;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jp.a24point.GameView;
import com.jp.a24point.OperationBean;
import com.jp.a24point.adapter.OperationSymbolAdapter;
import com.jp.a24point.core.AudioPlayer;
import com.jp.a24point.data.GameViewModel;
import com.jp.a24point.data.GestureGuideData;
import com.jp.a24point.dialog.NeedHelpDialog;
import com.jp.a24point.dialog.PassLevelSuccessDialog;
import com.jp.a24point.dialog.SolutionDialog;
import com.jp.a24point.dialog.StageDifficultyDialog;
import com.jp.a24point.ui.StageDifficultyView;
import com.make24.modulecommon.base.BaseActivity;
import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;
import com.math.make24.R;

import util.DensityUtils;
import util.LevelLogFormatter;
import util.Logger;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class GameActivity1 extends BaseActivity implements OnItemClickListener, View.OnClickListener {

    private GameViewModel viewModel;
    private TextView tvLevel;
    private StageDifficultyView stageDifficultyView;
    private GameView gameView;
    private RecyclerView rvOperation;

    private OperationSymbolAdapter operationSymbolAdapter;
    private List<GameLevelEntity> levelDataList;
    private List<String> questions;
    GameLevelEntity currentLevelEntity;
    private PassLevelSuccessDialog passSuccessDialog;

    /**
     * Adapter position of the selected operator, or -1 when none. At most one operator is
     * selected, because onItemClick clears the old one before marking the new one.
     */
    private int selectedPosition = -1;

    /**
     * Tutorial steps in play order. resetGestureQueue fills it and showGuideIfNeeded consumes it
     * from the front; once it is empty, the hint is hidden.
     */
    private final LinkedList<GestureGuideData> guideQueue = new LinkedList<>();
    /**
     * True only while the shown level's gameId is 1. It is set in showLevel and gates both the
     * hint and the operator-tap filter.
     */
    private boolean inGuide;
    /**
     * Operator position the tutorial currently accepts, or -1 when no operator step is active.
     * playGestureGuide sets it, and onItemClick clears it after the matching tap.
     */
    private int guideIndex = -1;
    private GuideRefreshTask guideRefreshTask;
    private ImageView ivGestureGuide;
    /**
     * Hint margins for each target, in the hint's parent layout, computed in onWindowFocusChanged.
     * They stay 0 until the window first gains focus.
     */
    private int initialCellLeft;
    private int initialCellTop;

    private int cellTwoLeft;
    private int cellTwoTop;
    private int cellThreeLeft;
    private int cellThreeTop;
    private int cellFourLeft;
    private int cellFourTop;
    private int operationLeft0;
    private int operationLeft1;
    private int operationLeft2;
    private int operationLeft3;
    private int operationTop;

    /**
     * End point of the last finished hint animation; the next animation starts from here.
     */
    private int lastTargetLeftMargin;
    private int lastTargetTopMargin;
    private TextView tvHowToPlay;

    // Puts the gesture hint below the first cell and starts the tutorial steps.
    private class GuideRefreshTask implements Runnable {

        @Override
        public void run() {
            ivGestureGuide.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivGestureGuide.getLayoutParams();
            params.leftMargin = initialCellLeft;
            // The hint starts 100 px below the first cell, so the first step, which targets that
            // cell, slides it up onto it.
            params.topMargin = initialCellTop + 100;
            ivGestureGuide.setLayoutParams(params);
            // Recorded as the last end point, so playGestureGuide animates from this spot rather
            // than from 0, 0.
            lastTargetLeftMargin = initialCellLeft;
            lastTargetTopMargin = initialCellTop + 100;
            showGuideIfNeeded();
        }
    }

    @Override
    protected void beforeSetup() {

    }

    @Override
    protected void setup() {
        // Created before anything else, since the level list and the saved progress both come from
        // this view model.
        viewModel = new ViewModelProvider(this).get(GameViewModel.class);
        initView();
        // currentLevelEntity is still null here, so this call returns at once. The real level
        // appears when the observers started by getGameLevelList fire.
        showLevel();
        onViewReady();
        getGameLevelList();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game1;
    }


    @Override
    public void onViewReady() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.fl_select_level).setOnClickListener(this);
        findViewById(R.id.fl_restart).setOnClickListener(this);
        findViewById(R.id.fl_help).setOnClickListener(this);
        findViewById(R.id.StageDifficultyView).setOnClickListener(this);
        // GameView reports each finished attempt here, whether it succeeded or not.
        gameView.setOnCompleteListener(this::onPass);
        // Each cell selection advances the tutorial by one step. Outside the tutorial,
        // showGuideIfNeeded only hides the hint.
        gameView.setOnActionUpListener(new GameView.OnActionUpListener() {
            @Override
            public void onCellOneSelected() {
                showGuideIfNeeded();
            }


            @Override
            public void onCellThreeSelected() {
                showGuideIfNeeded();
            }

            @Override
            public void onCellFourSelected() {
                showGuideIfNeeded();
            }

            @Override
            public void onSelectionCleared() {
                // Keeps the operator list in step when GameView drops its own selection.
                clearSelection();
            }

            @Override
            public void onCellTwoSelected() {
                showGuideIfNeeded();

            }
        });
    }

    @Override
    public void initView() {
        tvLevel = findViewById(R.id.tv_level);
        stageDifficultyView = findViewById(R.id.StageDifficultyView);
        gameView = findViewById(R.id.gameView);
        rvOperation = findViewById(R.id.rv_operation);
        ivGestureGuide = findViewById(R.id.iv_gesture_guide);
        tvHowToPlay = findViewById(R.id.tv_how_to_play);
        tvHowToPlay.setOnClickListener(this);
        operationSymbolAdapter = new OperationSymbolAdapter();
        gameView.setOperationSymbolAdapter(operationSymbolAdapter);
        operationSymbolAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvOperation.setLayoutManager(layoutManager);
        rvOperation.setAdapter(operationSymbolAdapter);
        // List order gives the operators positions 0 to 3. guideIndex, highlightOperationSymbol
        // and the operationLeft fields all index by these positions.
        operationSymbolAdapter.setList(createOperations());
    }

    @Override
    protected void initData() {
        // Fills the tutorial queue; showLevel only makes use of it when level 1 is shown.
        resetGestureQueue();

    }

    @Override
    public void onClick(View v) {
        // 统一点击防抖检查
        if (ClickThrottle.isThrottled()) {
            return;
        }
        int id = v.getId();
        // Restart and help wait until the level list and progress have loaded a level.
        if (id == R.id.fl_restart && questions != null) {
            // Level 1 refuses a restart with a toast. A restart touches neither the tutorial queue
            // nor the hint.
            if (currentLevelEntity != null && currentLevelEntity.getGameId() == 1) {
                ToastHelper.showToast("Follow the guided tutorial");
                return;
            }
            // Redraws the same numbers from the saved question list and drops any operator
            // selection.
            gameView.setMathList(questions, false);
            clearSelection();

        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.fl_help && currentLevelEntity != null) {
            // If this level's answer is unlocked, the solution dialog opens at once. Otherwise
            // NeedHelpDialog receives the answer together with the level id.
            if (AppContext.getUnlockedAnswerId() == currentLevelEntity.getGameId()) {
                Bundle bundle = new Bundle();
                bundle.putString("data", currentLevelEntity.getAnswer());
                bundle.putBoolean("hide_replay", false);
                BaseDialogFragment.showDialog(this, SolutionDialog.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("data", currentLevelEntity.getAnswer());
                bundle.putInt("GameLevel.json", currentLevelEntity.getGameId());
                BaseDialogFragment.showDialog(this, NeedHelpDialog.class, bundle);
            }
        } else if (id == R.id.StageDifficultyView) {
            BaseDialogFragment.show(this, StageDifficultyDialog.class);

        } else if (id == R.id.fl_select_level) {
            // Opens the level picker at the saved passStageId plus one. For example, a saved 4
            // opens it with 5, which LevelActivity uses to choose its starting page.
            viewModel.getPassLevel(10000).observe(this, passLevelEntity -> {
                LevelActivity.launch(this, passLevelEntity.getPassStageId() + 1);
            });
        } else if (id == R.id.tv_how_to_play) {
            Make24GuideActivity.start(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Closes a success dialog still showing from the previous level before the new level is
        // drawn.
        if (passSuccessDialog != null) {
            passSuccessDialog.dismissAllowingStateLoss();
        }
        // A missing extra leaves currentLevelEntity null, and showLevel then does nothing.
        currentLevelEntity = (GameLevelEntity) intent.getSerializableExtra("data");
        // Restarts the tutorial from its first step in case the new level is level 1.
        resetGestureQueue();
        showLevel();
    }

    void showLevel() {
        if (currentLevelEntity == null) {
            return;
        }
        tvLevel.setText(getString(R.string.level_des, currentLevelEntity.getGameId()));
        stageDifficultyView.setLevel(currentLevelEntity.getDifficulty());
        Logger.log(className, LevelLogFormatter.format(currentLevelEntity));
        // The question is trimmed, then split on single spaces; for example, "3 8 8 3" gives four
        // entries. The list is kept so restart can redraw the same numbers.
        questions = Arrays.asList(currentLevelEntity.getQuestion().trim().split(" "));
        gameView.setMathList(questions, false);
        inGuide = currentLevelEntity.getGameId() == 1;
        // GameView is told whether it is in tutorial mode, for the same gameId 1 test.
        gameView.setGuide(inGuide);
        if (inGuide) {
            // Cancels a task still pending from an earlier call. Otherwise a quick replay would
            // run two tasks, and each would pop a step.
            if (guideRefreshTask != null) {
                gameView.removeCallbacks(guideRefreshTask);
            }
            guideRefreshTask = new GuideRefreshTask();
            // Runs one second later. The task reads the hint margins that onWindowFocusChanged
            // fills in.
            gameView.postDelayed(guideRefreshTask, 1000);
        }
    }

    private void showGuideIfNeeded() {
        // An empty queue or a non-tutorial level hides the hint, which ends the tutorial's visible
        // flow.
        if (guideQueue.isEmpty() || !inGuide) {
            ivGestureGuide.setVisibility(View.GONE);
            return;
        }
        // The step is removed only after it is played, so each call advances exactly one step. For
        // example, the third call plays cell position 1.
        GestureGuideData guideData = guideQueue.getFirst();
        if (guideData != null) {
            playGestureGuide(guideData.getGestureGuideType(), guideData.getPosition());
            guideQueue.removeFirst();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hint targets are recomputed each time focus returns. The board is treated as two cells
        // per row with a 12 dp gap, and cellWidth serves as both width and height.
        if (hasFocus) {
            float gameViewX = gameView.getX();
            float gameViewY = gameView.getY();
            float rvOperationX = rvOperation.getX();
            float rvOperationY = rvOperation.getY();
            int guideWidth = ivGestureGuide.getWidth();
            int gameViewWidth = gameView.getWidth();
            int spacing = DensityUtils.dpToPx(12);
            // Example: a 600 px board with a 36 px gap gives cellWidth (600 - 36) / 2 = 282.
            int cellWidth = (gameViewWidth - spacing) / 2;
            // The top-row targets are measured from one cell width below the board's y.
            int topRowCenterY = (int) gameViewY + cellWidth;
            // (cellWidth - guideWidth) / 2 centres the hint across a cell. With a 90 px hint that
            // is 96 from the board's x; the right column adds 282 + 36, giving 414.
            int leftCenterX = (int) (gameViewX + (cellWidth - guideWidth) / 2);
            int rightCenterX = (int) (gameViewX + cellWidth + spacing + (cellWidth - guideWidth) / 2);
            initialCellLeft = leftCenterX;
            // Half the hint height is subtracted so the hint's centre sits on that y.
            initialCellTop = topRowCenterY - ivGestureGuide.getHeight() / 2;
            cellTwoLeft = rightCenterX;
            cellTwoTop = topRowCenterY - ivGestureGuide.getHeight() / 2;
            // The bottom row lies one gap and one more cell width lower.
            int bottomRowY = topRowCenterY + spacing + cellWidth;
            cellThreeLeft = leftCenterX;
            cellThreeTop = bottomRowY - ivGestureGuide.getHeight() / 2;
            cellFourLeft = rightCenterX;
            cellFourTop = bottomRowY - ivGestureGuide.getHeight() / 2;
            // Operator slots are taken as 80 dp wide, starting at the list's x. Each left value
            // centres the hint in slot 0 to 3, and the top sits 80 dp below the list's top, minus
            // a third of the hint height.
            operationTop = (int) rvOperationY + DensityUtils.dpToPx(80) - ivGestureGuide.getHeight() / 3;
            operationLeft0 = (int) (rvOperationX + (DensityUtils.dpToPx(80) - guideWidth) / 2);
            operationLeft1 = (int) (rvOperationX + DensityUtils.dpToPx(80) + (DensityUtils.dpToPx(80) - guideWidth) / 2);
            operationLeft2 = (int) (rvOperationX + DensityUtils.dpToPx(160) + (DensityUtils.dpToPx(80) - guideWidth) / 2);
            operationLeft3 = (int) (rvOperationX + DensityUtils.dpToPx(240) + (DensityUtils.dpToPx(80) - guideWidth) / 2);
        }
    }

    /**
     * Builds + - * / in that order, each with a type equal to its list position.
     */
    public List<OperationBean> createOperations() {
        List<OperationBean> operations = new ArrayList<>();
        OperationBean operation0 = new OperationBean();
        operation0.setType(0);
        operation0.setOperation("+");
        operations.add(operation0);
        OperationBean operation1 = new OperationBean();
        operation1.setType(1);
        operation1.setOperation("-");
        operations.add(operation1);
        OperationBean operation2 = new OperationBean();
        operation2.setType(2);
        operation2.setOperation("*");
        operations.add(operation2);
        OperationBean operation3 = new OperationBean();
        operation3.setOperation("/");
        operation3.setType(3);
        operations.add(operation3);
        return operations;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within 100 ms of the previous one are dropped, as are taps while GameView animates.
        if (ClickThrottle.checkInterval(100)) return;
        if (gameView.isAnimating()) {
            return;
        }
        // In the tutorial, only the operator the current step points at responds. Clearing
        // guideIndex means a second tap on it waits for the next operator step.
        if (inGuide) {
            if (guideIndex == -1 || guideIndex != position) {
                return;
            }
            guideIndex = -1;
        }
        AudioPlayer.getInstance().playAsset(this, "music_card_click.mp3");

        // Tapping the selected operator again deselects it and returns without advancing the
        // tutorial.
        if (selectedPosition == position) {
            operationSymbolAdapter.getItem(position).setSelected(false);
            operationSymbolAdapter.notifyItemChanged(position);
            selectedPosition = -1;
            return;
        }
        // The old selection is cleared first, so only one operator stays marked.
        if (selectedPosition != -1) {
            operationSymbolAdapter.getItem(selectedPosition).setSelected(false);
            operationSymbolAdapter.notifyItemChanged(selectedPosition);
        }

        operationSymbolAdapter.getItem(position).setSelected(true);
        operationSymbolAdapter.notifyItemChanged(position);
        selectedPosition = position;
        // Only a new selection advances the tutorial.
        showGuideIfNeeded();

    }

    /**
     * Eight steps: cell 0, operator 0, cell 1, cell 2, operator 3, cell 1, operator 2, cell 3.
     * Cell positions 0 to 3 are the four board cells; operator positions are the list positions of
     * + - * /.
     */
    final void resetGestureQueue() {
        // Cleared first, so a replay or a new level begins the tutorial from its first step.
        guideQueue.clear();
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_CELL).setPosition(0));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_OPERATION).setPosition(0));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_CELL).setPosition(1));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_CELL).setPosition(2));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_OPERATION).setPosition(3));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_CELL).setPosition(1));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_OPERATION).setPosition(2));
        guideQueue.add(new GestureGuideData().setGestureGuideType(GestureGuideData.TYPE_CELL).setPosition(3));
    }


    /**
     * Stores the given level as passStageId for user 10000. The observer only logs. The last
     * level is never stored, since applySavedLevel opens the saved value as a list index.
     */
    private void insertPassLevel(int gameId) {
        // Example: with 100 levels, gameId 100 returns here while 99 is stored.
        if (gameId >= levelDataList.size()) {
            return;
        }
        PassLevelEntity passLevelEntity = new PassLevelEntity();
        passLevelEntity.setUserId(10000);
        passLevelEntity.setPassStageId(gameId);
        viewModel.getInsertPassResult(passLevelEntity).observe(this, aLong -> {
            Logger.log(className, "insertDefaultPassLevel success passStageId is " + passLevelEntity.getPassStageId());
        });
    }

    /**
     * jumpLevelId is -1 for plain loading. Otherwise it is a level id to open if it is below the
     * saved progress.
     */
    final void observeProgress(int jumpLevelId) {
        viewModel.getPassLevel(10000).observe(this, passLevelEntity -> {
            applySavedLevel(jumpLevelId, passLevelEntity);
        });
    }


    private void applySavedLevel(int jumpLevelId, PassLevelEntity passLevel) {
        int saved = passLevel.getPassStageId();
        // Example: saved 5 with jumpLevelId 3 loads index 3, while jumpLevelId 5 or -1 loads index
        // 5. Both values index levelDataList directly.
        if (jumpLevelId != -1 && jumpLevelId < saved) {
            currentLevelEntity = levelDataList.get(jumpLevelId);
        } else {
            currentLevelEntity = levelDataList.get(saved);
        }
        showLevel();
    }

    private void highlightOperationSymbol(int index) {
        // getViewByPosition gives null when the item's view is not bound, and the highlight is
        // then skipped.
        ImageView operationSymbolImageView = (ImageView) operationSymbolAdapter.getViewByPosition(index, R.id.iv_operation);
        if (operationSymbolImageView != null) {
            ViewAnimations.startBreathing(operationSymbolImageView);
        }
    }


    private void showPassDialog(boolean isSuccess) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putString("data", currentLevelEntity.getAnswer());
            // The dialog is kept so onNewIntent can dismiss it when another level arrives.
            passSuccessDialog = BaseDialogFragment.showDialog(this, PassLevelSuccessDialog.class, bundle);
            // The handler routes the replay and next-stage choices back into this activity.
            passSuccessDialog.setListener(new PassLevelHandler(this));
            recordPassProgress();
        } else {
            AudioPlayer.getInstance().playAsset(this, "music_wrong.mp3");
        }
    }


    private void recordPassProgress() {
        viewModel.getPassLevel(10000).observe(this, passLevelEntity -> {
            // Writes only when this level is at or past the saved value, so replaying an older
            // level never lowers it. For example, with 5 saved, passing 3 writes nothing and
            // passing 5 writes 5.
            if (currentLevelEntity.getGameId() >= passLevelEntity.getPassStageId()) {
                insertPassLevel(currentLevelEntity.getGameId());
            }
        });

    }

    private void getGameLevelList() {
        viewModel.getGameLevels().observe(this, gameLevelEntities -> {
            levelDataList = gameLevelEntities;
            // No levels means nothing to play, so the screen closes.
            if (gameLevelEntities.isEmpty()) {
                finish();
                return;
            }
            Logger.log(className, gameLevelEntities.get(0).getQuestion() + gameLevelEntities.get(0).getGameId());
            // -1 means no jump: the saved progress alone picks the level.
            observeProgress(-1);
        });
    }

    private void clearSelection() {
        // Nothing happens when no operator is selected.
        if (selectedPosition != -1) {
            operationSymbolAdapter.getItem(selectedPosition).setSelected(false);
            operationSymbolAdapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    private void onPass(boolean isSuccess) {
        showPassDialog(isSuccess);
    }

    /**
     * Moves the hint from its last end point to this step's target. Type 1 loops an animation on a
     * cell and lets only that cell be tapped. Type 2 makes an operator breathe and sets
     * guideIndex. Any other type or position leaves the target at 0, 0.
     */
    private void playGestureGuide(int type, int position) {
        int targetLeftMargin = 0;
        int targetTopMargin = 0;
        // Stops any breathing left from an earlier operator step before the new target is chosen.
        ViewAnimations.stopBreathing();

        if (type == GestureGuideData.TYPE_CELL) {
            switch (position) {
                case 0:
                    targetTopMargin = initialCellTop;
                    targetLeftMargin = initialCellLeft;
                    ViewAnimations.startLoop(gameView.getCellOne());
                    gameView.setCanClickCellId(R.id.cell_one);

                    break;
                case 1:
                    targetTopMargin = cellTwoTop;
                    targetLeftMargin = cellTwoLeft;
                    ViewAnimations.startLoop(gameView.getCellTwo());
                    gameView.setCanClickCellId(R.id.cell_two);


                    break;
                case 2:
                    targetTopMargin = cellThreeTop;
                    targetLeftMargin = cellThreeLeft;
                    ViewAnimations.startLoop(gameView.getCellThree());
                    gameView.setCanClickCellId(R.id.cell_three);

                    break;
                case 3:
                    targetTopMargin = cellFourTop;
                    targetLeftMargin = cellFourLeft;
                    ViewAnimations.startLoop(gameView.getCellFour());
                    gameView.setCanClickCellId(R.id.cell_four);

                    break;
            }
        } else if (type == GestureGuideData.TYPE_OPERATION) {
            switch (position) {
                case 0:
                    targetTopMargin = operationTop;
                    targetLeftMargin = operationLeft0;
                    highlightOperationSymbol(0);
                    // onItemClick now accepts a tap only at this position.
                    guideIndex = 0;
                    break;
                case 1:
                    targetTopMargin = operationTop;
                    targetLeftMargin = operationLeft1;
                    highlightOperationSymbol(1);
                    guideIndex = 1;
                    break;
                case 2:
                    targetTopMargin = operationTop;
                    targetLeftMargin = operationLeft2;
                    highlightOperationSymbol(2);
                    guideIndex = 2;
                    break;
                case 3:
                    targetTopMargin = operationTop;
                    targetLeftMargin = operationLeft3;
                    highlightOperationSymbol(3);
                    guideIndex = 3;
                    break;
            }
        }

        final int finalTopMargin = targetTopMargin;
        final int finalLeftMargin = targetLeftMargin;
        // The lastTarget fields update only when the move finishes. A step started mid-move
        // therefore animates from the previous recorded end point, not from where the hint is
        // drawn.
        ViewAnimations.moveTo(ivGestureGuide, lastTargetLeftMargin, lastTargetTopMargin, targetLeftMargin, targetTopMargin, () -> {
            lastTargetLeftMargin = finalLeftMargin;
            lastTargetTopMargin = finalTopMargin;

        });
    }


}
