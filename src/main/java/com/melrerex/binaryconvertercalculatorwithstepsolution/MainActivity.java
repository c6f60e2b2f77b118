/*
 * Runs the main screen of a number-base converter. The user picks an input base and an output base
 * with radio buttons, types on a custom keyboard bound to the input field, and taps Calculate,
 * which validates the text and shows the string returned by Cal.calAll. onPause writes the input,
 * result, both bases and the approximation flag to shared preferences, and onResume reads them
 * back, re-checking the matching radio buttons and relabelling the fields. The details screen
 * opens only after a successful Calculate whose stripped text still matches the field. A
 * navigation drawer links to other screens, rating, sharing and the store, and a banner ad is
 * loaded at creation.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;

import hotchemi.android.rate.AppRate;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    EditText editText_input;
    TextView textView_result;
    TextView textView_Apx;
    TextView textView_inputLabel;
    TextView textView_resultLabel;
    Button button_seeDetails;

    MyKeyboard keyboard;

    /**
     * Only 2, 8, 10 and 16 are handled by the radio buttons, the labels and the validation. These
     * defaults apply only until onResume loads the saved bases, which fall back to the same
     * values.
     */
    int inputBase = 10;                  //binary=2,Oct=8,dec=10,hex=16
    int outputBase = 2;

    /**
     * Holds the text taken at the last Calculate after validityCheck strips whitespace and a
     * trailing point, so "1 01." is stored as "101". It is saved in onPause and sent to the
     * details screen.
     */
    String inputStr = "";
    /**
     * Result string from Cal.calAll for the last valid Calculate; emptied by Clear and saved in
     * onPause.
     */
    String outputStr = "";

    /**
     * Set true by Calculate when the input is valid. The details screen opens only while this is
     * true and the field text still matches inputStr.
     */
    boolean calculateClicked = false;

    /**
     * Used by the toggle, onBackPressed and the navigation handler to close the START-side drawer.
     */
    private DrawerLayout drawer;

    /**
     * Created in facebookBannerAds and released in onDestroy; it stays null until then, hence the
     * null check there.
     */
    private AdView adView;


    /**
     * Opened in onCreate, which runs before onResume, so onResume can read it directly.
     */
    SharedPreferences sharePref; //start onCreate and use at onResume

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        showLog("Under OnCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle keeps the toolbar's drawer icon in step with the drawer's open state;
        // syncState applies the current state once.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // Must run before setKeyboardToEditTex and requestFocus, because both use the views found
        // here.
        setFindViewByIds();

        sharePref = getSharedPreferences(getPackageName(),MODE_PRIVATE);

        setKeyboardToEditTex();
        // This runs before keyboardVisibility installs the focus listener, so this first focus
        // does not call showKeyboard.
        editText_input.requestFocus();

        keyboardVisibility();  //when the edit text or keyboard is focused or not


        indicateApprox();

        copyResult();  //onClick

        rateThisApp();

        // The ad SDK is initialised before the banner is created and requested in the next call.
        AudienceNetworkAds.initialize(this);
        facebookBannerAds();

    }

    @Override
    protected void onStart() {
        showLog("Under OnStart");
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLog("Under OnResume");


        // Restores the saved input, result and approximation flag only when appStart_key is stored
        // as false. With its default of true nothing is restored here, while the bases below are
        // reloaded on every resume.
        if(sharePref.getBoolean("appStart_key",true)==false) //if applicaiton starts again
        {
            inputStr = sharePref.getString("inputStr_key","");
            outputStr = sharePref.getString("outputStr_key","");
            editText_input.setText(inputStr);  //display to the editText
            // Puts the cursor after the restored text, so further key presses add to its end.
            editText_input.setSelection(inputStr.length());
            textView_result.setText(outputStr);

            boolean approxValueGet = sharePref.getBoolean("approx_key",false);
            // Only shows the indicator; a false flag does not hide it here.
            if(approxValueGet ==true){
                textView_Apx.setVisibility(View.VISIBLE);  // make it visible
            }

            showLog("from details");

        }
        else //the program starts first time i.e(came from start)
        {
            showLog("from start");
        }

        // Bases default to decimal in and binary out. The keyboard then gets the restored input
        // base and recolours its keys to match.
        inputBase = sharePref.getInt("inputBase_key",10);
        outputBase = sharePref.getInt("outputBase_key",2);

        keyboard.setBaseToKeyboard(inputBase);
        keyboard.applyColorToKeys();


        // Checks the radio button and sets the label for the restored input base. A stored value
        // other than 2, 8, 10 or 16 leaves both untouched.
        if(inputBase==2){ //2=binary
            textView_inputLabel.setText("Insert a binary number");
            RadioButton radioButton_binaryIn = findViewById(R.id.radioButton_binaryIn);
            radioButton_binaryIn.setChecked(true);
        }else if(inputBase==8){ //8 = octal
            textView_inputLabel.setText("Insert a octal number");
            RadioButton radioButton_octalIn = findViewById(R.id.radioButton_octalIn);
            radioButton_octalIn.setChecked(true);
        }else if(inputBase==10){ //10=decmial
            textView_inputLabel.setText("Insert a decimal number");
            RadioButton radioButton_decimalIn = findViewById(R.id.radioButton_decimalIn);
            radioButton_decimalIn.setChecked(true);
        }else if(inputBase==16){ //hex
            textView_inputLabel.setText("Insert a hex number");
            RadioButton radioButton_hexIn = findViewById(R.id.radioButton_hexIn);
            radioButton_hexIn.setChecked(true);
        }

        // Uses the same mapping for the output base and the result label.
        if(outputBase==2){              //binary
            RadioButton radioButton_binaryOut = findViewById(R.id.radioButton_binaryOut);
            radioButton_binaryOut.setChecked(true);
            textView_resultLabel.setText("Result as binary");
        }else if(outputBase==8){        //octal
            RadioButton radioButton_octalOut = findViewById(R.id.radioButton_octalOut);
            radioButton_octalOut.setChecked(true);
            textView_resultLabel.setText("Result as octal");
        }else if(outputBase==10){  //decmial
            RadioButton radioButton_decimalOut = findViewById(R.id.radioButton_decimalOut);
            radioButton_decimalOut.setChecked(true);
            textView_resultLabel.setText("Result as decimal");
        }else if(outputBase==16){  //hex
            RadioButton radioButton_hexOut = findViewById(R.id.radioButton_hexOut);
            radioButton_hexOut.setChecked(true);
            textView_resultLabel.setText("Result as hexadecimal");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        showLog("Under OnPause");
        showLog("Saving the Input, Output, inputBase, outputBase, appx_val");

        // Each value uses its own editor and apply(), which writes to disk asynchronously. The
        // keys match those read in onResume.
        sharePref.edit().putString("inputStr_key",inputStr).apply();
        sharePref.edit().putString("outputStr_key",outputStr).apply();

        // Stores the flag left by the latest Cal.calAll or Clear, so onResume can show the
        // indicator again.
        sharePref.edit().putBoolean("approx_key", Cal.res_apx).apply();

        sharePref.edit().putInt("inputBase_key",inputBase).apply();
        sharePref.edit().putInt("outputBase_key",outputBase).apply();


    }

    @Override
    protected void onStop() {
        super.onStop();
        showLog("under onStop");
    }

    @Override
    protected void onDestroy() {
        showLog("Under OnDestroy");
        // adView stays null if onCreate never reached facebookBannerAds, so destroy is guarded,
        // and it runs before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();


    }


    /**
     * Binds the custom keyboard to the input field by handing it an InputConnection created by the
     * EditText itself, and stops the system soft keyboard from opening on focus. It then attaches
     * the text watcher, passes the current input base to the keyboard and recolours its keys.
     */
    private void setKeyboardToEditTex(){
        InputConnection inconnection = editText_input.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(inconnection);

        // Without this, focusing the field would also raise the system keyboard next to the custom
        // one.
        editText_input.setShowSoftInputOnFocus(false);

        textChangeMethod();


        keyboard.setBaseToKeyboard(inputBase);
        keyboard.applyColorToKeys(); //keyboard
    }

    /**
     * Registers a watcher whose only active callback passes the full field text to the keyboard on
     * every change, including setText in onResume and the clear in clearAllClicked.
     */
    private void textChangeMethod(){
        editText_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // pass the current text to the keyboard
                keyboard.setTextYet(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Hides the indicator first so it shows only the current Cal.res_apx value, then makes it
     * visible when that flag is set.
     */
    private void indicateApprox(){
        textView_Apx.setVisibility(View.GONE);// make it invisible
        if (Cal.res_apx){// the the output is approximated
            textView_Apx.setVisibility(View.VISIBLE);// make it visible
        }
    }


    /**
     * Click handler for the input-base radio buttons. Changing the base neither clears nor checks
     * the existing text; that happens on Calculate, and again before the details screen opens.
     */
    public void radioButtonInputClicked(View view){
        //Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        //                       Check which radio button was clicked
        switch (view.getId()){
            // Each case acts only when the button reports itself checked, then keeps inputBase,
            // the keyboard's base and key colours, and the field label in step.
            case R.id.radioButton_binaryIn:
                if (checked){
                    inputBase = 2;
                    keyboard.setBaseToKeyboard(2);
                    keyboard.applyColorToKeys(); //keyboard
                    textView_inputLabel.setText("Insert a binary number");
                }break;

            case R.id.radioButton_octalIn:
                if (checked) {
                    inputBase = 8;
                    keyboard.setBaseToKeyboard(8);
                    keyboard.applyColorToKeys(); //keyboard
                    textView_inputLabel.setText("Insert a octal number");
                }break;

            case R.id.radioButton_decimalIn:
                if (checked) {
                    inputBase = 10;
                    keyboard.setBaseToKeyboard(10);
                    keyboard.applyColorToKeys(); //keyboard
                    textView_inputLabel.setText("Insert a decimal number");
                }break;

            case R.id.radioButton_hexIn:
                if (checked) {
                    inputBase = 16;
                    keyboard.setBaseToKeyboard(16); //keyboard
                    keyboard.applyColorToKeys(); //keyboard
                    textView_inputLabel.setText("Insert a hex number");
                }break;
        }
    }

    /**
     * Only records the base and label. The shown result is not recomputed until Calculate, but the
     * details screen receives the new base once the number passes the checks for it.
     */
    public void radioButtonOutputClicked(View view){
        //Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        //                       Check which radio button was clicked
        switch (view.getId()){
            // The keyboard is not touched here; it follows only the input base.
            case R.id.radioButton_binaryOut:
                if (checked) {
                    outputBase = 2;
                    textView_resultLabel.setText("Result as Binary");
                }break;

            case R.id.radioButton_octalOut:
                if (checked) {
                    outputBase = 8;
                    textView_resultLabel.setText("Result as Octal");

                }break;

            case R.id.radioButton_decimalOut:
                if (checked) {
                    outputBase = 10;
                    textView_resultLabel.setText("Result as Decimal");
                }break;

            case R.id.radioButton_hexOut:
                if (checked) {
                    outputBase = 16;
                    textView_resultLabel.setText("Result as Hexadecimal");
                }break;
        }
    }


    /**
     * Click handler for Calculate. It reads the field, validates it against both bases, then
     * stores and shows the result, updates the approximation indicator and hides the custom
     * keyboard.
     */
    public void calculateClicked(View view){
        // Set before validation and reset if the input is rejected.
        calculateClicked = true;

        //show output/result to the textView_result

        inputStr = editText_input.getText().toString();

        // validityCheck rewrites inputStr in place, so Cal.calAll below receives the stripped
        // text, not the raw field text.
        if(!validityCheck()){
            calculateClicked = false;
            return ;
        }

        // For example, input "101" with inputBase 2 and outputBase 10 is passed as those three
        // arguments, and the returned string is shown and kept for onPause.
        outputStr = Cal.calAll(inputStr, inputBase, outputBase);

        textView_result.setText(outputStr);

        // Runs after calAll so the indicator reflects the flag that this calculation left in
        // Cal.res_apx.
        indicateApprox();
        hideKeyboard();

    }


    /**
     * Returns false and sets an error on the field when inputStr is empty after removing
     * whitespace, holds a character outside the input base's digits and '.', or has an integer
     * part longer than the limit for conversions to or from decimal. On success inputStr has been
     * rewritten without whitespace or a trailing point. Both calculateClicked and
     * goToDetailActivity rely on that form.
     */
    private boolean validityCheck(){
        //emptyStrCheck
        inputStr = inputStr.replaceAll("\\s",""); //  /s remove any white space character

        // Input emptyStrCheck
        if(inputStr.isEmpty())
        {
            // Input made only of spaces ends here too, since it is empty once stripped.
            editText_input.setError("Enter a number");
            return false;
        }

        if(inputBase==2){
            for(int i=0;i<inputStr.length(); i++){
                // The point is allowed in every base so that fractional input passes.
                if(inputStr.charAt(i)!='0' && inputStr.charAt(i)!='1' && inputStr.charAt(i)!='.'){

                    editText_input.setError("Wrong Input! Only 0 and 1 are allowed in Binary"); //error in setError draw at the right
                    return false;
                }
            }
        }
        if(inputBase==8){
            for(int i=0;i<inputStr.length(); i++){
                if(inputStr.charAt(i)!='0' && inputStr.charAt(i)!='1' && inputStr.charAt(i)!='2' && inputStr.charAt(i)!='3' && inputStr.charAt(i)!='4'
                        && inputStr.charAt(i)!='5' && inputStr.charAt(i)!='6' && inputStr.charAt(i)!='7' && inputStr.charAt(i)!='.'){

                    editText_input.setError("Wrong Input! Only 0 to 7 are allowed in Octal"); //error in setError draw at the right
                    return false;
                }
            }
        }
        if(inputBase==10){
            for(int i=0;i<inputStr.length(); i++){
                if(inputStr.charAt(i)!='0' && inputStr.charAt(i)!='1' && inputStr.charAt(i)!='2' && inputStr.charAt(i)!='3' && inputStr.charAt(i)!='4'
                        && inputStr.charAt(i)!='5' && inputStr.charAt(i)!='6' && inputStr.charAt(i)!='7' && inputStr.charAt(i)!='8' && inputStr.charAt(i)!='9'
                        && inputStr.charAt(i)!='.'){

                    editText_input.setError("Wrong Input! Only 0 to 9 are allowed in Decimal"); //error in setError draw at the right
                    return false;
                }
            }
        }
        if(inputBase==16){
            for(int i=0;i<inputStr.length(); i++){
                // Both letter cases are accepted for A to F.
                if(inputStr.charAt(i)!='0' && inputStr.charAt(i)!='1' && inputStr.charAt(i)!='2' && inputStr.charAt(i)!='3' && inputStr.charAt(i)!='4'
                        && inputStr.charAt(i)!='5' && inputStr.charAt(i)!='6' && inputStr.charAt(i)!='7' && inputStr.charAt(i)!='8' && inputStr.charAt(i)!='9'
                        && inputStr.charAt(i)!='A' && inputStr.charAt(i)!='a' && inputStr.charAt(i)!='B' && inputStr.charAt(i)!='b' && inputStr.charAt(i)!='C'
                        && inputStr.charAt(i)!='c'  && inputStr.charAt(i)!='D' && inputStr.charAt(i)!='d' && inputStr.charAt(i)!='E' && inputStr.charAt(i)!='e'
                        && inputStr.charAt(i)!='F' && inputStr.charAt(i)!='f' && inputStr.charAt(i)!='.' ){

                    editText_input.setError("Wrong Input! Only 0 to F are allowed in Hexadecimal"); //error in setError draw at the right
                    return false;
                }
            }
        }


        // For example, "10." becomes "10", which matches what goToDetailActivity derives from the
        // same field text.
        if(inputStr.endsWith(".")){
            // drop the trailing point
            inputStr = inputStr.substring(0, inputStr.length()-1 );
        }


        // The length limits measure only the integer part: "123.45" gives "123", and a string
        // without a point is used whole.
        String inputNum_int = inputStr;

        if(inputNum_int.contains(".")){ //only if input contain  .
            inputNum_int = inputStr.substring(0, inputStr.indexOf('.'));
        }


        // The digit limits apply only when decimal is one side of the conversion. A 20-digit hex
        // number converting to binary skips them, while a 16-digit hex number converting to
        // decimal fails the 15-digit check.
        if(inputBase==10 || outputBase==10){
            if(inputBase==2 && inputNum_int.length()>56){
                editText_input.setError("Max input limit for binary integer is 56 digit.");
                calculateClicked = false;
                return false;
            }
            if(inputBase==8 && inputNum_int.length()>19){
                editText_input.setError("Max input limit for octal to decimal is 19 digit.");
                calculateClicked = false;
                return false;
            }

            // The error text depends on whether the number had a fraction, but only the
            // integer-part length is tested.
            if(inputBase==10 && inputNum_int.length()>18){
                if(inputStr.contains(".")){
                    editText_input.setError("Max input limit for decimal integer part is 18 and fraction part is 17"); //error in setError draw at the right
                }else{
                    editText_input.setError("Max input limit for decimal integer is 18.");
                }

                calculateClicked = false;
                return false;
            }
            if(inputBase==16 && inputNum_int.length()>15){
                editText_input.setError("Max input limit for hex to decimal is 15 digit.");
                calculateClicked = false;
                return false;
            }
        }

        // inputStr now holds the normalised number that callers pass on.
        return true;
    }


    /**
     * Resets the text, the result, the approximation flag and the details gate, then shows the
     * keyboard. Clearing the field also fires the text watcher, so the keyboard receives the empty
     * text.
     */
    public void clearAllClicked(View view){

        inputStr = "";
        outputStr = "";
        editText_input.getText().clear();
        textView_result.setText("");
        Cal.res_apx = false;
        indicateApprox();

        showKeyboard();

        calculateClicked = false;
    }

    public void detailStepClicked(View view){

        goToDetailActivity();
    }

    /**
     * Example of the gate: Calculate on "1 01" stored "101". Later field text "101." strips to
     * "101" and passes, while "1011" clears calculateClicked and only shows the toast.
     */
    private void goToDetailActivity(){

        // Compares the stripped field text with inputStr from the last Calculate, which has no
        // trailing point. Any edit since then clears the flag.
        String temp = editText_input.getText().toString();
        temp= temp.replaceAll("\\s","");
        if(temp.endsWith(".")){
            temp = temp.substring(0, temp.length()-1);
        }

        // emptyStrCheck
        if(temp.isEmpty())
        {
            // An empty field is reported before the flag is checked, so no toast appears in that
            // case.
            editText_input.setError("Enter a number.");
            return;
        }

        if(!(temp.equals(inputStr))){
            calculateClicked=false;
        }

        // Once cleared, the flag stays false until the next successful Calculate, so typing the
        // same text back still requires Calculate again.
        if(calculateClicked==false){
            showToast("Click the Calculate button first");
            return;
        }
        else {
            // A base may have changed since Calculate, so the number is checked against the
            // current bases again; the field shows the error when it fails.
            if(!validityCheck()){
                return;
            }
            // Sends the normalised number and both current bases; the result string is not passed.
            Intent intent = new Intent(this, ActivityDetails.class);
            intent.putExtra("inputString_key",inputStr);
            intent.putExtra("inputBase_key",inputBase);
            intent.putExtra("outputBase_key",outputBase);
            startActivity(intent);
        }

    }


    /**
     * Tapping the result copies its current text to the system clipboard as plain text and
     * confirms with a toast. An empty result is ignored, leaving the clipboard as it was.
     */
    private void copyResult(){
        textView_result.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                String copiedData = textView_result.getText().toString();
                if(copiedData.isEmpty()){
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("resultText_clip", copiedData);
                clipboard.setPrimaryClip(clip);

                showToast("Result copied");

                return ;
            }

        });

    }

    private void setFindViewByIds(){
        editText_input = findViewById(R.id.editText_input);
        textView_inputLabel = findViewById(R.id.textView_inputLabel);
        textView_result = findViewById(R.id.textView_result);
        textView_resultLabel = findViewById(R.id.textView_resultLabel);
        textView_Apx = findViewById(R.id.textView_Apx);
        button_seeDetails = findViewById(R.id.button_seeDetails);
        keyboard = findViewById(R.id.keyboard);
    }



    /**
     * Gaining focus shows the custom keyboard and losing focus hides it. A tap shows it again,
     * which covers taps while the field already has focus and no focus change fires.
     */
    private void keyboardVisibility(){

        editText_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b==true){
                    showKeyboard();
                }
                else{
                    hideKeyboard();
                }
            }
        });
        editText_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard();


            }
        });

    }

    /**
     * Visibility and enabled state change together, and keyboardVisible checks only visibility.
     */
    public void showKeyboard(){
        keyboard.setVisibility(View.VISIBLE);
        keyboard.setEnabled(true);
    }

    public void hideKeyboard(){
        keyboard.setVisibility(View.GONE);
        keyboard.setEnabled(false);
    }

    public boolean keyboardVisible(){
        if (keyboard.getVisibility() == View.VISIBLE){
            return true;
        }
        else return false;
    }

    /**
     * Sets AppRate to allow a rating prompt after at least 1 day since install and 10 launches,
     * with a reminder 3 days after "later". monitor runs before the conditional show so the
     * current launch is counted.
     */
    public void rateThisApp(){

        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(10)
                .setRemindInterval(3)
                .setShowLaterButton(true)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

    }


    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then hides the custom keyboard, and only otherwise leaves
        // the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if(keyboardVisible()){
            hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each item starts another screen, opens the store or shares. The drawer is closed
        // afterwards in every case, including ids not listed.
        switch (id){
            case R.id.nav_rate_us:
                rateUsMenuClicked();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_about:
                startActivity(new Intent(this,ActivityAbout.class));
                break;
            case R.id.nav_num_list:
                startActivity(new Intent(this,ActivityTableNums.class));
                break;
            case R.id.nav_num_system:
                startActivity(new Intent(this,ActivityLearnMore.class));
                break;
            case R.id.nav_remove_ads:
                showToast("remove ads");
                removeAds();
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Builds a plain-text message from ShareClass.message plus a store link for this package and
     * opens a chooser. If no app handles ACTION_SEND, nothing happens.
     */
    private void shareApp(){
        String shareSub = ShareClass.message;   //share message
        shareSub += "\nDownload : https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);

        if(shareIntent.resolveActivity(getPackageManager()) != null){
            startActivity(Intent.createChooser(shareIntent, "Share with your friends"));

        }
    }


    /**
     * Tries the store app's market scheme first and falls back to the web page for the same
     * package when no activity handles that URI.
     */
    private void rateUsMenuClicked(){
        final String appPackageName = getPackageName();
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

        }catch (ActivityNotFoundException ex){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Opens the store page of a different package and limits the intent to the Play Store app
     * through setPackage.
     */
    private void removeAds(){

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.melrerex.binaryconvertercalculatorwithsolutionadfree")).setPackage("com.android.vending");

        startActivity(intent);

    }


    public void showToast(String toastMessage){
        Toast toast = Toast.makeText(this,toastMessage,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);  // CENTER =17
        toast.show();
    }

    public void showToastLong(String toastMessage){
        Toast toast = Toast.makeText(this,toastMessage,Toast.LENGTH_LONG);
        // Places the long toast at the top, moved 250 pixels down from the edge.
        toast.setGravity(Gravity.TOP,0,250);
        toast.show();
    }

    public void showLog(String logMessage){

        // Every lifecycle message goes to logcat at debug level under the tag "MainActivity".
        Log.d("MainActivity",logMessage);
    }


    /**
     * Creates a banner 50 dp high, adds it to ad_container and requests an ad. The view is kept in
     * adView so onDestroy can release it.
     */
    private void facebookBannerAds(){
        // Create a banner's ad view with a placement ID
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.ad_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();

    }

}
