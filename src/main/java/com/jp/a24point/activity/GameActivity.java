/*
 * Runs one 24-point puzzle screen: it shows a level's numbers in the game view, lets the player
 * pick one of four operator symbols from a horizontal list, and reacts when the game view reports
 * a right or wrong result. Levels arrive through the view model: once the level list loads, the
 * stored pass record for user 10000 picks which entry becomes currentLevel, and refreshLevel
 * pushes that level into the views. An optional gesture guide walks the player through cell and
 * operator taps. It uses a queue of guide steps, pixel targets computed when the window gains
 * focus, and expectedIndex, which blocks the other operator taps. A Handler chains the "again"
 * animation so the four cells reappear one after another.
 */
package com.jp.a24point.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AnalyticsHelper;
import ads.ClickThrottle;
import ads.RewardAdManager;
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

import app.AppContext;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the operator list's item listener and as the click listener for the screen's buttons,
 * so onItemClick and onClick receive every tap that this class handles.
 */
public class GameActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {

    private TextView resultHint;
    private RecyclerView operationList;


    /**
     * 当前关卡
     */
    GameLevelEntity currentLevel;
    private TextView levelHint;
    private StageDifficultyView difficultyView;
    private GameView gameView;
    private TextView howToPlayView;

    private ImageView restartIcon;

    private OperationSymbolAdapter operationAdapter;

    /**
     * -1 means no operator is selected; onItemClick and clearSelection keep at most one adapter
     * item marked selected at a time.
     */
    private int selectedIndex = -1; // 记录当前选中的 item 的位置

    // ========== 其他视图 ==========
    private ImageView gestureGuideView;

    // ========== 手势引导点 ==========
    // 第一步点击的引导点
    private int cellOneX, cellOneY;
    // 第二步点击的引导点
    private int cellTwoX, cellTwoY;
    // 第三步点击的引导点
    private int cellThreeX, cellThreeY;
    // 第四步点击的引导点
    private int cellFourX, cellFourY;
    // 操作符的引导点
    private int symbolY;
    /**
     * Screen X targets for the four operator slots, filled in by onWindowFocusChanged and read by
     * applyGuideGesture.
     */
    private int symbolOneX, symbolTwoX, symbolThreeX, symbolFourX;
    /**
     * Kept so that onNewIntent can dismiss a success dialog that is still showing before it loads
     * the new level.
     */
    private PassLevelSuccessDialog passDialog;
    /**
     * Question tokens of the current level; null until a level has been applied, which is why the
     * again button checks it.
     */
    private List<String> questionWords;
    private GameViewModel viewModel;
    private ActivityHandler messageHandler;
    // 当前引导手势
    private int gestureX, gestureY;
    /**
     * Operator position the guide currently points at; while the guide is active, onItemClick
     * rejects every other position, and -1 rejects all of them.
     */
    private int expectedIndex = -1; // 期待的索引


    /**
     * Guide steps consumed from the front by showNextGuide; resetGuideQueue refills it, so a guide
     * run can be restarted.
     */
    private final LinkedList<GestureGuideData> guideQueue = new LinkedList<>();
    private GuideRunnable guideRunnable;
    private boolean guideActive;
    /**
     * True from an "again" press until the fourth cell's bounce ends; during that time
     * onGameComplete(false) shows no wrong-answer feedback.
     */
    private boolean replaying = false;
    /**
     * Indexed directly by pass-stage id in applyPassLevel, so its order must match those ids.
     */
    private List<GameLevelEntity> levelList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap is dropped when ClickThrottle.checkInterval(100) returns true, which keeps rapid
        // double taps from toggling the selection twice.
        if (ClickThrottle.checkInterval(100)) {
            return;
        }
        // Selection must not change while the game view is animating, so taps during an animation
        // are ignored.
        if (gameView.isAnimating()) {
            return;
        }
        // In guide mode only the pointed-at operator counts. expectedIndex is cleared before the
        // tap is handled, so a repeat tap is refused until the next guide step sets it again.
        if (guideActive) {

            if (expectedIndex == -1 || expectedIndex != position) {
                return;
            }

            // 重置期望,防止二次点击
            expectedIndex = -1;
        }

        AudioPlayer.getInstance().playAsset(this, "music_card_click.mp3");
        // 1.如果当前已选中的 Item 就是当前点击的 Item，则取消选中该 Item
        if (selectedIndex == position) {
            // 取消选中
            OperationBean item = operationAdapter.getItem(position);
            item.setSelected(false);
            operationAdapter.notifyItemChanged(position); // 只刷新该 Item
            selectedIndex = -1; // 重置 selectedIndex
            return;
        }

