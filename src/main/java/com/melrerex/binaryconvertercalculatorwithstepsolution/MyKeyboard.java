package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom keyboard for the input field. Its keys (0-9, A-F, '.' and delete) come from
 * R.layout.keyboard and type through the InputConnection that MainActivity hands it. Keys the
 * current base has no digit for are greyed out and disabled by applyColorToKeys.
 */
public class MyKeyboard extends LinearLayout implements View.OnClickListener {

    private final List<Button> keys = new ArrayList<>();

    private InputConnection inputConnection;

    int base = 10;

    /**
     * The field's current text, kept so that a second point is not typed.
     */
    String textYet = "";

    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.keyboard, this, true);
        collectKeys(this);
    }

    private void collectKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                keys.add((Button) child);
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                collectKeys((ViewGroup) child);
            }
        }
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void setBaseToKeyboard(int base) {
        this.base = base;
    }

    public void setTextYet(String textYet) {
        this.textYet = textYet;
    }

    /**
     * Enables the digit keys below the base and disables the rest; the keys' colours follow
     * their enabled state. The point and delete keys stay enabled.
     */
    public void applyColorToKeys() {
        for (Button key : keys) {
            int digit = Character.digit(key.getText().charAt(0), 16);
            key.setEnabled(key.getId() == R.id.button_delete || digit < base);
        }
    }

    @Override
    public void onClick(View view) {
        if (inputConnection == null) {
            return;
        }
        if (view.getId() == R.id.button_delete) {
            CharSequence selected = inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selected)) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
            return;
        }
        String key = ((Button) view).getText().toString();
        if (key.equals(".") && textYet.contains(".")) {
            return;
        }
        inputConnection.commitText(key, 1);
    }
}
