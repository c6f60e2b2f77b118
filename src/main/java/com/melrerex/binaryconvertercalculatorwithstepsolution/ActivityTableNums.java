/*
 * Builds a four-column reference table of the numbers 0 through totalNum in decimal, binary, octal
 * and hexadecimal. onCreate binds the five text views, writes a heading from totalNum and then
 * fills every column in one pass. A menu item shares the app through a plain-text chooser.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ActivityTableNums extends AppCompatActivity {

    /**
     * Upper bound of the table, inclusive: 300 yields 301 rows, 0 to 300, and the heading text
     * reads this same field.
     */
    int totalNum = 300;
    TextView textView_numList_heading,
            textView_decimal_list,
            textView_binary_list,
            textView_octal_list,
            textView_hex_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_nums);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setFindViewByIds();
        textView_numList_heading.setText("List of numbers of all four Number System up to " + totalNum + ".");
        populateLists(totalNum);

    }

    private void setFindViewByIds() {
        textView_numList_heading = findViewById(R.id.textView_numlist_heading);
        textView_decimal_list = findViewById(R.id.textView_decimal_list);
        textView_binary_list = findViewById(R.id.textView_binary_list);
        textView_octal_list = findViewById(R.id.textView_octal_list);
        textView_hex_list = findViewById(R.id.textView_hex_list);
    }

    /**
     * Each iteration appends exactly one newline-terminated line to all four builders, so row n of
     * every column refers to the same number and the columns stay aligned. Skipping a value in one
     * column would shift every later row. The parameter shadows the field of the same name.
     */
    private void populateLists(int totalNum) {
        StringBuilder listDecimal, listBinary, listOctal, listHex;

        listDecimal = new StringBuilder();
        listBinary = new StringBuilder();
        listOctal = new StringBuilder();
        listHex = new StringBuilder();


        for (int i = 0; i <= totalNum; i++) {
            listDecimal.append(i).append("\n");
            // Cal.decimalToAnyBaseBeforePoint receives the decimal text of i and the target base,
            // 2 here and 8 and 16 below. With totalNum at 300 it is called 903 times on the UI
            // thread before the screen appears.
            listBinary.append(Cal.decimalToAnyBaseBeforePoint(Integer.toString(i), 2)).append("\n");
            listOctal.append(Cal.decimalToAnyBaseBeforePoint(Integer.toString(i), 8)).append("\n");
            listHex.append(Cal.decimalToAnyBaseBeforePoint(Integer.toString(i), 16)).append("\n");
        }

        textView_decimal_list.setText(listDecimal);
        textView_binary_list.setText(listBinary);
        textView_octal_list.setText(listOctal);
        textView_hex_list.setText(listHex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu_num_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.share_numlist) {
            shareApp();
            return true;
        }
        // Items other than share, such as the up arrow enabled in onCreate, are left to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    private void shareApp() {
        String shareMessage = ShareClass.message + "\n" + "Download : https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser is not started when nothing handles a plain-text ACTION_SEND, which avoids
        // ActivityNotFoundException.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(sendIntent, "Tell your friends"));
        }
    }

}