        // 2.如果有已选中的 Item，则取消它的选中状态
        if (selectedIndex != -1) {
            OperationBean oldItem = operationAdapter.getItem(selectedIndex);
            oldItem.setSelected(false);
            // Only the changed rows are redrawn: the old selection here and the new one below,
            // instead of the whole list.
            operationAdapter.notifyItemChanged(selectedIndex); // 刷新之前选中的 Item
        }

        //3.选中当前点击的操作符
        OperationBean newItem = operationAdapter.getItem(position);
        newItem.setSelected(true);
        operationAdapter.notifyItemChanged(position); // 刷新当前选中的 Item


        // 4. 更新当前选中的索引
        selectedIndex = position;

        // 开始下一步引导
        showNextGuide();

    }

    @Override
    protected void beforeSetup() {

    }

    @Override
    protected void setup() {
        // The view model must exist before observeLevelList subscribes to it at the end of setup.
        viewModel = new ViewModelProvider(this).get(GameViewModel.class);


        initView();
        // currentLevel is still null at this point, so this returns at once; the level is shown
        // later, when observeLevelList delivers the list and applyPassLevel picks an entry.
        refreshLevel();
        onViewReady();
        observeLevelList();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    /**
     * Needs currentLevel. Example: a question of " 3 8 3 8 " trims to "3 8 3 8" and splits into
     * four tokens; a double space between numbers would yield an empty token.
     */
    void refreshLevel() {
        if (currentLevel == null) {
            return;
        }

        resultHint.setVisibility(View.INVISIBLE);
        levelHint.setText(getString(R.string.level_des, currentLevel.getGameId()));
        difficultyView.setLevel(currentLevel.getDifficulty());
        Logger.log(className, LevelLogFormatter.format(currentLevel));
        questionWords = Arrays.asList(currentLevel.getQuestion().trim().split(" "));

        // false is used for a fresh load, while the again button passes true for the same tokens.
        gameView.setMathList(questionWords, false);

        // 手势引导关闭
        guideActive = false;
        // The game view gets the same guide flag; with guideActive false, the check below takes
        // the else branch and hides the gesture icon.
        gameView.setGuide(guideActive);

        if (guideActive) {
            // Any pending guide start is removed before a new one is posted, so at most one
            // GuideRunnable waits for its 1000 ms delay.
            if (guideRunnable != null) {
                gameView.removeCallbacks(guideRunnable);
            }

            guideRunnable = new GuideRunnable();
            gameView.postDelayed(guideRunnable, 1000);
        } else {
            gestureGuideView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewReady() {

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_select_level).setOnClickListener(this);
        findViewById(R.id.ll_again).setOnClickListener(this);
        findViewById(R.id.ll_answer).setOnClickListener(this);
        findViewById(R.id.StageDifficultyView).setOnClickListener(this);

        gameView.setOnCompleteListener(this::onGameComplete);
        // Each of the four cell selections advances the guide by one step, and a cleared selection
        // drops the operator highlight so the list matches the game view.
        gameView.setOnActionUpListener(new GameView.OnActionUpListener() {
            @Override
            public void onCellOneSelected() {
                showNextGuide();
            }

            @Override
            public void onCellThreeSelected() {
                showNextGuide();
            }

            @Override
            public void onCellFourSelected() {
                showNextGuide();
            }

            @Override
            public void onSelectionCleared() {
                clearSelection();
            }

            @Override
            public void onCellTwoSelected() {
                showNextGuide();
            }
        });


    }

    @Override
    public void initView() {

        // The handler is created before any view is wired, so the again button can always send to
        // it.
        messageHandler = new ActivityHandler(this);
        RewardAdManager.getInstance().createAdNative(this);
        resultHint = findViewById(R.id.tv_result_hint);
        restartIcon = findViewById(R.id.iv_restart);
        levelHint = findViewById(R.id.tv_level);
        difficultyView = findViewById(R.id.StageDifficultyView);
        gameView = findViewById(R.id.gameView);
        operationList = findViewById(R.id.rv_operation);
        gestureGuideView = findViewById(R.id.iv_gesture_guide);
        howToPlayView = findViewById(R.id.tv_how_to_play);
        howToPlayView.setOnClickListener(this);
        operationAdapter = new OperationSymbolAdapter();
        // The game view and onItemClick share this adapter instance, so both see the same selected
        // item.
        gameView.setOperationSymbolAdapter(operationAdapter);

        operationAdapter.setOnItemClickListener(this);
        // 创建一个水平方向的 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        operationList.setLayoutManager(layoutManager);

        // 设置适配器
        operationList.setAdapter(operationAdapter);

        // Positions 0 to 3 hold +, -, *, /; guide operator positions and the symbol X targets rely
        // on this order.
        List operationBeans = buildOperations();
        operationAdapter.setList(operationBeans);
    }

    @Override
    protected void initData() {
        // Fills the guide queue with its full step list before any guide can run.
        resetGuideQueue();
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isThrottled()) {
            return;
        }
        // Again and answer wait until the level list and progress have loaded a level.
        if (v.getId() == R.id.ll_again && questionWords != null) {
            ViewAnimations.stopRotate();
            replaying = true;
            resultHint.setVisibility(View.INVISIBLE);
            gameView.setMathList(questionWords, true);
            clearSelection();
            messageHandler.sendEmptyMessage(1);

        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.ll_answer && currentLevel != null) {
            // Only for levels above 5 whose id is not AppContext.getUnlockedAnswerId() is the help
            // dialog shown first. Example: level 3 always opens the solution; level 8 opens it
            // only when the unlocked id is 8.
            if (AppContext.getUnlockedAnswerId() != currentLevel.getGameId() && currentLevel.getGameId() > 5) {
                Bundle bundle = new Bundle();
                bundle.putString("data", currentLevel.getAnswer());
                bundle.putInt("GameLevel.json", currentLevel.getGameId());
                BaseDialogFragment.showDialog(this, NeedHelpDialog.class,bundle);

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("data", currentLevel.getAnswer());
                bundle.putBoolean("hide_replay", false);
                BaseDialogFragment.showDialog(this, SolutionDialog.class, bundle);
            }
        } else if (v.getId() == R.id.StageDifficultyView) {
            BaseDialogFragment.show(this,StageDifficultyDialog.class);
        } else if (v.getId() == R.id.ll_select_level) {
            // Reads the pass record for user 10000 and opens the level picker one stage past the
            // last passed one.
            viewModel.getPassLevel(10000).observe(this, this::openNextLevel);
        } else if (v.getId() == R.id.tv_how_to_play) {
            // Reports an analytics event before opening the how-to-play screen.
            Map map = new HashMap<>();
            map.put("how_to_play", "how_to_play");
            AnalyticsHelper.reportEvent(this, "how_to_play", map);
            Make24GuideActivity.start(this);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending cell-chain messages are dropped so they do not run after the activity is
        // destroyed.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (passDialog != null) {
            passDialog.dismissAllowingStateLoss();
        }
        // Called when this activity is reused: the new level comes from the "data" extra. A
        // missing extra leaves currentLevel null, and refreshLevel then does nothing.
        currentLevel = (GameLevelEntity) intent.getSerializableExtra("data");
        resetGuideQueue();
        refreshLevel();
    }

    public static void start(Activity activity, GameLevelEntity entity) {
        Intent intent = new Intent(activity, GameActivity.class);
        // Uses the "data" key that onNewIntent reads back.
        intent.putExtra("data", entity);
        activity.startActivity(intent);
    }


    /**
     * 清除操作符选中状态
     */
    private void clearSelection() {
        // Does nothing when no operator is selected.
        if (selectedIndex != -1) {
            operationAdapter.getItem(selectedIndex).setSelected(false);
            operationAdapter.notifyItemChanged(selectedIndex);
            selectedIndex = -1;
        }
    }

    /**
     * 开始手势引导(提示用户如何操作)
     */
    private void showGestureGuide() {
        // Puts the icon 100 px below the first cell target and records that point as the start of
        // the next moveTo. The cell coordinates come from onWindowFocusChanged, so it must run
        // after that.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gestureGuideView.getLayoutParams();
        params.topMargin = cellOneY + 100;
        params.leftMargin = cellOneX;
        gestureGuideView.setLayoutParams(params);
        gestureGuideView.setVisibility(View.VISIBLE);
        gestureX = cellOneX;
        gestureY = cellOneY + 100;
    }


    /**
     * Shows one cell and bounces it; the end of each bounce sends the next cell's message. Ids
     * outside 1 to 4 are ignored.
     */
    private void showCell(int cellId) {
        switch (cellId) {
            case 1:
                View cellOne = gameView.getCellOne();
                cellOne.setVisibility(View.VISIBLE);
                ViewAnimations.playClickBounce(cellOne, () -> handleCellOneShown());
                break;
            case 2:
                View cellTwo = gameView.getCellTwo();
                cellTwo.setVisibility(View.VISIBLE);
                ViewAnimations.playClickBounce(cellTwo, () -> handleCellTwoShown());
                break;
            case 3:
                View cellThree = gameView.getCellThree();
                cellThree.setVisibility(View.VISIBLE);
                ViewAnimations.playClickBounce(cellThree, () -> handleCellThreeShown());
                break;
            case 4:
                View cellFour = gameView.getCellFour();
                cellFour.setVisibility(View.VISIBLE);
                ViewAnimations.playClickBounce(cellFour, () -> resetReplaying());
                break;
        }
    }

    /**
     * A static class with a weak reference, so queued messages do not keep the activity alive;
     * messages 1 to 4 map to showCell with the same number.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<GameActivity> activityRef;

        public ActivityHandler(GameActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
            GameActivity act = activityRef.get();
            if (act != null) {
                switch (msg.what) {
                    case 1:
                        act.showCell(1);
                        break;
                    case 2:
                        act.showCell(2);
                        break;
                    case 3:
                        act.showCell(3);
                        break;
                    case 4:
                        act.showCell(4);
                        break;
                }
            }
        }
    }

    private void resetReplaying() {
        replaying = false;
    }

    private void handleCellOneShown() {
        // The again sound plays once, when the first cell is shown, and then the chain continues
        // with cell two.
        AudioPlayer.getInstance().playAsset(getApplication(), "again.mp3");
        messageHandler.sendEmptyMessage(2);
    }

    private void handleCellTwoShown() {
        messageHandler.sendEmptyMessage(3);
    }

    private void handleCellThreeShown() {
        messageHandler.sendEmptyMessage(4);
    }

    /**
     * passStageId is used as an index into levelList. Example: with pass id 12, the first load
     * (-1) or a request for 15 gives get(12), and a request for 5 gives get(5). An index at or
     * beyond the list size makes get throw IndexOutOfBoundsException.
     */
    private void applyPassLevel(int incomingLevelId, PassLevelEntity passLevel) {
        int passedLevelId = passLevel.getPassStageId();
        if (incomingLevelId == -1 || incomingLevelId >= passedLevelId) {
            currentLevel = levelList.get(passedLevelId);
        } else {
            currentLevel = levelList.get(incomingLevelId);
        }

        refreshLevel();
    }

    private void insertPassLevel(int id) {
        Logger.log("TAG", "-------------insertPassLevel----------" + id);
        // Ids from 1362 upward are never stored; for lower ids, a record for user 10000 is
        // inserted, and a log line is written when the insert result arrives.
        if (id >= 1362) {
            return;
        }
        PassLevelEntity entity = new PassLevelEntity();
        entity.setUserId(10000);
        entity.setPassStageId(id);
        viewModel.getInsertPassResult(entity).observe(this, result -> logInsertSuccess(entity, result));

    }

    private void logInsertSuccess(PassLevelEntity entity, Long result) {
        Logger.log(className, "insertDefaultPassLevel success passStageId is " + entity.getPassStageId());
    }


    /**
     * On success it shows the answer dialog, hooks its buttons to this activity, and then checks
     * the stored pass record. On failure, outside a replay, it plays the wrong sound, shows the
     * hint and spins the restart icon.
     */
    private void onGameComplete(boolean complete) {
        if (complete) {
            Bundle bundle = new Bundle();
            bundle.putString("data", currentLevel.getAnswer());
            bundle.putInt("game_id", currentLevel.getGameId());
            passDialog = BaseDialogFragment.showDialog(this, PassLevelSuccessDialog.class, bundle);
            passDialog.setListener(new PassLevelListener(this));

            //保存通过的关卡
            viewModel.getPassLevel(10000).observe(this, passLevelEntity -> ensurePassLevel(passLevelEntity));
        } else {
            if (!replaying) {

                AudioPlayer.getInstance().playAsset(this, "music_wrong.mp3");
                resultHint.setVisibility(View.VISIBLE);
                ViewAnimations.startRotate(restartIcon);
            }
        }
    }

    /**
     * A record is written only when the finished level's id is at least the stored pass id.
     * Example: with 12 stored, finishing 12 inserts 12, and finishing 9 writes nothing.
     */
    private void ensurePassLevel(PassLevelEntity passLevel) {
        int passID = passLevel.getPassStageId();
        if (currentLevel.getGameId() >= passID) {
            insertPassLevel(currentLevel.getGameId());
        }
    }

    private void openNextLevel(PassLevelEntity passLevel) {
        // The level picker opens at the stage after the last passed one.
        LevelActivity.launch(this, passLevel.getPassStageId() + 1);
    }

    private void observeLevelList() {
        viewModel.getGameLevels().observe(this, this::onLevelsLoaded);
    }


    private void onLevelsLoaded(List<GameLevelEntity> list) {
        levelList = list;
        // With no levels there is nothing to show, so the screen closes before any indexing into
        // the list.
        if (list.isEmpty()) {
            finish();
            return;
        }
        Logger.log(className, list.get(0).getQuestion() + list.get(0).getGameId());

        loadLevel();
    }

    private void loadLevel() {
        observeStageLevel(-1);
    }

    /**
     * targetStage -1 means "use the pass record as is"; it is package-private so PassLevelListener
     * can load the next stage.
     */
    final void observeStageLevel(int targetStage) {
        viewModel.getPassLevel(10000).observe(this, passLevel -> applyPassLevel(targetStage, passLevel));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Guide targets need laid-out sizes, which exist once the window has focus, and they are
        // recomputed on every focus gain. Cards form a 2x2 grid of squares (rootWidth - 12dp) / 2
        // wide. Example: rootWidth 1000 px at 3x density gives 36 px spacing and 482 px cards, so
        // cellOneX = left + (482 - iconWidth) / 2.
        if (hasFocus) {
            float rootLeft = gameView.getX();
            float rootTop = gameView.getY();


            float operationLeft = operationList.getX();
            float operationTop = operationList.getY();

            //引导图标的大小
            int guideIconWidth = gestureGuideView.getWidth();

            //根布局的宽
            int rootWidth = gameView.getWidth();

            //根布局的高
            int rootHeight = gameView.getHeight();

            //根布局内卡片间的间隔
            int cardSpace = 12;
            int cardSpacePX = DensityUtils.dpToPx(cardSpace);

            int cardWidthPX = (rootWidth - cardSpacePX) / 2;

            // 引导手势点到的四个Card的左上角坐标
            cellOneY = (int) rootTop + cardWidthPX - gestureGuideView.getHeight() / 2;
            cellOneX = (int) (rootLeft + (cardWidthPX - guideIconWidth) / 2);

            cellTwoY = (int) rootTop + cardWidthPX - gestureGuideView.getHeight() / 2;
            cellTwoX = (int) (rootLeft + cardWidthPX + cardSpacePX + (cardWidthPX - guideIconWidth) / 2);

            // The second row's Y adds one card width and the spacing, so the icon sits near the
            // bottom edge of the lower cards.
            cellThreeY = (int) rootTop + cardWidthPX + cardSpacePX + cardWidthPX - gestureGuideView.getHeight() / 2;
            cellThreeX = (int) (rootLeft + (cardWidthPX - guideIconWidth) / 2);

            cellFourY = (int) rootTop + cardWidthPX + cardSpacePX + cardWidthPX - gestureGuideView.getHeight() / 2;
            cellFourX = (int) (rootLeft + cardWidthPX + cardSpacePX + (cardWidthPX - guideIconWidth) / 2);

            //配置symbol坐标
            //每个symbol的size
            int symbolSize = DensityUtils.dpToPx(80);
            // Operator slots are taken to be 80dp wide and to start at 0, 80, 160 and 240dp from
            // the list's left; the icon rises by a third of its height above the slot bottom.
            symbolY = (int) operationTop + symbolSize - gestureGuideView.getHeight() / 3;
            symbolOneX = (int) ((symbolSize - guideIconWidth) / 2 + operationLeft);

            symbolTwoX = (int) (symbolSize + operationLeft + (symbolSize - guideIconWidth) / 2);

            symbolThreeX = (int) (DensityUtils.dpToPx(160) + operationLeft + (symbolSize - guideIconWidth) / 2);

            symbolFourX = (int) (operationLeft + DensityUtils.dpToPx(240) + (symbolSize - guideIconWidth) / 2);
        }
    }

    private void setGesturePosition(int gestureX, int gestureY) {
        this.gestureX = gestureX;
        this.gestureY = gestureY;
    }

    public List buildOperations() {
        List operationBeans = new ArrayList<>();

        OperationBean op1 = new OperationBean();
        op1.setType(0);
        op1.setOperation("+");
        operationBeans.add(op1);

        OperationBean op2 = new OperationBean();
        op2.setType(1);
        op2.setOperation("-");
        operationBeans.add(op2);

        OperationBean op3 = new OperationBean();
        op3.setType(2);
        op3.setOperation("*");
        operationBeans.add(op3);

        OperationBean op4 = new OperationBean();
        op4.setOperation("/");
        op4.setType(3);
        operationBeans.add(op4);

        return operationBeans;
    }

    private void startSymbolBreathing(int position) {
        // Returns null when that row is not bound yet, and then no breathing animation starts.
        ImageView iconView = (ImageView) operationAdapter.getViewByPosition(position,R.id.iv_operation);

        if (iconView != null) {
            ViewAnimations.startBreathing(iconView);
        }
    }

    private void applyGuideGesture(int guideType, int position) {
        // Stops the previous symbol's breathing. A cell step loops that cell's animation and lets
        // only that cell be tapped; an operator step breathes the symbol and sets expectedIndex.
        // An unknown type or position leaves the target at 0,0.
        ViewAnimations.stopBreathing();
        int targetX = 0, targetY = 0;

        if (guideType == GestureGuideData.TYPE_CELL) {
            switch (position) {
                case 0:
                    targetX = cellOneX;
                    targetY = cellOneY;
                    ViewAnimations.startLoop(gameView.getCellOne());
                    gameView.setCanClickCellId(R.id.cell_one);
                    break;
                case 1:
                    targetX = cellTwoX;
                    targetY = cellTwoY;
                    ViewAnimations.startLoop(gameView.getCellTwo());
                    gameView.setCanClickCellId(R.id.cell_two);
                    break;
                case 2:
                    targetX = cellThreeX;
                    targetY = cellThreeY;
                    ViewAnimations.startLoop(gameView.getCellThree());
                    gameView.setCanClickCellId(R.id.cell_three);
                    break;
                case 3:
                    targetX = cellFourX;
                    targetY = cellFourY;
                    ViewAnimations.startLoop(gameView.getCellFour());
                    gameView.setCanClickCellId(R.id.cell_four);
                    break;
                default:
                    break;
            }
        } else if (guideType == GestureGuideData.TYPE_OPERATION) {
            switch (position) {
                case 0:
                    targetX = symbolOneX;
                    targetY = symbolY;
                    startSymbolBreathing(0);
                    expectedIndex = 0;
                    break;
                case 1:
                    targetX = symbolTwoX;
                    targetY = symbolY;
                    startSymbolBreathing(1);
                    expectedIndex = 1;
                    break;
                case 2:
                    targetX = symbolThreeX;
                    targetY = symbolY;
                    startSymbolBreathing(2);
                    expectedIndex = 2;
                    break;
                case 3:
                    targetX = symbolFourX;
                    targetY = symbolY;
                    startSymbolBreathing(3);
                    expectedIndex = 3;
                    break;
                default:
                    break;
            }
        }

        // Copies are needed for the lambda; the new position is stored only when the move ends, so
        // it becomes the start of the following move.
        int finalTargetX = targetX, finalTargetY = targetY;
        ViewAnimations.moveTo(gestureGuideView, gestureX, gestureY, targetX, targetY, () -> {
            setGesturePosition(finalTargetX, finalTargetY);
        });
    }


    private void showNextGuide() {
        // 引导队列为空或引导关闭时隐藏引导手势
        if (guideQueue.isEmpty() || !guideActive) {
            gestureGuideView.setVisibility(View.GONE);
            return;
        }

        // Peeks at the head and removes it only after the step has been applied; a null head stays
        // queued and nothing is shown.
        GestureGuideData guideData = guideQueue.getFirst();
        if (guideData == null) {
            return;
        }

        applyGuideGesture(guideData.getGestureGuideType(), guideData.getPosition());
        // 移除处理完的数据
        guideQueue.removeFirst();

    }

    final void resetGuideQueue() {
        // Eight steps: cell 0, "+", cell 1, cell 2, "/", cell 1, "*", cell 3, following the
        // operator order from buildOperations.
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
     * First places the icon at its starting point, then animates it to the first queued step.
     */
    private class GuideRunnable implements Runnable {
        @Override
        public void run() {
            showGestureGuide();
            showNextGuide();
        }
    }

}
