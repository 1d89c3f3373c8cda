/*
 * Lets the player enter numbers on a 14-key grid keypad and look up a 24-point solution for them.
 * setup creates the view model, finds the views and attaches listeners, then loads all game
 * levels; once they arrive it loads the pass level, and that level fills question, answer and
 * gameId. On Done the entered numbers are joined with spaces into a key. A key equal to question
 * opens the help dialog with the stored answer. Any other key is searched through the view model,
 * and the result is shown in a solution dialog or as a not-found message.
 */
package com.jp.a24point.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AnalyticsHelper;
import ads.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jp.a24point.adapter.NumberAdapter;
import com.jp.a24point.data.GameViewModel;
import com.jp.a24point.dialog.LoadingDialog;
import com.jp.a24point.dialog.NeedHelpDialog;
import com.jp.a24point.dialog.SolutionDialog;
import com.jp.a24point.ui.InputNumberView;
import com.make24.modulecommon.base.BaseActivity;
import com.make24.modulecommon.dialog.BaseDialogFragment;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;
import com.math.make24.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Make24SolverActivity extends BaseActivity implements View.OnClickListener {

    private InputNumberView numberInput;
    private RecyclerView numberList;

    /**
     * Position of the random key among the 14 keypad items; positions 0 to 12 hold the numbers 1
     * to 13. It is also the only grid position that spans two columns.
     */
    private final int randomItemIndex = 13;

    /**
     * Space-separated numbers of the level chosen in applyLevel, in the same format as the key
     * built in onClick, so the two can be compared with equals.
     */
    private String question;

    /**
     * Answer and id of that same level, passed to the help dialog when the entered key matches
     * question.
     */
    private String answer;

    private int gameId;
    private TextView noFoundText;

    /**
     * Kept so onSolutionResult can dismiss the dialog that searchSolution opened.
     */
    private BaseDialogFragment loadingDialog;
    private GameViewModel viewModel;
    /**
     * All game levels from the view model, null until the first getGameLevels result arrives; used
     * both for the random fill and to look up the pass level.
     */
    private List<GameLevelEntity> levels;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_24_solver;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void restoreState(Bundle bundle) {

    }
    @Override
    public void setup() {
        viewModel = new ViewModelProvider(this).get(GameViewModel.class);
        // initView must find the views before setupNumberList and onViewReady attach the adapter
        // and listeners to them, and the view model must exist before loadLevels observes it.
        initView();
        setupNumberList();
        onViewReady();
        loadLevels();
    }

    private void setupNumberList() {
        NumberAdapter adapter = new NumberAdapter();
        numberList.setAdapter(adapter);
        // The click handler below reads these labels back by position.
        adapter.setList(createNumberItems());
        adapter.setOnItemClickListener(
                (baseAdapter, v, position)-> Make24SolverActivity.this.onNumberItemClick(adapter, baseAdapter, v, position));
    }

    @Override
    public void beforeSetup() {

    }

    @Override
    public void onViewReady() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnLongClickListener(
                v -> Make24SolverActivity.this.onClearLongClick(v));
    }


    @Override
    public void saveState(Bundle bundle) {
    }

    @Override
    public void initView() {
        numberInput = findViewById(R.id.InputNumberView);
        numberList = findViewById(R.id.rv_number);
        noFoundText = findViewById(R.id.tv_no_found);
        // With five columns and the random key spanning two, the 14 keys fill exactly three rows:
        // 5, 5, then 3 numbers plus random.
        GridLayoutManager manager = new GridLayoutManager(this,5);
        numberList.setLayoutManager(manager);
        // the "random" item spans two columns
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position==randomItemIndex)  return 2;
                return 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_clear) {
            // A tap on Clear removes one entry and hides any earlier not-found message.
            numberInput.deleteLast();
            noFoundText.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_done) {
            // Skips the tap when ClickThrottle.checkInterval(300) returns true.
            if (ClickThrottle.checkInterval(300))  return;
            List<String> numbers = numberInput.getInputNumber();
            // A null list means there is nothing to search; the not-found text is left as it was.
            if (numbers==null) return;
            noFoundText.setVisibility(View.INVISIBLE);
            StringBuilder sb =new StringBuilder();
            // Joins the entries with single spaces, e.g. 3, 8, 8 and 1 become the key "3 8 8 1".
            for(int i=0;i<numbers.size();i++){
                sb.append(numbers.get(i));
                if (i!=numbers.size()-1){
                    sb.append(" ");
                }
            }
            String key = sb.toString();
            Map<String,String> map = new HashMap<>();
            map.put("search_answer",key);
            AnalyticsHelper.reportEvent(this,"search_answer",map);

            // A key matching the pass level's question shows its stored answer without a search;
            // before applyLevel has run, question is null and every key goes to searchSolution.
            if (key.equals(question)){
                Bundle bundle=new Bundle();
                bundle.putString("data",answer);
                bundle.putBoolean("hide_replay",true);
                bundle.putInt("GameLevel.json",gameId);
                BaseDialogFragment.showDialog(this, NeedHelpDialog.class,bundle);
            }else {
                searchSolution(key);
            }
        }
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, Make24SolverActivity.class));
    }

    /**
     * Long press clears all input, while a tap calls deleteLast(). Returning true consumes the long
     * press.
     */
    private boolean onClearLongClick(View view) {
        numberInput.clear();
        return true;
    }

    private void onNumberItemClick(NumberAdapter adapter,BaseQuickAdapter baseAdapter, View v, int position) {
        // Keypad taps use a shorter throttle interval (100) than Done (300).
        if (ClickThrottle.checkInterval(100))  return;
        if (position==randomItemIndex){
            fillRandomNumbers();
        }else {
            // Any other position passes its label, "1" to "13", to the input view.
            String content=adapter.getItem(position);
            numberInput.setInputNumber(content);
        }
    }

    private void searchSolution(String key) {
        // The loading dialog is stored in the field so onSolutionResult, which runs when the
        // LiveData delivers, can dismiss it.
        loadingDialog = BaseDialogFragment.show(this, LoadingDialog.class);
        viewModel.searchSolver(
                    key).observe(Make24SolverActivity.this, data ->
                    onSolutionResult(key, data));
    }

    private void onSolutionResult(String key, List<GameLevelEntity> data) {
        // Only the first matching level is shown; null and an empty list both count as no solution
        // and show the not-found text filled with the key.
        if (data != null && !data.isEmpty()) {
            GameLevelEntity entity = data.get(0);
            Bundle bundle = new Bundle();
            bundle.putString("data", entity.getAnswer());
            bundle.putBoolean("hide_replay", true);
            BaseDialogFragment.showDialog(this,SolutionDialog.class, bundle);
            noFoundText.setVisibility(View.INVISIBLE);
        } else {
            noFoundText.setVisibility(View.VISIBLE);
            noFoundText.setText(getString(R.string.solver_empty,key));
        }
        // Runs on both branches, so the loading dialog closes whether or not a solution was found.
        loadingDialog.dismissAllowingStateLoss();
    }

    private List<String> createNumberItems() {
        List<String> list = new ArrayList<>();
        // Builds 14 labels: i from 0 to 12 gives "1" to "13" (i+1), and i = 13 gives the random
        // label.
        for(int i=0;i<14;i++){
            if (i==randomItemIndex){
                list.add(getString(R.string.random));
            }else {
                list.add(String.valueOf(i+1));
            }

        }
        return list;
    }

    private void fillRandomNumbers() {
        // If the levels are not loaded yet, this only starts loading; the input stays unchanged
        // until the next tap on random.
        if (levels==null || levels.isEmpty()){
            loadLevels();
        }else {
            // Draws a whole number from 0 to 1361 and clamps it to the last index; with 500
            // levels, a draw of 900 picks index 499 and any draw below 500 is used as is.
            long random = (long) ( Math.random() * 1362);
            int position = random>=levels.size()?levels.size()-1:(int)random;
            GameLevelEntity entity = levels.get(position);
            String randomQuestion = entity.getQuestion();
            // The level's question is split on spaces into the numbers handed to the input view.
            String[] split = randomQuestion.split(" ");
            numberInput.setRandomNumber(Arrays.asList(split));
        }

    }

    private void loadLevels(){
        // Each delivery replaces the level list and then requests the pass level, so applyLevel
        // indexes into the list just delivered.
        viewModel.getGameLevels().observe(this, data ->{
            this.levels = data;
            loadPassLevel();
        });
    }

    private void loadPassLevel(){
        viewModel.getPassLevel(10000).observe(this, passLevel -> applyLevel(passLevel));
    }

    private void applyLevel(PassLevelEntity passLevel) {
        int passStageId=passLevel.getPassStageId();
        // The pass stage id is used directly as the index into levels; when the entry is null,
        // question, answer and gameId keep their previous values.
        GameLevelEntity entity = levels.get(passStageId);
        if (entity!=null){
            question = entity.getQuestion();
            answer=entity.getAnswer();
            gameId =entity.getGameId();
        }
    }
}
