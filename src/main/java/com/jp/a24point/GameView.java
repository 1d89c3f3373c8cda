/*
 * Shows four number cells as a square 2x2 grid and turns taps on them into arithmetic steps of a
 * game of reaching 24. setMathList creates the cells and makes this view their touch listener, and
 * onLayout places them in quadrants and records them as cellOne to cellFour. A first tap lift
 * picks a cell. Once an operator is selected in the adapter, a tap on another cell slides the
 * first cell onto it, and when the slide ends the result replaces the tapped cell's value and the
 * first cell is hidden. lastSelectedCell and isAnimating carry state between taps, and in guide
 * mode only the cell whose id equals canClickCellId reacts. When one cell stays visible, the
 * completion listener learns whether it shows 24.
 */
package com.jp.a24point;

import ads.ToastHelper;
import ads.ViewAnimations;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.ViewAnimations.AnimationEndListener;

import app.AppContext;

import calc.Operation;
import calc.OperationFactory;

import com.jp.a24point.adapter.OperationSymbolAdapter;
import com.jp.a24point.core.AudioPlayer;
import com.math.make24.R;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;

public class GameView extends FrameLayout implements View.OnTouchListener {

    public GameView(@NonNull Context context) {
        this(context, null);
    }

    public GameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here; it only stores the context and the margin, and the
     * cells appear later through setMathList.
     */
    public GameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // 定义接口回调
    public interface OnActionUpListener {
        /**
         * Each onCellXSelected fires on a tap lift when its cell is recorded as the first operand:
         * one is top-left, two top-right, three bottom-left, four bottom-right. This happens both
         * when the cell is first picked and when it has just started receiving a merge.
         */
        void onCellOneSelected();
        void onCellTwoSelected();
        void onCellThreeSelected();
        void onCellFourSelected();
        void onSelectionCleared(); // 用于清除旧选中状态
    }

    public interface OnCompleteListener {
        /**
         * Fires after a merge once exactly one cell is still visible; isWin is true only when that
         * cell's value string is exactly "24".
         */
        void onComplete(boolean isWin);
    }

    /**
     * Used to build new cells, read the divide-by-zero string and play the click sound.
     */
    private Context context;

    /**
     * These point at the children by quadrant and are assigned in onLayout from child order. After
     * setMathList they still point at the removed cells until the next layout pass runs.
     */
    private Cell cellOne, cellTwo, cellThree, cellFour;

    /**
     * This is the gap in pixels between the two columns and between the two rows. It is also added
     * to cellSize to get the slide distance in onTouch.
     */
    private int cellMargin;

    // 每个子Cell的大小
    private int cellSize;

    /**
     * Holds a copy of the values last passed to setMathList; after that, each cell holds its own
     * value.
     */
    private List<String> mathList = new ArrayList<>();

    /**
     * Supplies the selected operator. It must be set before a clickable cell is lifted, because
     * getSelectedOperation reads it with no null check.
     */
    private OperationSymbolAdapter operationSymbolAdapter;

    private OnActionUpListener actionUpListener;
    private OnCompleteListener completeListener; // 完成监听器


    /**
     * Starts true, so until setGuide(false) only the cell named by canClickCellId responds.
     */
    private boolean guide = true;

    /**
     * Holds the view id of the one cell allowed in guide mode. Its default of 0 matches no cell,
     * so in guide mode nothing reacts until setCanClickCellId is called.
     */
    private int canClickCellId;

    // 动画状态标志，防止快速触摸
    private boolean isAnimating = false;

