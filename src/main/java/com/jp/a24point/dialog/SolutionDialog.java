/*
 * Bottom dialog that shows one or more solution expressions for a puzzle as swipeable pages with a
 * dot indicator. initViews decodes the "data" argument, splits it into expressions and turns each
 * into a SolutionFragment built from ExpressionSolver's result. A ViewPager2 holds the fragments,
 * and its page callback moves the highlighted dot. The replay button, hidden when the
 * "hide_replay" argument is set, calls the optional ReplayListener before dismissing.
 */
package com.jp.a24point.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ads.ClickThrottle;
import ads.ExpressionSolver;

import com.jp.a24point.dialog.fragment.SolutionFragment;
import com.make24.modulecommon.dialog.BottomBaseDialogFragment;
import com.math.make24.Encrypt;
import com.math.make24.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SolutionDialog extends BottomBaseDialogFragment {


    /**
     * Optional. When it is null, the replay button just dismisses the dialog.
     */
    private ReplayListener replayListener;

    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }

    public interface ReplayListener {
        void onReplay();
    }

    private LinearLayout indicatorContainer;

    /**
     * Holds one dot per solution in page order. rebuildIndicators fills it and onPageSelected
     * reads it by index.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();

    private List<String> solutions;
    /**
     * Index 0 is the unselected dot and index 1 the selected one.
     */
    private int[] indicatorDrawables = new int[]{
            R.drawable.indicator_normal,
            R.drawable.indicator_select
    };

    /**
     * Clears both the container and the list so that a second call does not add duplicate dots.
     * The first dot starts selected to match page 0. solutions must be set before this is called.
     */
    private void rebuildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        for (int i = 0; i < solutions.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(6, 0, 6, 0);
            if (i == 0) {
                imageView.setImageResource(indicatorDrawables[1]);
            } else {
                imageView.setImageResource(indicatorDrawables[0]);
            }
            indicators.add(imageView);
            indicatorContainer.addView(imageView);
        }
    }

    @Override
    public void initViews() {

        // getArguments() must be non-null and hold an encoded "data" string, and Encrypt.decode
        // needs the host activity.
        String content = getArguments().getString("data");
        content = Encrypt.decode(activity, content);
        // Two exact decoded strings are swapped for fixed text. The first becomes a single
        // expression, and the second gets '×' in place of 'c' in its third expression.
        if (content.equals("2×12+13-13＝24\\n 2×12×13÷13＝24\\n(2+13-13)×12＝24 \\n(12+13-13)×2＝24 \\n (13-13÷13)×2＝24")) {
            content = "(13-13÷13)×2＝24";
        } else if (content.equals("(7-1)×12÷3＝24 \\n (7-1)÷(3÷12)＝24 \\n (7-1)c(12÷3)＝24")) {
            content = "(7-1)×12÷3＝24 \\n (7-1)÷(3÷12)＝24 \\n (7-1)×(12÷3)＝24";
        }

        boolean hideRefreshView = getArguments().getBoolean("hide_replay", false);

        // The regex matches a literal backslash followed by n, not a newline. For example, "A＝24
        // \n B＝24" splits into "A＝24 " and " B＝24", and the spaces are kept.
        solutions = Arrays.asList(content.split("\\\\n"));
        ExpressionSolver expressionSolver = new ExpressionSolver();

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < solutions.size(); i++) {
            // The full-width "＝24" is removed so that only the left-hand expression is converted
            // to postfix. solve's result goes to the fragment together with the original text.
            String postfix = expressionSolver.toPostfix(solutions.get(i).replace("＝24", ""));
            List result = expressionSolver.solve(postfix);
            Fragment fragment = SolutionFragment.newInstance(result, solutions.get(i));
            fragments.add(fragment);
        }
        indicatorContainer = findView(R.id.banner_indicator_container);
        // The dots are shown only when there is more than one page.
        indicatorContainer.setVisibility(solutions.size() > 1 ? View.VISIBLE : View.GONE);
        rebuildIndicators();

        TextView tvPlayAgain = findView(R.id.tv_replay);
        tvPlayAgain.setVisibility(hideRefreshView ? View.GONE : View.VISIBLE);
        tvPlayAgain.setOnClickListener(this);
        findView(R.id.tv_got_it).setOnClickListener(this);

        ViewPager2 vpSolution = findView(R.id.vp_solution);

        // Returns the fragments built above by position. Passing this makes the pages child
        // fragments that follow the dialog's lifecycle.
        FragmentStateAdapter stateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        vpSolution.setAdapter(stateAdapter);

        vpSolution.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages and dots have the same count, so the modulo leaves position unchanged. For
                // example, with three solutions and page 2 selected, dot 2 is highlighted and dots
                // 0 and 1 are reset.
                int index = position % indicators.size();
                // 高亮当前页对应的指示点
                for (int i = 0; i < solutions.size(); i++) {
                    if (i == index) {
                        indicators.get(i).setImageResource(indicatorDrawables[1]);
                    } else {
                        indicators.get(i).setImageResource(indicatorDrawables[0]);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_solution;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (ClickThrottle.isThrottled()) {
            return;
        }

        int id = v.getId();
        // The listener runs before dismissal. dismissAllowingStateLoss still closes the dialog
        // after the activity has saved its state.
        if (id == R.id.tv_replay) {
            if (replayListener != null) {
                replayListener.onReplay();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_got_it) {
            dismissAllowingStateLoss();
        }
    }
}
