package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name and its version. The Up arrow leads back to MainActivity, its
 * parent in the manifest.
 */
public class ActivityAbout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView textView_version = findViewById(R.id.textView_version);
        textView_version.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