    // 用于跟踪上一次选中的Cell
    private Cell lastSelectedCell = null;

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Eight dp converted to pixels; measure, layout and the slide offsets all use this one
        // value.
        this.cellMargin = DensityUtils.dpToPx(8.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller side keeps the grid square. For example, 500x800 px offered with a 16 px
        // margin gives a 500 px square and cellSize (500 - 16) / 2 = 242.
        int measuredSize = Math.min(width, height);

        // 计算每个Cell的大小，根据2x2网格和边距
        cellSize = (measuredSize - cellMargin) / 2;

        // 遍历所有子View，并进行测量
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, i, cellSize, cellSize, cellMargin, measuredSize,
                    MeasureSpec.EXACTLY, measuredSize, MeasureSpec.EXACTLY);
        }

        // 设置GameView自身的测量尺寸，使其为一个正方形
        setMeasuredDimension(measuredSize, measuredSize);
    }

    /**
     * Only cellWidth and cellHeight are used; every child is forced to an exact square of that size
     * and the other arguments are ignored.
     */
    protected void measureChild(View child, int index, float cellWidth, float
            cellHeight, int cellMargin, int parentWidth, int widthMode, int parentHeight, int heightMode) {
        child.measure(MeasureSpec.makeMeasureSpec((int) cellWidth,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) cellHeight,
                MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // There is nothing to place before setMathList has added cells. Once any child exists, the
        // code expects four Cell children, added top-left, top-right, bottom-left, bottom-right.
        if (getChildCount() <= 0) {
            return;
        }

        // 计算四个Cell的布局位置（横纵方向都按宽度计算）
        int halfWidth = (getWidth() - cellMargin) / 2;

        // 布局第一个Cell (左上)
        Cell cell = (Cell) getChildAt(0);
        // Reading the children back by index is what binds cellOne to cellFour to the views that
        // setMathList created.
        this.cellOne = cell;
        cell.layout(0, 0, cell.getMeasuredWidth(), cellOne.getMeasuredHeight());

        // 布局第二个Cell (右上)
        cell = (Cell) getChildAt(1);
        this.cellTwo = cell;
        // With width 500 and margin 16, halfWidth is 242, so the right column spans 258 to 500.
        // Rows use the same numbers because the view is square.
        cell.layout(halfWidth + cellMargin, 0,
                halfWidth + cellMargin + cell.getMeasuredWidth(), cellTwo.getMeasuredHeight());

        // 布局第三个Cell (左下)
        cell = (Cell) getChildAt(2);
        this.cellThree = cell;
        cell.layout(0, halfWidth + cellMargin,
                cell.getMeasuredWidth(), halfWidth + cellMargin + cell.getMeasuredHeight());

        // 布局第四个Cell (右下)
        cell = (Cell) getChildAt(3);
        this.cellFour = cell;
        cell.layout(halfWidth + cellMargin, halfWidth + cellMargin,
                halfWidth + cellMargin + cell.getMeasuredWidth(),
                halfWidth + cellMargin + cell.getMeasuredHeight());
    }

    /**
     * Carries the sliding cell, the tapped cell and the operator chosen at tap time to the end of
     * the slide. The values are read only when the slide has finished.
     */
    private class ResultAnimationListener implements AnimationEndListener {
        private Cell cellToHide;
        private Cell cellToUpdate;
        private String operation;

        public ResultAnimationListener(Cell cellToHide, Cell cellToUpdate, String operation) {
            this.cellToHide = cellToHide;
            this.cellToUpdate = cellToUpdate;
            this.operation = operation;
        }

        @Override
        public void onAnimationEnd() {
            // Cleared first, which reopens onTouch; onTouch swallows every event while this flag
            // is set.
            isAnimating = false; // 结束

            // The moved (hidden) cell is always operandA and the tapped cell operandB, so for "-"
            // and "/" the order is the first-selected cell minus or divided by the tapped one.
            String operandA = cellToHide.getMathValue();
            String operandB = cellToUpdate.getMathValue();

            // OperationFactory picks the operation for the symbol, and operands and result travel
            // as strings. For example, a hidden "8", a tapped "3" and "-" give the tapped cell the
            // result of 8 minus 3.
            Operation mathTool = OperationFactory.create(operation);
            mathTool.operandA = operandA;
            mathTool.operandB = operandB;
            String result = mathTool.compute();

            // 更新数字并隐藏已参与计算的数字
            cellToUpdate.setMathValue(result);
            // GONE, not INVISIBLE, so checkGameResult stops counting this cell. The other cells
            // keep their quadrants because onLayout places each child by index.
            cellToHide.setVisibility(GONE);

            // 通知清除选中状态
            if (actionUpListener != null) {
                actionUpListener.onSelectionCleared();
            }
            // Runs after every merge, but reports only when a single cell remains visible.
            checkGameResult();
        }
    }

    private void checkGameResult() {
        // Only VISIBLE children count. Cells created with isHide are INVISIBLE, so while they are
        // hidden the count stays at zero and nothing is reported.
        int visibleCount = 0;
        Cell lastRemainingCell = null;
        for (int i = 0; i < getChildCount(); i++) {
            Cell cell = (Cell) getChildAt(i);
            if (cell.getVisibility() == VISIBLE) {
                visibleCount++;
                lastRemainingCell = cell;
            }
        }

        // 如果只剩下一个Cell可见，游戏结束
        if (visibleCount == 1 && completeListener != null) {
            // lastRemainingCell cannot be null here because exactly one cell was counted. The test
            // compares text, so only a value string of exactly "24" wins.
            String finalValueStr = lastRemainingCell.getMathValue();
            boolean isWin = finalValueStr.equals("24");
            completeListener.onComplete(isWin);
        }
    }

    // 检查是否进行了除以零的操作
    private boolean handleDivideByZero(String divisor, String operation) {
        // The callers pass the tapped cell's value here, which becomes operandB, the divisor, in
        // ResultAnimationListener. Only the exact string "0" is caught; a value like "0.0" passes.
        if (divisor.equals("0") && operation.equals("/")) {
            AudioPlayer.getInstance().playAsset(AppContext.context, "music_wrong.mp3");

            if (actionUpListener != null) {
                actionUpListener.onSelectionCleared();
            }

            // 清除上一次选中的引用，防止后续计算出错
            if (lastSelectedCell != null) {
                // Dropping the first operand makes the next tap start a new pair. The caller then
                // deselects the tapped cell and returns before recording it.
                lastSelectedCell = null;
            }

            ToastHelper.showToast(context.getString(R.string.divide_by_zero));
            // True tells the caller to skip both the slide and the merge.
            return true;
        }
        return false;
    }

    // 辅助方法，用于获取当前选中的运算符
    private String getSelectedOperation() {
        // Returns the symbol of the first selected entry, or the empty string when none is
        // selected; onTouch treats the empty string as no operator chosen yet.
        List<OperationBean> operations = operationSymbolAdapter.getData();
        for (int i = 0; i < operations.size(); i++) {
            OperationBean bean = operations.get(i);
            if (bean.isSelected()) {
                return bean.getOperation();
            }
        }
        return "";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed while a merge slide runs, so taps during the slide are dropped,
        // not queued.
        if (isAnimating) { // 防止快速触摸
            return true;
        }

        int viewId = v.getId();
        // Both offsets equal one cell plus one gap, the distance between neighbouring cell
        // origins. For example, 242 + 16 = 258 px; diagonal slides also get this single value.
        int offsetX = cellSize + cellMargin;
        int offsetY = cellSize + cellMargin;
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On press, a clickable cell stops the hint loop and shrinks; the matching UP or
                // CANCEL restores its scale.
                if (viewId == R.id.cell_one) {
                    if (canClickCell(viewId)) {
                        ViewAnimations.stopLoop();
                        ViewAnimations.shrink(cellOne);
                    }
                } else if (viewId == R.id.cell_two) {
                    if (canClickCell(viewId)) {
                        ViewAnimations.stopLoop();
                        ViewAnimations.shrink(cellTwo);
                    }
                } else if (viewId == R.id.cell_three) {
                    if (canClickCell(viewId)) {
                        ViewAnimations.stopLoop();
                        ViewAnimations.shrink(cellThree);
                    }
                } else if (viewId == R.id.cell_four) {
                    if (canClickCell(viewId)) {
                        ViewAnimations.stopLoop();
                        ViewAnimations.shrink(cellFour);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canClickCell(viewId)) {
                    // Reset before anything else, so in guide mode even a tap that ends in a
                    // deselect or a divide-by-zero uses up the allowed step.
                    canClickCellId = 0;

                    // 清除其他所有Cell的选中状态
                    clearOtherSelections(viewId);

                    if (viewId == R.id.cell_one) {
                        // 切换当前Cell的选中状态
                        boolean newState = !cellOne.isSelected();
                        cellOne.setCellSelected(newState);
                        ViewAnimations.resetScale(cellOne);
                        AudioPlayer.getInstance().playAsset(context, "music_card_click.mp3");

                        // 如果点击的是同一个已经选中的Cell，直接清除选中状态
                        if (lastSelectedCell == cellOne) {
                            lastSelectedCell = null;
                            if (actionUpListener != null) {
                                actionUpListener.onSelectionCleared();
                            }
                            break;
                        }

                        String operationSymbol = getSelectedOperation();
                        // Without an operator, the tap only picks the first operand, replacing any
                        // earlier one.
                        if (TextUtils.isEmpty(operationSymbol)) {
                            // 如果没有选择运算符，将当前Cell设为第一个操作数，并发出回调
                            lastSelectedCell = cellOne;
                            if (actionUpListener != null) {
                                actionUpListener.onCellOneSelected();
                            }
                            break;
                        }

                        // 如果之前有选中的Cell，进行计算
                        if (lastSelectedCell != null) {
                            if (handleDivideByZero(cellOne.getMathValue(), operationSymbol)) {
                                cellOne.setCellSelected(false); // 清除并不执行后续操作
                                break; // 退出
                            }
                            // The first operand slides onto the top-left cell: from top-right it
                            // moves left, from bottom-left up, and from bottom-right up and left.
                            // A tap on cell_one itself was handled above.
                            switch (lastSelectedCell.getId()) {
                                case R.id.cell_four:
                                    // Set before the slide starts, so no touch can begin a second
                                    // merge before onAnimationEnd runs.
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideUpLeft(cellFour, offsetY, new ResultAnimationListener(cellFour, cellOne, operationSymbol));
                                    break;
                                case R.id.cell_three:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideUp(cellThree, offsetY, new ResultAnimationListener(cellThree, cellOne, operationSymbol));
                                    break;
                                case R.id.cell_two:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideLeft(cellTwo, offsetX, new ResultAnimationListener(cellTwo, cellOne, operationSymbol));
                                    break;
                            }
                        }

                        // 记录当前Cell
                        lastSelectedCell = cellOne;
                        if (actionUpListener != null) {
                            actionUpListener.onCellOneSelected();
                        }

                    } else if (viewId == R.id.cell_two) {
                        // 切换当前Cell的选中状态
                        boolean newState = !cellTwo.isSelected();
                        cellTwo.setCellSelected(newState);
                        ViewAnimations.resetScale(cellTwo);
                        AudioPlayer.getInstance().playAsset(context, "music_card_click.mp3");

                        if (lastSelectedCell == cellTwo) {
                            lastSelectedCell = null;
                            if (actionUpListener != null) {
                                actionUpListener.onSelectionCleared();
                            }
                            break;
                        }

                        String operationSymbol = getSelectedOperation();
                        if (TextUtils.isEmpty(operationSymbol)) {
                            lastSelectedCell = cellTwo;
                            if (actionUpListener != null) {
                                actionUpListener.onCellTwoSelected();
                            }
                            break;
                        }

                        if (lastSelectedCell != null) {
                            if (handleDivideByZero(cellTwo.getMathValue(), operationSymbol)) {
                                cellTwo.setCellSelected(false);
                                break;
                            }
                            // Into the top-right cell: top-left slides right, bottom-left slides
                            // up and right, and bottom-right slides up.
                            switch (lastSelectedCell.getId()) {
                                case R.id.cell_one:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideRight(cellOne, offsetX, new ResultAnimationListener(cellOne, cellTwo, operationSymbol));
                                    break;
                                case R.id.cell_three:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideUpRight(cellThree, offsetY, new ResultAnimationListener(cellThree, cellTwo, operationSymbol));
                                    break;
                                case R.id.cell_four:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideUp(cellFour, offsetY, new ResultAnimationListener(cellFour, cellTwo, operationSymbol));
                                    break;
                            }
                        }
                        // As with cell one, the tapped cell stays recorded as the operand after
                        // the merge.
                        lastSelectedCell = cellTwo;
                        if (actionUpListener != null) {
                            actionUpListener.onCellTwoSelected();
                        }

                    } else if (viewId == R.id.cell_three) {
                        // 切换当前Cell的选中状态
                        boolean newState = !cellThree.isSelected();
                        cellThree.setCellSelected(newState);
                        ViewAnimations.resetScale(cellThree);
                        AudioPlayer.getInstance().playAsset(context, "music_card_click.mp3");

                        if (lastSelectedCell == cellThree) {
                            lastSelectedCell = null;
                            if (actionUpListener != null) {
                                actionUpListener.onSelectionCleared();
                            }
                            break;
                        }

                        String operationSymbol = getSelectedOperation();
                        if (TextUtils.isEmpty(operationSymbol)) {
                            lastSelectedCell = cellThree;
                            if (actionUpListener != null) {
                                actionUpListener.onCellThreeSelected();
                            }
                            break;
                        }

                        if (lastSelectedCell != null) {
                            if (handleDivideByZero(cellThree.getMathValue(), operationSymbol)) {
                                cellThree.setCellSelected(false);
                                break;
                            }
                            // Into the bottom-left cell: top-left slides down, top-right slides
                            // down and left, and bottom-right slides left.
                            switch (lastSelectedCell.getId()) {
                                case R.id.cell_one:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideDown(cellOne, offsetX, new ResultAnimationListener(cellOne, cellThree, operationSymbol));
                                    break;
                                case R.id.cell_two:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideDownLeft(cellTwo, offsetX, new ResultAnimationListener(cellTwo, cellThree, operationSymbol));
                                    break;
                                case R.id.cell_four:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideLeft(cellFour, offsetX, new ResultAnimationListener(cellFour, cellThree, operationSymbol));
                                    break;
                            }
                        }
                        lastSelectedCell = cellThree;
                        if (actionUpListener != null) {
                            actionUpListener.onCellThreeSelected();
                        }

                    } else if (viewId == R.id.cell_four) {
                        // 切换当前Cell的选中状态
                        boolean newState = !cellFour.isSelected();
                        cellFour.setCellSelected(newState);
                        ViewAnimations.resetScale(cellFour);
                        AudioPlayer.getInstance().playAsset(context, "music_card_click.mp3");

                        if (lastSelectedCell == cellFour) {
                            lastSelectedCell = null;
                            if (actionUpListener != null) {
                                actionUpListener.onSelectionCleared();
                            }
                            break;
                        }

                        String operationSymbol = getSelectedOperation();
                        if (TextUtils.isEmpty(operationSymbol)) {
                            lastSelectedCell = cellFour;
                            if (actionUpListener != null) {
                                actionUpListener.onCellFourSelected();
                            }
                            break;
                        }

                        if (lastSelectedCell != null) {
                            if (handleDivideByZero(cellFour.getMathValue(), operationSymbol)) {
                                cellFour.setCellSelected(false);
                                break;
                            }
                            // Into the bottom-right cell: top-left slides down and right,
                            // bottom-left slides right, and top-right slides down.
                            switch (lastSelectedCell.getId()) {
                                case R.id.cell_one:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideDownRight(cellOne, offsetY, new ResultAnimationListener(cellOne, cellFour, operationSymbol));
                                    break;
                                case R.id.cell_three:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideRight(cellThree, offsetX, new ResultAnimationListener(cellThree, cellFour, operationSymbol));
                                    break;
                                case R.id.cell_two:
                                    isAnimating = true; // 开始
                                    ViewAnimations.slideDown(cellTwo, offsetY, new ResultAnimationListener(cellTwo, cellFour, operationSymbol));
                                    break;
                            }
                        }
                        lastSelectedCell = cellFour;
                        if (actionUpListener != null) {
                            actionUpListener.onCellFourSelected();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A press taken over by the system or a scrolling parent ends here, not with a
                // lift: the cell grows back, or in guide mode its hint loop starts again.
                if (canClickCell(viewId)) {
                    // In guide mode the released cell goes back to its hint loop, not to its plain
                    // size.
                    if (guide) {
                        ViewAnimations.startLoop(v);
                    } else {
                        ViewAnimations.resetScale(v);
                    }
                }
                break;
            default:
                // ACTION_MOVE and other actions are not consumed; DOWN and UP return true so the
                // UP of a gesture is still delivered.
                return false;
        }
        return true;
    }

    /**
     * 辅助方法：清除除指定Cell外的其他Cell的选中状态
     *
     * @param exceptViewId 不需要清除的Cell ID
     */
    private void clearOtherSelections(int exceptViewId) {
        if (exceptViewId == R.id.cell_one) {
            cellTwo.setCellSelected(false);
            cellThree.setCellSelected(false);
            cellFour.setCellSelected(false);
        } else if (exceptViewId == R.id.cell_two) {
            cellOne.setCellSelected(false);
            cellThree.setCellSelected(false);
            cellFour.setCellSelected(false);
        } else if (exceptViewId == R.id.cell_three) {
            cellOne.setCellSelected(false);
            cellTwo.setCellSelected(false);
            cellFour.setCellSelected(false);
        } else {
            cellOne.setCellSelected(false);
            cellTwo.setCellSelected(false);
            cellThree.setCellSelected(false);
        }
    }

    public int getCanClickCellId() {
        return canClickCellId;
    }

    public Cell getCellFour() {
        return cellFour;
    }

    public Cell getCellOne() {
        return cellOne;
    }

    public Cell getCellThree() {
        return cellThree;
    }

    public Cell getCellTwo() {
        return cellTwo;
    }

    /**
     * True from the start of a merge slide until its onAnimationEnd runs.
     */
    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Takes a cell id such as R.id.cell_one. In guide mode only that cell reacts, until its tap
     * lifts.
     */
    public void setCanClickCellId(int canClickCellId) {
        this.canClickCellId = canClickCellId;
    }

    /**
     * Turning guide off lets every cell react, and makes CANCEL reset the scale instead of
     * restarting the hint loop.
     */
    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    /**
     * Rebuilds the board. It needs at least four values, uses the first four from top-left to
     * bottom-right, and drops the recorded operand. With isHide the cells are INVISIBLE: they keep
     * their space but do not count as visible.
     */
    public void setMathList(List<String> mathList, boolean isHide) {
        // 清空旧数据
        lastSelectedCell = null;
        this.mathList.clear();
        this.mathList.addAll(mathList);
        // Removing and adding children requests a new layout, and that pass rebinds cellOne to
        // cellFour to the new children.
        this.removeAllViews();
        for (int i = 0; i < 4; i++) {
            Cell cell = new Cell(context);
            cell.setSelected(false);
            switch (i) {
                case 0:
                    cell.setId(R.id.cell_one);
                    break;
                case 1:
                    cell.setId(R.id.cell_two);
                    break;
                case 2:
                    cell.setId(R.id.cell_three);
                    break;
                case 3:
                    cell.setId(R.id.cell_four);
                    break;
            }
            // This one view handles the touches of every cell and tells them apart by the ids set
            // above.
            cell.setOnTouchListener(this);
            cell.setMathValue(mathList.get(i));
            if (isHide) {
                cell.setVisibility(INVISIBLE);
            }
            this.addView(cell);
        }
    }

    public void setOnActionUpListener(OnActionUpListener listener) {
        this.actionUpListener = listener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * The adapter's list is read on each tap lift, so changing its selected entry changes the
     * operator for the next merge.
     */
    public void setOperationSymbolAdapter(OperationSymbolAdapter adapter) {
        this.operationSymbolAdapter = adapter;
    }

    /**
     * Cell references set through these setters are replaced again at the next onLayout, which
     * reads the children by index.
     */
    public void setCellFour(Cell cellFour) {
        this.cellFour = cellFour;
    }

    public void setCellOne(Cell cellOne) {
        this.cellOne = cellOne;
    }

    public void setCellThree(Cell cellThree) {
        this.cellThree = cellThree;
    }

    public void setCellTwo(Cell cellTwo) {
        this.cellTwo = cellTwo;
    }

    /**
     * Always true outside guide mode. In guide mode it is true only for the id stored in
     * canClickCellId, so 0 allows no cell.
     */
    private boolean canClickCell(int viewId) {
        if (!guide) {
            return true;
        }

        return canClickCellId == viewId;
    }
}
