/*
 * Plays a scripted tutorial that solves the fixed question 1 1 6 8 by moving a hand image over the
 * cards and operator buttons. initView fills gestureQueue with eight steps; after the first window
 * focus the target coordinates are measured, and message 0 on the static GuideHandler shows the
 * hand. Each step moves the hand, then the handler delays a tap effect on a card or operator. Its
 * callback either pulls the next step or slides two cards together, and CalcAnimationListener
 * writes the computed value into the target card. A "24" result rebuilds the cells and starts the
 * script over; onPause stops it and onResume restarts it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ViewAnimations;

import ads.ViewAnimations.AnimationEndListener;

import calc.Operation;
import calc.OperationFactory;

import com.jp.a24point.Cell;
import com.jp.a24point.OperationBean;
import com.jp.a24point.adapter.OperationSymbolAdapter;
import com.jp.a24point.core.AudioPlayer;
import com.jp.a24point.data.GestureGuideData;
import com.make24.modulecommon.base.BaseActivity;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.math.make24.R;

import util.DensityUtils;
import util.JsonUtils;
import util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class Make24GuideActivity extends BaseActivity {

    /**
     * Shared by the animation callbacks and CalcAnimationListener; created in initView and set to
     * null in onDestroy, so every use checks it for null.
     */
    private static GuideHandler handler;

    private FrameLayout cellContainer;

    private Cell cellOne;
    private Cell cellTwo;
    private Cell cellThree;
    private Cell cellFour;

    // 一组卡片平移距离
    // first group card animation distance
    private final int moveStepX = DensityUtils.dpToPx(128.0F) + DensityUtils.dpToPx(12.0F);

    // 二组卡片平移距离
    // second group card animation distance
    private final int moveStepY = DensityUtils.dpToPx(128.0F) + DensityUtils.dpToPx(12.0F);

    private ImageView guideImage;

    private GameLevelEntity gameLevel;

    /**
     * Side of one card in pixels, set on first focus as half of the container width minus the gap;
     * layoutCells sizes the rebuilt cards with it.
     */
    private int cellSize;

    private int cellGap;

    private boolean isGameOneMode;

    /**
     * Hand positions for tapping each card, as FrameLayout margins computed in
     * onWindowFocusChanged.
     */
    private int card0X;
    private int card0Y;


    private int card1X;
    private int card1Y;

    private int card2X;
    private int card2Y;

    private int card3X;
    private int card3Y;

    /**
     * Left margins of the hand over operator slots 0 to 3, which all share operatorY.
     */
    private int slot0X;
    private int slot1X;
    private int slot2X;
    private int slot3X;
    private int operatorY;

    /**
     * Current hand position; each move starts here, and onGestureStep sets it to the move's
     * destination.
     */
    private int guideX;
    private int guideY;

    private OperationSymbolAdapter operationAdapter;

    /**
     * Adapter index of the operator last picked by the script, -1 for none; operatorSymbol turns
     * it into the symbol the next merge uses.
     */
    private int selectedOperator = -1;

    private RecyclerView operationRecycler;

    /**
     * Lets only the first focus gain measure positions and start the guide; later runs are started
     * by layoutCells.
     */
    private volatile boolean layoutPending = true;

    /**
     * Script of hand steps, taken from the front by playNextGesture; when it is empty the run
     * ends.
     */
    private final LinkedList<GestureGuideData> gestureQueue = new LinkedList<>();

    /**
     * Card index the hand last tapped, -1 before the first tap; the next card step deselects that
     * card first.
     */
    private int activeCellIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_24_guide;
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void initView() {
        // The queue must be full before onResume, which rebuilds the cells only when it finds the
        // queue empty.
        buildGestureSequence();
        handler = new GuideHandler(this);
        cellContainer = findViewById(R.id.fl_container);
        cellOne = findViewById(R.id.cell_one);
        cellTwo = findViewById(R.id.cell_two);
        cellThree = findViewById(R.id.cell_three);
        cellFour = findViewById(R.id.cell_four);
        // Embedded guide level: gameId 1 enables the script, and the question gives the four card
        // values.
        gameLevel = JsonUtils.fromJson("  {\n            \"answer\":\n            \"YCQJ93JIyBj0QbJ5EZ54Wf5JNYss+8tljFjuNdW/q4BH35/uJmzxYyjl7vxmV9u2nyyKMbSJ0FCMX/XS/U9Ixw\\u003d\\u003d\", \"difficulty\":\n            1, \"gameId\":1, \"id\":36, \"isSingleDigits\":\"0\", \"question\":\"1 1 6 8\"\n        }",
                GameLevelEntity.class);
        operationRecycler = findViewById(R.id.rv_operation);
        guideImage = findViewById(R.id.iv_gesture_guide);
        findViewById(R.id.tv_got_it).setOnClickListener(this::closeGuide);
        operationAdapter = new OperationSymbolAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        operationRecycler.setLayoutManager(manager);
        operationRecycler.setAdapter(operationAdapter);
        List<OperationBean> list = createOperationList();
        // Order matters: positions 0 to 3 hold + - * /, matching operatorSymbol and the slot
        // coordinates.
        operationAdapter.setList(list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeSetup() {

    }

    @Override
    protected void setup() {
        // initView is called here, so the queue, handler and views are ready before the question
        // is bound.
        initView();
        bindGuideQuestion();
        onViewReady();
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Pending steps, merges and rebuilds are dropped before the handler is released, so
            // none of them runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An empty queue makes playNextGesture hide the hand and stop, which ends the running
        // script; its pending steps, merges and rebuild are dropped, as onResume lays out anew.
        gestureQueue.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the queue still holds the script from initView, and the focus
        // callback starts it. After a pause it is empty, so the cards are rebuilt and layoutCells
        // schedules a new run.
        if (gestureQueue.isEmpty()) {
            layoutCells();
            clearOperatorSelection();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // View sizes and positions are only known once the window is laid out, so the coordinates
        // are measured on the first focus gain only.
        if (hasFocus && layoutPending) {
            layoutPending = false;
            float startX = cellContainer.getX();
            float startY = cellContainer.getY();
            float operatorStartX = operationRecycler.getX();
            float operatorStartY = operationRecycler.getY();
            int guideWidth = guideImage.getWidth();
            int containerWidth = cellContainer.getWidth();
            cellGap = DensityUtils.dpToPx(12.0F);
            // E.g. a 1000px container with a 36px gap gives cellSize (1000 - 36) / 2 = 482, and
            // card1X = startX + 482 + 36 + (482 - guideWidth) / 2.
            cellSize = (containerWidth - cellGap) / 2;
            // For each of the four cards, the hand is centred horizontally on the card, with its
            // vertical middle on the card's bottom edge; cards 0 to 3 are in grid order.
            card0Y = (int) startY + cellSize - (guideImage.getHeight() / 2);
            card0X = (int) (startX + (cellSize - guideWidth) / 2);
            card1Y = (int) startY + cellSize - (guideImage.getHeight() / 2);
            card1X = (int) (startX + cellSize + cellGap + (cellSize - guideWidth) / 2);
            card2Y = (int) startY + cellSize + cellGap + cellSize - (guideImage.getHeight() / 2);
            card2X = (int) (startX + (cellSize - guideWidth) / 2);
            card3Y = (int) startY + cellSize+cellGap + cellSize - (guideImage.getHeight() / 2);
            card3X = (int) (startX + cellSize + cellGap + (cellSize - guideWidth) / 2);
            // Operator slots are taken as 80dp wide, so slot n is at operatorStartX + n*80dp, with
            // the hand centred in the slot and 75dp below the row's top.
            operatorY = (int) operatorStartY + DensityUtils.dpToPx(75.0F) - (guideImage.getHeight() / 2);
            slot0X = (int) (operatorStartX + (DensityUtils.dpToPx(80.0F) - guideWidth) / 2);
            slot1X = (int) (operatorStartX + DensityUtils.dpToPx(80.0F) + (DensityUtils.dpToPx(80.0F) - guideWidth) / 2);
            slot2X = (int) (operatorStartX + DensityUtils.dpToPx(160.0F) + (DensityUtils.dpToPx(80.0F) - guideWidth) / 2);
            slot3X = (int) (operatorStartX + DensityUtils.dpToPx(240.0F) + (DensityUtils.dpToPx(80.0F) - guideWidth) / 2);
            if (handler != null) {
                // Message 0 shows the hand and starts the script one second later.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    private void showGuideImage() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guideImage.getLayoutParams();
        // The hand starts 100px below card 0's tap point, so its first move glides up onto the
        // card.
        lp.topMargin = card0Y + 100;
        lp.leftMargin = card0X;
        guideImage.setLayoutParams(lp);
        guideImage.setVisibility(View.VISIBLE);
        // guideX and guideY must match the start margins, because moveTo animates from them.
        guideX = card0X;
        guideY = card0Y + 100;
        playNextGesture();
    }

    /**
     * 响应手势Gif播放结束回调
     */
    private void onGestureStep(int destX, int destY, int gestureType, int position) {
        // Remembered so the next moveTo starts where this one ended.
        guideX = destX;
        guideY = destY;
        // For a card step, the previously tapped card is deselected, then message position + 1 (1
        // to 4) taps this card after 400ms.
        if (gestureType == GestureGuideData.TYPE_CELL) {
            switch (position) {
                case 0:
                    resetCellState(activeCellIndex);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 400);
                    }
                    break;
                case 1:
                    resetCellState(activeCellIndex);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(2, 400);
                    }
                    break;
                case 2:
                    resetCellState(activeCellIndex);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(3, 400);
                    }
                    break;
                case 3:
                    resetCellState(activeCellIndex);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(4, 400);
                    }
                    break;
                default:
                    break;
            }
        } else if (gestureType == GestureGuideData.TYPE_OPERATION) {
            // For an operator step, message 5 + position (5 to 8) taps that slot after 400ms.
            switch (position) {
                case 0:
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(5, 400);
                    }
                    break;
                case 1:
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(6, 400);
                    }
                    break;
                case 2:
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(7, 400);
                    }
                    break;
                case 3:
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(8, 400);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 模拟点击选中数字
     */
    private void highlightCell(int idx) {
        // Recorded before the animation, so the next card step knows which card to deselect.
        activeCellIndex = idx;
        AudioPlayer.getInstance().playAsset(this, "music_card_click.mp3");
        switch (idx) {
            case 0:
                // Each card's shrink callback decides what follows: cards 0 and 2 advance the
                // script, while cards 1 and 3 trigger a merge.
                ViewAnimations.shrinkWithCallback(cellOne, this::hintCellOne);
                break;
            case 1:
                ViewAnimations.shrinkWithCallback(cellTwo, this::hintCellTwo);
                break;
            case 2:
                ViewAnimations.shrinkWithCallback(cellThree, this::hintCellThree);
                break;
            case 3:
                ViewAnimations.shrinkWithCallback(cellFour, this::hintCellFour);
                break;
            default:
                break;
        }
    }

    /**
     * 显示手势动画
     */
    private void showGestureAt(int gestureType, int position) {
        ViewAnimations.stopBreathing();
        int destX = 0;
        int destY = 0;
        if (gestureType == GestureGuideData.TYPE_CELL) {
            switch (position) {
                case 0:
                    destX = card0X;
                    destY = card0Y;
                    break;
                case 1:
                    destX = card1X;
                    destY = card1Y;
                    break;
                case 2:
                    destX = card2X;
                    destY = card2Y;
                    break;
                case 3:
                    destX = card3X;
                    destY = card3Y;
                    break;
                default:
                    break;
            }
        } else if (gestureType == GestureGuideData.TYPE_OPERATION) {
            switch (position) {
                case 0:
                    destX = slot0X;
                    destY = operatorY;
                    break;
                case 1:
                    destX = slot1X;
                    destY = operatorY;
                    break;
                case 2:
                    destX = slot2X;
                    destY = operatorY;
                    break;
                case 3:
                    destX = slot3X;
                    destY = operatorY;
                default:
                    break;
            }
        }
        // Effectively final copies for the lambda, which passes the destination to onGestureStep
        // when the move ends.
        int finalX = destX;
        int finalY = destY;
        ViewAnimations.moveTo(guideImage, guideX, guideY, destX, destY, () -> {
            onGestureStep(finalX, finalY, gestureType, position);
        });
    }

    /**
     * 播放下一个动画
     */
    private void playNextGesture() {
        // The script also stops when the level is not in game-one mode; the hand is hidden in both
        // cases.
        if (gestureQueue.isEmpty() || !isGameOneMode) {
            guideImage.setVisibility(View.GONE);
            return;
        }
        GestureGuideData next = gestureQueue.getFirst();
        if (next != null) {
            showGestureAt(next.getGestureGuideType(), next.getPosition());
            gestureQueue.removeFirst();
        }
    }


    /**
     * 展示引导关卡的24点问题
     */
    private void bindGuideQuestion() {
        if (gameLevel == null) {
            return;
        }
        // Also called from layoutCells, so the new cells receive the values again on every run.
        isGameOneMode = gameLevel.getGameId() == 1;
        Logger.log(className, JsonUtils.toJson(gameLevel));
        // Question tokens fill the grid in order, e.g. "1 1 6 8" puts 1 and 1 on the top row and 6
        // and 8 on the bottom; at least four space-separated tokens are needed.
        List<String> questionList = Arrays.asList(gameLevel.getQuestion().trim().split(" "));
        this.cellOne.setMathValue(questionList.get(0));
        this.cellTwo.setMathValue(questionList.get(1));
        this.cellThree.setMathValue(questionList.get(2));
        this.cellFour.setMathValue(questionList.get(3));
    }

    /**
     * 取消选中动画
     *
     * @param index 索引值
     */
    private void resetCellState(int index) {
        // activeCellIndex -1 means no card has been tapped yet, so there is nothing to deselect.
        if (activeCellIndex != -1) {
            switch (index) {
                case 0:
                    cellOne.setCellSelected(false);
                    break;
                case 1:
                    cellTwo.setCellSelected(false);
                    break;
                case 2:
                    cellThree.setCellSelected(false);
                    break;
                case 3:
                    cellFour.setCellSelected(false);
                default:
                    break;
            }
        }
    }

    /**
     * 选中数字响应事件
     */
    private void hintCellOne() {
        // Cards 0 and 2 are first operands, so after the tap effect the script simply moves on to
        // the operator step.
        ViewAnimations.resetScale(cellOne);
        cellOne.setCellSelected(true);
        if (handler != null) {
            handler.postDelayed(this::playNextGesture, 500);
        }
    }

    private void hintCellTwo() {
        ViewAnimations.resetScale(cellTwo);
        cellTwo.setCellSelected(true);
        // Card 1 is tapped twice. The first time card 0 is still visible and merges into it
        // (message 9). The second time card 0 is gone after that merge, so card 2 merges into it
        // instead (message 10).
        if (cellOne.isShown()) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(9, 100);
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(10, 100);
            }
        }
    }

    private void hintCellThree() {
        ViewAnimations.resetScale(cellThree);
        cellThree.setCellSelected(true);
        if (handler != null) {
            handler.postDelayed(this::playNextGesture, 500);
        }
    }

    private void hintCellFour() {
        ViewAnimations.resetScale(cellFour);
        cellFour.setCellSelected(true);
        if (handler != null) {
            // Card 3 is the last tap: message 11 slides card 1 down onto it for the final merge.
            handler.sendEmptyMessageDelayed(11, 100);
        }
    }


    /**
     * Maps message codes to steps: 0 shows the hand, 1 to 4 tap cards 0 to 3, 5 to 8 tap operators
     * 0 to 3, 9 to 11 run the merges and 12 rebuilds the cards. It holds the activity weakly and
     * ignores messages once the activity is gone.
     */
    private static class GuideHandler extends Handler {

        private final WeakReference<Make24GuideActivity> activityRef;

        public GuideHandler(Make24GuideActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Make24GuideActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activity.highlightCell(0);
                    break;
                case 2:
                    activity.highlightCell(1);
                    break;
                case 3:
                    activity.highlightCell(2);
                    break;
                case 4:
                    activity.highlightCell(3);
                    break;
                case 5:
                    activity.highlightOperatorView(0);
                    break;
                case 6:
                    activity.highlightOperatorView(1);
                    break;
                case 7:
                    activity.highlightOperatorView(2);
                    break;
                case 8:
                    activity.highlightOperatorView(3);
                    break;
                case 0:
                    activity.showGuideImage();
                    break;
                case 9:
                    activity.animateCellOneMerge();
                    break;
                case 10:
                    activity.animateCellThreeMerge();
                    break;
                case 11:
                    activity.animateCellTwoMerge();
                    break;
                case 12:
                    activity.layoutCells();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 计算结果动画
     */
    private class CalcAnimationListener implements AnimationEndListener {

        private Cell leftCell;
        private Cell rightCell;
        private String operator;
        private int stepId;

        public CalcAnimationListener(Cell left, Cell right, String op, int step) {
            leftCell = left;
            rightCell = right;
            operator = op;
            stepId = step;
        }

        /**
         * Runs when the moving cell arrives: leftCell (the mover) is operand A and rightCell is
         * operand B, the result replaces rightCell's value, and the mover is hidden. For 1 1 6 8,
         * step 9 gives 1+1=2 in card 1, step 10 gives 6/2=3 in card 1, and step 11 gives 3*8=24 in
         * card 3.
         */
        @Override
        public void onAnimationEnd() {
            // A callback arriving after finish() does nothing.
            if (isFinishing()) {
                return;
            }
            String valueA = leftCell.getMathValue();
            String valueB = rightCell.getMathValue();
            Operation calc = OperationFactory.create(operator);
            calc.operandA = valueA;
            calc.operandB = valueB;
            String res = calc.compute();
            rightCell.setMathValue(res);
            leftCell.setVisibility(View.GONE);
            deselectOperator();
            // Steps 9 and 10 continue the script; step 11 is the last merge, and what follows it
            // depends on the result check below.
            if ((stepId == 9 || stepId == 10) && handler != null) {
                handler.postDelayed(() -> playNextGesture(), 500);
            }
            // A "24" result hides the hand and plays the cheer; a second later message 12 rebuilds
            // the cards, which restarts the guide.
            if (res.equals("24")) {
                guideImage.setVisibility(View.GONE);
                AudioPlayer.getInstance().playAsset(getApplication(), "music_solved_cheer.mp3");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
            }
        }

    }

    private void closeGuide(View view) {
        finish();
    }

    /**
     * 一组卡片平移合相
     */
    private void animateCellOneMerge() {
        // Uses whichever operator the script selected just before, here the one at position 0.
        ViewAnimations.slideRight(cellOne, moveStepX, new CalcAnimationListener(cellOne, cellTwo, operatorSymbol(selectedOperator), 9));
    }

    /**
     * 二组卡片平移相合
     */
    private void animateCellThreeMerge() {
        // Card 2 moves onto card 1, which already holds the first result.
        ViewAnimations.slideUpRight(cellThree, moveStepY, new CalcAnimationListener(cellThree, cellTwo, operatorSymbol(selectedOperator), 10));
    }

    /**
     * 二组卡片平移到一组卡片
     */
    private void animateCellTwoMerge() {
        // Card 1 moves onto card 3, the final merge of the script.
        ViewAnimations.slideDown(cellTwo, moveStepY, new CalcAnimationListener(cellTwo, cellFour, operatorSymbol(selectedOperator), 11));
    }

    /**
     * 取消选中运算符
     */
    private void deselectOperator() {
        // Only unmarks the adapter item; unlike clearOperatorSelection, selectedOperator keeps its
        // index.
        if (selectedOperator != -1) {
            OperationBean item = operationAdapter.getItem(selectedOperator);
            item.setSelected(false);
            operationAdapter.notifyItemChanged(selectedOperator);
        }
    }

    /**
     * 选中运算符操作
     *
     * @param position 选中运算符索引
     */
    private void selectOperator(int position) {
        AudioPlayer.getInstance().playAsset(this, "music_card_click.mp3");
        OperationBean item = operationAdapter.getItem(position);
        item.setSelected(true);
        operationAdapter.notifyItemChanged(position);
        // Stored before the next step runs, so the following merge reads this operator.
        selectedOperator = position;
        if (handler != null) {
            handler.postDelayed(() -> playNextGesture(), 400);
        }
    }

    private void tapOperatorView(ImageView target, int position) {
        ViewAnimations.resetScale(target);
        selectOperator(position);
    }

    private String operatorSymbol(int opIndex) {
        switch (opIndex) {
            case 0:
                return "+";
            case 1:
                return "-";
            case 2:
                return "*";
            case 3:
                return "/";
            // -1, or any index outside 0 to 3, yields an empty string.
            default:
                return "";
        }
    }

    /**
     * Restores the grid after the merges have moved and hidden cards. The script is rebuilt, four
     * new cells replace the container's children in a 2x2 grid spaced by cellGap, the values are
     * rebound, and message 0 restarts the hand after 600ms. It relies on cellSize from the first
     * focus.
     */
    private void layoutCells() {
        buildGestureSequence();
        // Replacing the views discards the moved and hidden cells; the cell fields then point at
        // the new ones.
        cellContainer.removeAllViews();
        cellOne = new Cell(this);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(cellSize, cellSize);
        lp1.topMargin = 0;
        lp1.leftMargin = 0;
        cellContainer.addView(cellOne, lp1);

        cellTwo = new Cell(this);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(cellSize, cellSize);
        lp2.topMargin = 0;
        lp2.leftMargin = cellSize + cellGap;
        cellContainer.addView(cellTwo, lp2);

        cellThree = new Cell(this);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(cellSize, cellSize);
        lp3.topMargin = cellSize + cellGap;
        lp3.leftMargin = 0;
        cellContainer.addView(cellThree, lp3);

        cellFour = new Cell(this);
        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(cellSize, cellSize);
        lp4.topMargin = cellSize + cellGap;
        lp4.leftMargin = cellSize + cellGap;
        cellContainer.addView(cellFour, lp4);

        bindGuideQuestion();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 600);
        }
    }

    /**
     * Used on resume, so a run cut off by a pause does not leave an operator shown as selected.
     */
    private void clearOperatorSelection() {
        if (selectedOperator != -1) {
            OperationBean item = operationAdapter.getItem(selectedOperator);
            item.setSelected(false);
            operationAdapter.notifyItemChanged(selectedOperator);
            selectedOperator = -1;
        }
    }

    /**
     * Eight steps that solve 1 1 6 8: card 0, plus, card 1 (1+1 into card 1), card 2, divide, card
     * 1 (6/2 into card 1), multiply, card 3 (3*8 into card 3). The queue is cleared first, so
     * repeated calls do not append a second script.
     */
    private void buildGestureSequence() {
        gestureQueue.clear();
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_CELL)
                .setPosition(0));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_OPERATION)
                .setPosition(0));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_CELL)
                .setPosition(1));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_CELL)
                .setPosition(2));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_OPERATION)
                .setPosition(3));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_CELL)
                .setPosition(1));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_OPERATION)
                .setPosition(2));
        gestureQueue.add(new GestureGuideData()
                .setGestureGuideType(GestureGuideData.TYPE_CELL)
                .setPosition(3));
    }

    private void highlightOperatorView(int position) {
        // If the slot's view is not available, no tap animation runs and nothing schedules the
        // next step.
        ImageView target = (ImageView) operationAdapter.getViewByPosition(position, R.id.iv_operation);
        if (target != null) {
            ViewAnimations.shrinkWithCallback(target, () -> tapOperatorView(target, position));
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, Make24GuideActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Types 0 to 3 equal the list positions, which the script uses to address the operators.
     */
    public List<OperationBean> createOperationList() {
        List<OperationBean> operationList = new ArrayList<>();
        OperationBean operationBeanOne = new OperationBean();
        operationBeanOne.setType(0);
        operationBeanOne.setOperation("+");
        operationList.add(operationBeanOne);

        OperationBean operationBeanTwo = new OperationBean();
        operationBeanTwo.setType(1);
        operationBeanTwo.setOperation("-");
        operationList.add(operationBeanTwo);

        OperationBean operationBeanThree = new OperationBean();
        operationBeanThree.setType(2);
        operationBeanThree.setOperation("*");
        operationList.add(operationBeanThree);

        OperationBean operationBeanFour = new OperationBean();
        operationBeanFour.setOperation("/");
        operationBeanFour.setType(3);
        operationList.add(operationBeanFour);

        return operationList;
    }
}
