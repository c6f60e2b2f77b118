/*
 * Shows a help screen of five collapsible sections, one for each number system plus an any-base
 * section. Each section is opened and closed by a button whose end icon switches between expand
 * and minimize. onCreate binds the section layouts and collapses them all, then opens the binary
 * section by passing its button to the same handler a tap would use. An options-menu item builds a
 * plain-text share message and offers it through a system chooser.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ActivityLearnMore extends AppCompatActivity {

    /**
     * Section containers switched between GONE and VISIBLE; they stay null until setFindViewByIds
     * runs, so every other method relies on onCreate having bound them first.
     */
    ConstraintLayout layout_decimal, layout_binary, layout_octal, layout_hexadecimal, layout_any_base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_more);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The order matters. The fields must be bound before hideThemAll touches them, and every
        // section must be GONE before the binary toggle runs, because that toggle opens only a
        // GONE section and would close one the layout showed by default.
        setFindViewByIds();
        hideThemAll();
        binaryDesClicked(findViewById(R.id.button_binary));
    }

    private void setFindViewByIds() {
        layout_decimal = findViewById(R.id.layout_decimal);
        layout_binary = findViewById(R.id.layout_binary);
        layout_octal = findViewById(R.id.layout_octal);
        layout_hexadecimal = findViewById(R.id.layout_hexadecimal);
        layout_any_base = findViewById(R.id.layout_any_base);
    }

    private void hideThemAll() {
        layout_decimal.setVisibility(View.GONE);
        layout_binary.setVisibility(View.GONE);
        layout_octal.setVisibility(View.GONE);
        layout_hexadecimal.setVisibility(View.GONE);
        layout_any_base.setVisibility(View.GONE);

    }

    /**
     * Public with a single View parameter, the signature Android needs for a layout onClick
     * handler. The view is cast to Button, so any other view type throws ClassCastException. The
     * section's current visibility is the only state kept, so each tap flips it and swaps the
     * button's end drawable: minimize while open, expand_more while closed.
     */
    public void decimalDesClicked(View view) {
        if (layout_decimal.getVisibility() == View.GONE) {
            layout_decimal.setVisibility(View.VISIBLE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minimize, 0);
        } else {
            layout_decimal.setVisibility(View.GONE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        }
    }

    /**
     * Same toggle as decimalDesClicked, applied to the octal section.
     */
    public void octalDesClicked(View view) {
        if (layout_octal.getVisibility() == View.GONE) {
            layout_octal.setVisibility(View.VISIBLE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minimize, 0);
        } else {
            layout_octal.setVisibility(View.GONE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        }
    }

    /**
     * Same toggle for the binary section; onCreate also calls it once with the binary button so
     * this section starts open.
     */
    public void binaryDesClicked(View view) {
        if (layout_binary.getVisibility() == View.GONE) {
            layout_binary.setVisibility(View.VISIBLE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minimize, 0);
        } else {
            layout_binary.setVisibility(View.GONE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        }
    }

    /**
     * Same toggle as decimalDesClicked, applied to the hexadecimal section.
     */
    public void hexadecimalDesClicked(View view) {
        if (layout_hexadecimal.getVisibility() == View.GONE) {
            layout_hexadecimal.setVisibility(View.VISIBLE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minimize, 0);
        } else {
            layout_hexadecimal.setVisibility(View.GONE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        }
    }

    /**
     * Same toggle as decimalDesClicked, applied to the any-base section.
     */
    public void anyBaseDesClicked(View view) {
        if (layout_any_base.getVisibility() == View.GONE) {
            layout_any_base.setVisibility(View.VISIBLE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minimize, 0);
        } else {
            layout_any_base.setVisibility(View.GONE);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu_learn_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the share item is handled here; other items, including the up arrow enabled in
        // onCreate, go to the superclass.
        if (id == R.id.share_learn_more) {
            shareApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareApp() {
        // The text joins ShareClass.message with a download line that ends in this app's package
        // name, so it follows whatever application id the build uses.
        String shareMessage = ShareClass.message + "\n" + "Download : https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser is not started when no installed activity accepts a plain-text ACTION_SEND,
        // which avoids ActivityNotFoundException; the tap then does nothing visible.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(sendIntent, "Share with your friends"));
        }
    }
}
