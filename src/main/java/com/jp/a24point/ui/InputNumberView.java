/*
 * Collects four numbers into four text slots, filling them in order and deleting backwards from
 * the last filled slot. inputState is the shared cursor: setInputNumber uses it to pick a slot,
 * fillSlot moves it forward, and deleteLast moves it back. clear sets it to 0 and setRandomNumber
 * sets it to 3. getInputNumber then checks that every slot is filled and returns the numbers in
 * ascending order.
 */
package com.jp.a24point.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ads.ToastHelper;

import com.math.make24.R;

import java.util.ArrayList;
import java.util.List;

public class InputNumberView extends LinearLayout {

    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private Context context;
    /**
     * Index of the slot the next number goes into, from 0 to 3. It stops at 3, where an empty or
     * filled tvFour tells three filled slots apart from four.
     */
    private int inputState;

    public InputNumberView(Context context) {
        this(context, null);
    }

    public InputNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_input_number_view, this, true);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);
        tvFour = findViewById(R.id.tv_four);
        inputState = 0;
    }

    private void fillSlot(TextView currentTV, String val) {
        // At state 3 a filled tvFour blocks further input, so a fifth number is dropped instead of
        // overwriting the fourth.
        if (inputState == 3 && !TextUtils.isEmpty(currentTV.getText().toString())) {
            return;
        }

        // The state advances before the text is set, but currentTV was chosen from the old state:
        // at state 0, tvOne is filled and the state becomes 1.
        advanceState();

        currentTV.setText(val);
    }

    public void clear() {
        tvOne.setText("");
        tvTwo.setText("");
        tvThree.setText("");
        tvFour.setText("");
        inputState = 0;
    }


    /**
     * After entering 3, 8 and 8, the state is 3 and tvFour is empty. Successive calls then clear
     * tvThree (state 2), tvTwo (state 1) and tvOne (state 0). At state 0, only tvOne is cleared
     * again.
     */
    public void deleteLast() {
        switch (inputState) {
            case 0:
                tvOne.setText("");
                inputState = 0;
                break;
            case 1:
                if (tvTwo.getText().toString().equals("")) {
                    tvOne.setText("");
                    inputState = 0;
                } else {
                    tvTwo.setText("");
                    inputState = 1;
                }
                break;
            case 2:
                if (tvThree.getText().toString().equals("")) {
                    tvTwo.setText("");
                    inputState = 1;
                } else {
                    tvThree.setText("");
                    inputState = 2;
                }
                break;
            case 3:
                if (tvFour.getText().toString().equals("")) {
                    tvThree.setText("");
                    inputState = 2;
                } else {
                    tvFour.setText("");
                    inputState = 3;
                }
                break;
            default: //do nothing
                break;
        }
    }

    public List<String> getInputNumber() {
        List<String> list = new ArrayList<>();
        String one = tvOne.getText().toString();
        String two = tvTwo.getText().toString();
        String three = tvThree.getText().toString();
        String four = tvFour.getText().toString();
        // Any empty slot shows the same tip and returns null, so callers must handle null rather
        // than expect a short list.
        if (TextUtils.isEmpty(one)) {
            ToastHelper.showToast(context.getResources().getString(R.string.input_number_empty_tips));
            return null;
        }
        if (TextUtils.isEmpty(two)) {
            ToastHelper.showToast(context.getResources().getString(R.string.input_number_empty_tips));
            return null;
        }
        if (TextUtils.isEmpty(three)) {
            ToastHelper.showToast(context.getResources().getString(R.string.input_number_empty_tips));
            return null;
        }

        if (TextUtils.isEmpty(four)) {
            ToastHelper.showToast(context.getResources().getString(R.string.input_number_empty_tips));
            return null;
        }
        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);
        // Sorts by numeric value, not by string order: "8","3","10","1" becomes "1","3","8","10".
        // Every slot must hold text that Integer.parseInt accepts. The same four numbers therefore
        // give the same list in whatever order they were typed.
        int size = list.size(); //sort the numbers in ascending order
        for (int i = 0; i < size - 1; i++) {
            for (int j = i + 1; j < size; j++) {
                if (Integer.parseInt(list.get(i)) > Integer.parseInt(list.get(j))) {
                    String num = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, num);
                }
            }
        }
        return list;
    }


    public void setInputNumber(String val) {
        switch (inputState) {
            case 0:
                fillSlot(tvOne, val);
                break;
            case 1:
                fillSlot(tvTwo, val);
                break;
            case 2:
                fillSlot(tvThree, val);
                break;
            case 3:
                fillSlot(tvFour, val);
                break;
            default:
                break;
        }
    }

    /**
     * Needs at least four entries and uses only the first four. State 3 with tvFour filled means
     * further input is ignored until deleteLast clears tvFour.
     */
    public void setRandomNumber(List<String> list) {
        String number1 = list.get(0);
        String number2 = list.get(1);
        String number3 = list.get(2);
        String number4 = list.get(3);

        tvOne.setText(number1);
        tvTwo.setText(number2);
        tvThree.setText(number3);
        tvFour.setText(number4);
        inputState = 3;
    }

    /**
     * Steps 0 to 1 to 2 to 3 and stops there; state 3 and any other value stay as they are.
     */
    private void advanceState() {
        switch (inputState) {
            case 0:
                inputState = 1;
                break;
            case 1:
                inputState = 2;
                break;
            case 2:
                inputState = 3;
                break;
            default: //do nothing
                break;
        }
    }
}
