/*
 * Shows a worked solution as a title line plus three rows, each row being one step "A operator B =
 * result" taken from a list of SolutionBean. newInstance stores the step list as JSON, together
 * with the solution text, in the fragment arguments, so both survive fragment recreation.
 * onViewCreated reads them back, fills each row, sets the operator icon and then shrinks the text
 * of long numbers.
 */
package com.jp.a24point.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.jp.a24point.bean.SolutionBean;
import com.math.make24.R;

import util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class SolutionFragment extends Fragment {

    /**
     * Bundle has no slot for an arbitrary list, so the steps travel as a JSON string and are
     * parsed again with a SolutionBean list type in onViewCreated.
     */
    public static Fragment newInstance(List data, String solution) {
        Fragment fragment = new SolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson(data));
        bundle.putString("title", solution);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_solution, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A full-width "＝24" in the solution text is rewritten to a plain ASCII "=24" before it is
        // shown.
        String title = getArguments().getString("title").replace("＝24","=24");
        Type type = new TypeToken<List<SolutionBean>>() {}.getType();
        List<SolutionBean> data = JsonUtils.fromJson(getArguments().getString("data"), type);
        // With no steps nothing is filled and the title keeps its layout text. A non-empty list
        // must hold at least three steps, because the rows read indices 0, 1 and 2; steps after
        // the third are not shown.
        if (data.isEmpty()) {
            return;
        }
        TextView tvSolution = view.findViewById(R.id.tv_solution);
        tvSolution.setText(title);

        //first
        TextView tvFirstRowOperatorNumberA = view.findViewById(R.id.tv_first_row_operator_numberA);
        ImageView ivFirstOperator = view.findViewById(R.id.iv_first_operator);
        TextView tvFirstRowOperatorNumberB = view.findViewById(R.id.tv_first_row_operator_numberB);
        TextView tvFirstRowResult = view.findViewById(R.id.tv_first_row_result);
        // Each row follows the same order: the three texts and the icon are set first and the
        // sizes adjusted after, because adjustTextSize measures the text already in the view.
        SolutionBean firstStep = data.get(0);
        tvFirstRowOperatorNumberA.setText(firstStep.getOperatorNumberA());
        setOperatorIcon(ivFirstOperator, firstStep.getOperator());
        tvFirstRowOperatorNumberB.setText(firstStep.getOperatorNumberB());
        tvFirstRowResult.setText(firstStep.getResult());
        //adjust text size
        adjustTextSize(tvFirstRowOperatorNumberA);
        adjustTextSize(tvFirstRowOperatorNumberB);
        adjustTextSize(tvFirstRowResult);

        //second
        TextView tvSecondRowOperatorNumberA = view.findViewById(R.id.tv_second_row_operator_numberA);
        ImageView ivSecondOperator = view.findViewById(R.id.tv_second_row_operator);
        TextView tvSecondRowOperatorNumberB = view.findViewById(R.id.tv_second_row_operator_numberB);
        TextView tvSecondRowResult = view.findViewById(R.id.tv_second_row_result);
        SolutionBean secondStep = data.get(1);
        tvSecondRowOperatorNumberA.setText(secondStep.getOperatorNumberA());
        setOperatorIcon(ivSecondOperator, secondStep.getOperator());
        tvSecondRowOperatorNumberB.setText(secondStep.getOperatorNumberB());
        tvSecondRowResult.setText(secondStep.getResult());
        //adjust text size
        adjustTextSize(tvSecondRowOperatorNumberA);
        adjustTextSize(tvSecondRowOperatorNumberB);
        adjustTextSize(tvSecondRowResult);

        //third
        TextView tvThirdRowOperatorNumberA = view.findViewById(R.id.tv_third_row_operator_numberA);
        ImageView ivThirdOperator = view.findViewById(R.id.tv_third_row_operator);
        TextView tvThirdRowOperatorNumberB = view.findViewById(R.id.tv_third_row_operator_numberB);
        TextView tvThirdRowResult = view.findViewById(R.id.tv_third_row_result);
        SolutionBean thirdStep = data.get(2);
        tvThirdRowOperatorNumberA.setText(thirdStep.getOperatorNumberA());
        setOperatorIcon(ivThirdOperator, thirdStep.getOperator());
        tvThirdRowOperatorNumberB.setText(thirdStep.getOperatorNumberB());
        tvThirdRowResult.setText(thirdStep.getResult());
        //adjust text size
        adjustTextSize(tvThirdRowOperatorNumberA);
        adjustTextSize(tvThirdRowOperatorNumberB);
        adjustTextSize(tvThirdRowResult);
    }

    /**
     * Maps the four operator symbols, written as the typographic "×" and "÷" rather than "*" and
     * "/", to their selected-state drawables. Any other string leaves the image as the layout set
     * it. The operator must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private void setOperatorIcon(ImageView imageView, String operator) {
        switch (operator) {
            case "+":
                imageView.setImageResource(R.drawable.icon_operator_addition_selected);
                break;
            case "-":
                imageView.setImageResource(R.drawable.icon_operator_subtraction_selected);
                break;
            case "×":
                imageView.setImageResource(R.drawable.icon_operator_multiplication_selected);
                break;
            case "÷":
                imageView.setImageResource(R.drawable.icon_operator_division_selected);
                break;
            default:
                break;
        }

    }

    /**
     * Picks a size from the character count of the view's current text, so it must run after
     * setText. Fewer than 3 characters gives 24, 3 or 4 characters give 18, and 5 or more give 14.
     * For example "8" stays at 24, "120" drops to 18 and "12345" gets 14.
     */
    private void adjustTextSize(TextView view) {
        String text = view.getText().toString();
        float textSize;
        if (text.length() < 3) {
            textSize = 24f;
        } else if (text.length() < 5) {
            textSize = 18f;
        } else {
            textSize = 14f;
        }
        // The one-argument setTextSize treats the value as sp, so the text still follows the
        // user's font scale.
        view.setTextSize(textSize);
    }
}
