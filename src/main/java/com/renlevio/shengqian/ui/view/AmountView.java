/*
 * Builds its minus button, amount text and plus button in code and keeps them in step through
 * update(). After any change the text shows the amount, and each button is enabled only if a step
 * that way stays in range.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A minus / amount / plus stepper; the amount stays between 1 and the goods' storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    /**
     * Both start at 1, so until setGoodsStorage is called the amount shows 1 and both buttons are
     * disabled.
     */
    private int amount = 1;
    private int goodsStorage = 1;
    private final Button btnDecrease;
    private final Button btnIncrease;
    private final TextView tvAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        tvAmount = new TextView(context);
        tvAmount.setGravity(Gravity.CENTER);
        // A minimum width of two ems keeps the buttons from shifting as the amount goes between
        // one and two digits.
        tvAmount.setMinEms(2);
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnDecrease);
        addView(tvAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        update();
    }

    public int getAmount() {
        return amount;
    }

    /** Sets the most that can be chosen, the remaining stock. */
    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        // Clamps the current amount into the new range: with an amount of 7 and a storage of 5 it
        // becomes min(7, 5) = 5, and the max with 1 keeps it at least 1.
        amount = Math.max(1, Math.min(amount, goodsStorage));
        update();
    }

    @Override
    public void onClick(View v) {
        // The bounds are checked here too, so a click that reaches this method at a limit leaves
        // the amount unchanged.
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goodsStorage) {
            amount++;
        }
        update();
    }

    private void update() {
        tvAmount.setText(String.valueOf(amount));
        btnDecrease.setEnabled(amount > 1);
        btnIncrease.setEnabled(amount < goodsStorage);
    }
}
