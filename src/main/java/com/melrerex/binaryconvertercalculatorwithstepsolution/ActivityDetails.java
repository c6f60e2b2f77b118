package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Everything on screen is derived in onCreate from the Intent extras and the stored settings,
 * which is why the settings dialogs restart the activity instead of updating the views in place.
 */
public class ActivityDetails extends AppCompatActivity {
    /**
     * All view fields are bound once in setFindViewByIds and must not be used before it runs;
     * which of them end up visible depends on the path chosen in calculationStart.
     */
    TextView textView_mainQuestion, textView_divColumn, textView_quotient, textView_remainder;
    TextView textView_resultInt, textView_resultFinal, textView_resultFrac;
    TextView textView_mul, textView_product, textView_intPart, textView_fracReappeared, textView_resultWhole;
    TextView textView_msb, textView_lsb, textView_msb_frac, textView_lsb_frac;

    TextView textView_exp_anybaseToDesc, textView_calculation, textView_result_anyBaseToDes;

    TextView textView_twoWays, textView_inConvWay, textView_exp_direct, textView_exp2_direct ;
    TextView textView_directLine1, textView_directLine2, textView_directLine3;
    TextView textView_directLine4, textView_directLine5, textView_directLine6;
    TextView textView_directLine7, textView_directLine8;
    TextView textView_directResult, textView_step1, textView_step2;
    TextView textView_directBegin, textView_directStep1, textView_directStep2;
    TextView textView_finalResLabel, textView_finalApproxMsg;

    ScrollView scrollView_Main;
    Button button_conv, button_direct;

    ConstraintLayout layout_conventional, layout_direct, layout_anyBaseToDes, layout_desToAnyBaseInt, layout_desToAnyBaseFrac, layout_detailResultHolder;

    /**
     * Replaced in onCreate by the launching Intent's extra. binOctHex2binOctHex later overwrites
     * it with the intermediate decimal, so after that call it no longer holds the user's digits.
     */
    String inputString = "0";
    /**
     * These defaults match the getIntExtra fallbacks in onCreate: 10 for the input base and 2 for
     * the output base.
     */
    int inputBase = 10;
    int outputBase = 2;
    /**
     * Private preferences file opened in onCreate before any calculation; it holds the two
     * decimal-place settings and the appStart_key flag.
     */
    SharedPreferences sharePref;
    private AdView adView;

    /**
     * Loaded in onCreate and shown on back or home navigation when ready; its dismissal listener
     * finishes the activity, so the ad takes the place of the normal back step.
     */
    private InterstitialAd interstitialAd;

    // Set when a setting restarts this screen; the new instance keeps appStart_key false.
    boolean restarting = false;

    //Strings to hold the first conversion result then we convert it second time
    String middleDesResult = "";//to hold result after first conversion
    /**
     * Written by every branch of decimalToAnyBase with the output-base digits, for example "0"
     * plus the fractional digits when the integer part is zero, and read by binOctHex2binOctHex
     * for the final conventional line. middleDesResult above is only written when outputBase is
     * not 10.
     */
    String finalResult = ""; //to hold Final result

    //temporary variable to hold setting data and then save to sharedPreference if user click "OK"
    int tempChoice_forCal = ShareClass.desPlaces_inCalculation;
    /**
     * Both temporary choices are reset from ShareClass each time their dialog opens, so these
     * initial values matter only before the first dialog. The dialogs store the list index plus
     * one.
     */
    int tempChoice_forResult = ShareClass.desPlaces_inBinOctHexResult;

    /**
     * The order of steps matters. Views are bound before any of them is used. Every optional view
     * is hidden before the calculation shows its own views. The settings are loaded from
     * preferences before calculationStart, so the explanation messages quote the stored decimal
     * places.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showLog("Under onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        //Setting ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);  //set back button
        }

        setFindViewByIds();

        //values given by mainActivity
        inputString = getIntent().getStringExtra("inputString_key");
        // If the launching Intent omits the bases, 10 and 2 are used, that is, a decimal-to-binary
        // conversion.
        inputBase = getIntent().getIntExtra("inputBase_key", 10);
        outputBase = getIntent().getIntExtra("outputBase_key", 2);

        //Initialize essential variables to default
        CalDetails.res_apx = false;
        // These CalDetails flags are static, so they outlive an activity instance. Together with
        // res_apx just above, they are cleared here so that approximation notes from an earlier
        // conversion do not show for this one.
        CalDetails.des_res_apx = false;
        CalDetails.fracVal_reappeared = false;

        // The header uses spanSub with " ? " in the result slot, so it has the same (value)base
        // layout and subscripts as the final answer while the result is still unknown.
        textView_mainQuestion.setText(spanSub(inputString, "" + inputBase, " ? ", "" + outputBase));

        // Must run before calculationStart, because each calculation path only switches on the
        // views it fills; any view the layout leaves visible would otherwise show an empty or
        // unrelated section.
        hideAtTheBeginning();

        // The file is named by getPackageName(), so these settings are shared with any code that
        // opens preferences under the same name.
        sharePref = getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharePref.edit();
        // appStart_key stays false while this screen exists; onDestroy sets it back to true,
        // unless a settings restart is under way.
        editor.putBoolean("appStart_key", false).apply();
        showLog("Set appStart_key :false");


        //Taking the setting value
        ShareClass.desPlaces_inCalculation = sharePref.getInt("desPlaces_inCalculation_key", ShareClass.DEFAULT_DES_PLACES_IN_CALCULATION);
        ShareClass.desPlaces_inBinOctHexResult = sharePref.getInt("desPlaces_inBinOctHexResult_key", ShareClass.DEFAULT_DES_PLACES_BINOCTHEX_RESULT);

        // Runs only after the views are bound and hidden. By now the ShareClass values hold the
        // stored settings, or the defaults when nothing was saved, and the calculation messages
        // read them from there.
        calculationStart();

        //For ads
        AudienceNetworkAds.initialize(this);

        // The banner and the interstitial are built only after AudienceNetworkAds.initialize has
        // been called just above and after the solution views are filled.
        facebookBannerAds();

        facebookInterAd();
    }

    /**
     * The start, resume, pause and stop callbacks only log under the ActivityDetails tag, which
     * helps when following the lifecycle around a settings restart.
     */
    @Override
    protected void onStart() {
        showLog("Under OnStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        showLog("Under OnResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        showLog("Under OnPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        showLog("under onStop");
    }

    @Override
    protected void onDestroy() {
        //ads
        if (adView != null)
            adView.destroy();
        // Both ad objects are released here. The null checks cover an activity that closes before
        // its ads were created at the end of onCreate.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // sharePref is always set in onCreate, so it is non-null here. A restart for a setting
        // leaves the key to the new instance, whose onCreate has already run.
        if (!restarting) sharePref.edit().putBoolean("appStart_key", true).apply();

        showLog("Under OnDestroy");
        showLog("set appStart_key : true");
        super.onDestroy();
    }

    //Show the interstitial ad on back if it is ready, otherwise go back normally
    @Override
    public void onBackPressed() {
        showLog("Under onBackPressed");

        // The interstitial is shown only when it is loaded and not invalidated. Otherwise,
        // including when it is null, the default back handling closes the screen. When the ad is
        // shown, super is not called, and onInterstitialDismissed finishes the activity.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        } else
            super.onBackPressed();
    }

    /**
     * Binds every view field from activity_details. It must run before hideAtTheBeginning and
     * before any calculation method, all of which assume non-null fields. The two explanation
     * views textView_exp1_frac and textView_exp1_int are looked up instead at the place where they
     * are filled.
     */
    private void setFindViewByIds() {
        textView_mainQuestion = findViewById(R.id.textView_mainQuestion);
        textView_divColumn = findViewById(R.id.textView_divColumn);
        textView_quotient = findViewById(R.id.textView_quotient);
        textView_remainder = findViewById(R.id.textView_remainder);
        textView_resultInt = findViewById(R.id.textView_resultInt);
        textView_mul = findViewById(R.id.textView_mul);
        textView_product = findViewById(R.id.textView_product);
        textView_intPart = findViewById(R.id.textView_intPart);
        textView_resultFrac = findViewById(R.id.textView_resultFrac);
        textView_fracReappeared = findViewById(R.id.textView_fracReappeared);
        textView_resultWhole = findViewById(R.id.textView_resultWhole);
        textView_msb = findViewById(R.id.textView_MSB);
        textView_lsb = findViewById(R.id.textView_LSB);
        textView_msb_frac = findViewById(R.id.textView_msb_frac);
        textView_lsb_frac = findViewById(R.id.textView_lsb_frac);
        textView_exp_anybaseToDesc = findViewById(R.id.textView_exp_anybaseToDesc);
        textView_calculation = findViewById(R.id.textView_calculation);
        textView_result_anyBaseToDes = findViewById(R.id.textView_result_anybaseToDes);

        textView_directLine1 = findViewById(R.id.textView_direct_line1);
        textView_directLine2 = findViewById(R.id.textView_direct_line2);
        textView_directLine3 = findViewById(R.id.textView_direct_line3);
        textView_directLine4 = findViewById(R.id.textView_direct_line4);
        textView_directLine5 = findViewById(R.id.textView_direct_line5);
        textView_directLine6 = findViewById(R.id.textView_direct_line6);
        textView_directLine7 = findViewById(R.id.textView_direct_line7);
        textView_directLine8 = findViewById(R.id.textView_direct_line8);
        textView_directResult = findViewById(R.id.textView_direct_result);
        textView_exp_direct = findViewById(R.id.textView_exp_direct);
        textView_exp2_direct = findViewById(R.id.textView_exp2_direct);
        textView_directBegin = findViewById(R.id.textView_directBegin);
        textView_directStep1 = findViewById(R.id.textView_direct_step1);
        textView_directStep2 = findViewById(R.id.textView_direct_step2);
        textView_resultFinal = findViewById(R.id.textView_resultFinal);
        textView_finalApproxMsg = findViewById(R.id.textView_finalApproxMsg);

        layout_direct = findViewById(R.id.layout_binOctHex_direct);
        layout_conventional = findViewById(R.id.layout_conventional);
        layout_anyBaseToDes = findViewById(R.id.layout_anybaseToDes);
        layout_desToAnyBaseInt = findViewById(R.id.layout_desToanyBaseInt);
        layout_desToAnyBaseFrac = findViewById(R.id.layout_desToanyBaseFrac);
        layout_detailResultHolder = findViewById(R.id.layout_detailResultHolder);
        scrollView_Main = findViewById(R.id.scrollViewMain);

        button_conv = findViewById(R.id.button_conv);
        button_direct = findViewById(R.id.button_direct);

        textView_twoWays = findViewById(R.id.textView_twoWays);
        textView_inConvWay = findViewById(R.id.textView_inConvWay);

        textView_step1 = findViewById(R.id.textView_step1);
        textView_step2 = findViewById(R.id.textView_step2);

        textView_finalResLabel = findViewById(R.id.textView_finalResLabel);
    }

    /**
     * Sets every optional section to GONE, so each calculation path starts from a blank page and
     * turns on only what it writes. textView_calculation is not in this list; sameBase hides it
     * itself.
     */
    private void hideAtTheBeginning() {
        button_conv.setVisibility(View.GONE);
        button_direct.setVisibility(View.GONE);

        textView_inConvWay.setVisibility(View.GONE);

        layout_conventional.setVisibility(View.GONE);

        layout_anyBaseToDes.setVisibility(View.GONE);
        layout_desToAnyBaseInt.setVisibility(View.GONE);
        layout_desToAnyBaseFrac.setVisibility(View.GONE);

        textView_result_anyBaseToDes.setVisibility(View.GONE);

        textView_resultInt.setVisibility(View.GONE);
        textView_resultFrac.setVisibility(View.GONE);
        textView_fracReappeared.setVisibility(View.GONE);

        textView_resultWhole.setVisibility(View.GONE);
        textView_resultFinal.setVisibility(View.GONE);

        textView_twoWays.setVisibility(View.GONE);
        textView_step1.setVisibility(View.GONE);
        textView_step2.setVisibility(View.GONE);
        textView_finalResLabel.setVisibility(View.GONE);
        textView_finalApproxMsg.setVisibility(View.GONE);

        layout_direct.setVisibility(View.GONE);

        textView_directBegin.setVisibility(View.GONE);
        textView_directStep1.setVisibility(View.GONE);
        textView_directStep2.setVisibility(View.GONE);
        textView_exp2_direct.setVisibility(View.GONE);
        textView_directLine4.setVisibility(View.GONE);
        textView_directLine5.setVisibility(View.GONE);
        textView_directLine6.setVisibility(View.GONE);
        textView_directLine7.setVisibility(View.GONE);
        textView_directLine8.setVisibility(View.GONE);

    }

    /**
     * Dispatch examples: 1010 from base 2 to base 10 goes to anyBaseToDecimal, 25 from base 10 to
     * base 16 goes to decimalToAnyBase, and 17 from base 8 to base 16 goes to binOctHex2binOctHex.
     * The decimal tests come first, so any pair that includes base 10 never reaches the direct
     * method.
     */
    private void calculationStart() {
        if (inputBase != outputBase) {
            if (inputBase == 10) {
                decimalToAnyBase();
            } else if (outputBase == 10) {
                anyBaseToDecimal();
            } else {
                binOctHex2binOctHex();//Different base, neither is decimal
            }

//            - Anybase To Decimal
//            - Decimal to AnyBase
//            - Anybase to Anybase except decimal
        } else {
            sameBase();
        }
    }

    /**
     * Returns true when the string holds no digit other than '0', and also for the empty string.
     * For example, "" gives true, "00" gives true, and "10" leaves "1" and gives false.
     * anyBaseToDecimal uses it to decide whether the integer part needs its own expansion.
     */
    private boolean ifNoIntVal(String n) {
        String noZero = n.replaceAll("0", "");
        return noZero.isEmpty();
    }

    //Conventional Method -------------------------------------------------------------------------
    private void anyBaseToDecimal() { //input base is not decimal, converting it to decimal
        //Layout visibility
        layout_conventional.setVisibility(View.VISIBLE);
        // Shows the digit-times-power expansion of a non-decimal input and its decimal value. Each
        // CalDetails call returns four spans: three successive lines of working, then a value that
        // is also used as a number (parsed with Long.parseLong below). When outputBase is 10, that
        // value is the final answer; otherwise it goes to middleDesResult for the second
        // conversion step.
        layout_anyBaseToDes.setVisibility(View.VISIBLE);

        // Only a point followed by digits counts as fractional; "11." falls to the whole-number
        // branch, which strips the point. For example, "101.11" splits into sIntPart "101" and
        // sFracPart "11".
        if (inputString.contains(".") && !inputString.endsWith(".")) { //Fractional input

            String sIntPart = inputString.substring(0, inputString.indexOf("."));
            String sFracPart = inputString.substring(inputString.indexOf(".") + 1);

            // An integer part of "" or of zeros only skips the integer expansion, so ".11" and
            // "0.11" are both shown only as negative powers.
            if (ifNoIntVal(sIntPart)) { //  if integer part has no meaningful data like .09
                //Explanation
                String exp = "   To convert a fractional number from " + getBaseName(inputBase) + " to Decimal, we need to multiply each digit by ("
                        + inputBase + " to the powered by position of the digits with negative sign) starting from left and continuing to the end. We get the result by adding them all.";
                textView_exp_anybaseToDesc.setText(exp);

                //getting result
                SpannableStringBuilder[] resultArray = CalDetails.anyBaseToDecimalAfterPoint(sFracPart, inputBase);

                // Customizable span
                SpannableStringBuilder Result = new SpannableStringBuilder();
                // The first three spans become successive "=" lines of the working; the fourth,
                // the fractional sum, is added as the last line.
                Result.append(" ").append(resultArray[0]);
                Result.append("\n\n= ").append(resultArray[1]);
                Result.append("\n\n= ").append(resultArray[2]);
                // The fractional sum starts with "." unless rounding carried it to "1.0"; the "0"
                // makes ".xxx" read "0.xxx".
                String intPart = resultArray[3].toString().startsWith(".") ? "0" : "";
                Result.append("\n\n= ").append(intPart).append(resultArray[3]);//added 0 to represent integer part

                textView_calculation.setText(Result);

                //Finalizatin Result
                if (inputString.charAt(0) == '.')//if input is ".111"  we add a zero to get 0.111, otherwise the result shows .111
                    inputString = "0" + inputString;

                // For a decimal output this is the final answer. Inside a non-decimal pair the
                // value is only an intermediate, so the step's own result view is used instead.
                if (outputBase == 10) { //output is decimal
                    textView_resultFinal.setVisibility(View.VISIBLE);
                    textView_resultFinal.setText(spanSub(inputString, "" + inputBase, intPart + resultArray[3].toString(), "10"));
                } else {
                    textView_result_anyBaseToDes.setVisibility(View.VISIBLE);
                    textView_result_anyBaseToDes.setText(spanSub(inputString, "" + inputBase, intPart + resultArray[3].toString(), "10"));
                    // middleDesResult keeps the bare sum without the "0" prefix, for example
                    // ".75". decimalToAnyBase accepts this because its empty integer part passes
                    // the equals("") test there.
                    middleDesResult = resultArray[3].toString();
                }
            } else { //nonzero integer part
                // The integer and fractional parts are expanded separately and shown side by side,
                // joined by " + " on each line of the working.
                SpannableStringBuilder[] beforeDotsArray = CalDetails.anyBaseToDecimalBeforePoint(sIntPart, inputBase);
                SpannableStringBuilder[] afterDotsArray = CalDetails.anyBaseToDecimalAfterPoint(sFracPart, inputBase);

                //Explanation
                String exp = "   To convert a number from " + getBaseName(inputBase) + " to Decimal, we need to multiply each digit by \""
                        + inputBase + " to the powered by position of the digits\" starting from right side and continuing to left for the integer part ("
                        + sIntPart + "). Counting starts from 0. \n\n   For the fractional part (." + sFracPart + "), do the same but the power values are negative, go from left to right. Count start from -1.\n\n We get the result by adding them all.";
                textView_exp_anybaseToDesc.setText(exp);

                // Customizable span
                SpannableStringBuilder Result = new SpannableStringBuilder();
                Result.append(" ").append(beforeDotsArray[0]).append(" + ").append(afterDotsArray[0]);
                Result.append("\n\n= ").append(beforeDotsArray[1]).append(" + ").append(afterDotsArray[1]);
                Result.append("\n\n= ").append(beforeDotsArray[2]).append(" + ").append(afterDotsArray[2]);

                //Finalizing result
                String finalVal;
                String sFracVal = afterDotsArray[3].toString();

                // indexOf('.') > 0 means the rounded fractional sum has digits before its point,
                // such as "1.0" after rounding up. A value that starts with the point gives 0, and
                // one with no point gives -1; both go to the else branch.
                if (sFracVal.indexOf('.') > 0) { //fractional sum has an integer part, add it to the integer result
                    String t_sIntVal = sFracVal.substring(0, sFracVal.indexOf('.'));
                    String t_sFracVal = sFracVal.substring(sFracVal.indexOf('.'));

                    Result.append("\n\n= ").append(beforeDotsArray[3]).append(" + ").append(sFracVal).append(" (Round to " + ShareClass.desPlaces_inCalculation + " decimal places. )");
                    // Carries the integer part of the fractional sum into the integer total. For
                    // an integer total "5" and sFracVal "1.0", t_sIntVal is "1", t_sFracVal is
                    // ".0", and finalVal becomes "6".
                    finalVal = String.valueOf(Long.parseLong(beforeDotsArray[3].toString()) + Long.parseLong(t_sIntVal));
                    Result.append("\n\n= ").append(finalVal);

                    // The leftover fraction is appended only when it is non-zero. The example
                    // above ends as "6" rather than "6.0", while "1.25" would give "6.25".
                    if (Double.parseDouble(t_sFracVal) != 0) {
                        finalVal += t_sFracVal;
                        Result.append(t_sFracVal);
                    }

                } else { //normal result like sFracVal = .045678
                    // Example: an integer total "5" and sFracVal ".75" produce the lines "5 +
                    // 0.75" and "5.75", and finalVal "5.75".
                    Result.append("\n\n= ").append(beforeDotsArray[3]).append(" + 0").append(afterDotsArray[3]);
                    Result.append("\n\n= ").append(beforeDotsArray[3]).append(afterDotsArray[3]);
                    finalVal = beforeDotsArray[3].toString() + sFracVal;
                }
                textView_calculation.setText(Result);

                // Same choice of target view as in the fraction-only branch; for a non-decimal
                // output, finalVal also becomes middleDesResult.
                if (outputBase == 10) {
                    textView_resultFinal.setVisibility(View.VISIBLE);
                    textView_resultFinal.setText(spanSub(inputString, "" + inputBase, finalVal, "10"));
                } else {
                    textView_result_anyBaseToDes.setVisibility(View.VISIBLE);
                    textView_result_anyBaseToDes.setText(spanSub(inputString, "" + inputBase, finalVal, "10"));
                    middleDesResult = finalVal;
                }
            }

            // des_res_apx is left set by the CalDetails calls above, and a true value adds a note
            // quoting the current calculation setting. Only this fractional branch checks the
            // flag, so whole-number input never shows the note.
            if (CalDetails.des_res_apx) {  //we got approximate decimal value, show a message
                textView_finalApproxMsg.setVisibility(View.VISIBLE);
                String txt = "* As calculation is done using max " + ShareClass.desPlaces_inCalculation
                        + " decimal places in this method, the fractional part of the final result could be approximate. You can change the max decimal places in setting.";
                textView_finalApproxMsg.setText(txt);
            }
        } else { //normal input without decimal

            // Example: "11." becomes "11", so the trailing point reaches neither the expansion nor
            // the result line.
            if (inputString.endsWith(".")) //if input is like 11. remove the trailing "."
                inputString = inputString.substring(0, inputString.length() - 1);

            // For whole numbers the working is the single integer expansion, and its four spans
            // are shown as consecutive lines.
            SpannableStringBuilder[] resultArray = CalDetails.anyBaseToDecimalBeforePoint(inputString, inputBase);

            //Explanation
            String exp = "   To convert a number from " + getBaseName(inputBase) + " to Decimal, we need to multiply each digit by \""
                    + inputBase + " to the powered by position of the digits\" starting from right side and continuing to left. Count starts from 0. We get the result by adding them all.";
            textView_exp_anybaseToDesc.setText(exp);

            // Customizable span
            SpannableStringBuilder Result = new SpannableStringBuilder();

            Result.append(" ").append(resultArray[0]);
            Result.append("\n\n= ").append(resultArray[1]);
            Result.append("\n\n= ").append(resultArray[2]);
            Result.append("\n\n= ").append(resultArray[3]);

            textView_calculation.setText(Result);

            if (outputBase == 10) {
                textView_resultFinal.setVisibility(View.VISIBLE);
                textView_resultFinal.setText(spanSub(inputString, "" + inputBase, resultArray[3].toString(), "10"));
            } else {
                textView_result_anyBaseToDes.setVisibility(View.VISIBLE);
                textView_result_anyBaseToDes.setText(spanSub(inputString, "" + inputBase, resultArray[3].toString(), "10"));
                middleDesResult = resultArray[3].toString();
            }
        }//end normal input;
    }//end function

    /**
     * Shows repeated division for the integer part and repeated multiplication for the fractional
     * part of the decimal in inputString. It is called both for a decimal input and as step two of
     * binOctHex2binOctHex, where inputString holds middleDesResult. The inputBase == 10 tests
     * decide whether results go to the final view or to the step views, and every branch leaves
     * the output-base digits in finalResult.
     */
    private void decimalToAnyBase() {
        String expStr;
        String exp1Str; //combine expStr and exp1Str
        //*********** first section : All layout_conventional should be visible later at the time of calculation
        layout_conventional.setVisibility(View.VISIBLE);

        if (inputString.contains(".") && !inputString.endsWith(".")) { //input has fractional value
            // Example: "12.375" gives strIntPart "12" and strFracPart "0.375". The "0" makes the
            // fraction read as a full number, both in the explanation and as passed to CalDetails.
            String strIntPart = this.inputString.substring(0, this.inputString.indexOf("."));
            String strFracPart = "0" + this.inputString.substring(this.inputString.indexOf("."));

            String explainetion = "";
            // length - 2 counts the fractional digits. "0.123456789" has length 11, so 9 digits,
            // and with a setting of 8 the rounding notice is added to the explanation.
            if (strFracPart.length() - 2 > ShareClass.desPlaces_inCalculation) { //strFracPart - 2 ; 2 for "0" and "."

                // At the default, the message points to the setting rather than to the user's
                // choice.
                if (ShareClass.desPlaces_inCalculation == ShareClass.DEFAULT_DES_PLACES_IN_CALCULATION)
                    explainetion = " ( Here input number has many decimal places, as per default setting we round this to " + ShareClass.desPlaces_inCalculation + " decimal places and proceed to calculate. You can change it from above setting icon.)";
                else
                    explainetion = " ( Here input number has many decimal places, as per your setting we round this to " + ShareClass.desPlaces_inCalculation + " decimal places and proceed to calculate. )";
            }

            // The equals("") test comes first so that Long.parseLong is never given an empty
            // string, which it rejects with NumberFormatException. "0.5" and ".5" both take this
            // fraction-only path.
            if (strIntPart.equals("") || Long.parseLong(strIntPart) == 0) { //inputNumber like : .1565
                layout_desToAnyBaseFrac.setVisibility(View.VISIBLE);

                //Explanation
                expStr = "  To convert the Decimal fractional part to " + getBaseName(outputBase) + ", we multiply the number "
                        + strFracPart + " by " + outputBase + ", we note down the integer part of the product. We multiply the fractional part again by "
                        + outputBase + ", note down the integer part and continue in this way until the product becomes integer. We get the result from noted integers by writing them top to bottom.";

                exp1Str = expStr + explainetion;
                TextView textView_exp1_frac = findViewById(R.id.textView_exp1_frac);
                textView_exp1_frac.setText(exp1Str);

                //getting Results
                String[] fracResults = CalDetails.decimalToAnyBaseAfterPoint(strFracPart, outputBase);

                //Setting Results on corresponding textView
                textView_mul.setText(fracResults[0]);
                // The three arrays fill the multiplier, product and integer-part columns;
                // fracResults[3] holds the converted fractional digits.
                textView_product.setText(fracResults[1]);
                textView_intPart.setText(fracResults[2]);

                // A repeated fraction means the digits would cycle, and
                // CalDetails.reappearedFracVal names the repeated value in the note. The next
                // check is skipped in that case, so only one note uses textView_fracReappeared.
                if (CalDetails.fracVal_reappeared) { //If we find reappeared fraction
                    String t_Msg = CalDetails.reappearedFracVal + " appeared before. If we continue we will have the same result. So we stop here. The result is approximate";
                    textView_fracReappeared.setVisibility(View.VISIBLE);
                    textView_fracReappeared.setText(t_Msg);
                }

                // Otherwise a result cut short by the result-place setting is reported, quoting
                // desPlaces_inBinOctHexResult.
                if (CalDetails.res_apx && !CalDetails.fracVal_reappeared) { //If the result is approximate
                    String t_Msg = "We have calculated up to " + ShareClass.desPlaces_inBinOctHexResult + " decimal places. The result is approximate.";
                    textView_fracReappeared.setVisibility(View.VISIBLE);
                    textView_fracReappeared.setText(t_Msg);
                }

                // As step two of a non-decimal pair, the same equation goes to
                // textView_resultFrac, and textView_resultFinal is left for the caller's final
                // line.
                if (inputBase == 10) { //input is decimal, this is the only conversion
                    textView_resultFinal.setVisibility(View.VISIBLE);
                    textView_resultFinal.setText(spanSub(strFracPart, "10", "0" + fracResults[3], "" + outputBase));
                } else {
                    textView_resultFrac.setVisibility(View.VISIBLE);
                    textView_resultFrac.setText(spanSub(strFracPart, "10", "0" + fracResults[3], "" + outputBase));
                }

                finalResult = "0" + fracResults[3];
                // Because of the "0" prefix, finalResult.length() <= 3 is the same test as
                // afterPointResults[3].length() <= 2 in the combined branch. So the MSB and LSB
                // labels are hidden for the same short fractional results in both branches.
                if (finalResult.length() <= 3) {
                    textView_msb_frac.setVisibility(View.GONE);
                    textView_lsb_frac.setVisibility(View.GONE);
                }
            } else {
                // Both sections are shown because the integer and the fraction are converted
                // independently and then joined.
                layout_desToAnyBaseInt.setVisibility(View.VISIBLE);
                layout_desToAnyBaseFrac.setVisibility(View.VISIBLE);

                //getting Result and Explanation
                String[] beforePointResults = CalDetails.decimalToAnyBaseBeforePoint(strIntPart, outputBase);
                // Both result arrays share one layout: three column texts, then the converted
                // digits at index 3.
                String[] afterPointResults = CalDetails.decimalToAnyBaseAfterPoint(strFracPart, outputBase);

                //integer value
                expStr = "   Integer part " + strIntPart + " and fractional part " + strFracPart.substring(1) + " need to be calculated separately.\n\n";
                expStr += "   To convert the integer part (" + strIntPart + ") form Decimal to " + getBaseName(outputBase)
                        + ", we divide " + strIntPart + " by " + outputBase + " and note down the remainder. We divide the quotient again by " + outputBase
                        + ", we note down the remainder again. We continue in this way until the quotient becomes 0. We get the result from remainders by writing them bottom to top.";

                TextView textView_exp_int = findViewById(R.id.textView_exp1_int);
                textView_exp_int.setText(expStr);

                //setting Results on corresponding textView
                textView_divColumn.setText(beforePointResults[0]);
                textView_quotient.setText(beforePointResults[1]);
                textView_remainder.setText(beforePointResults[2]);

                textView_resultInt.setVisibility(View.VISIBLE);
                // The integer result gets its own equation before the fraction, whichever caller
                // is active.
                textView_resultInt.setText(spanSub(strIntPart, "10", beforePointResults[3], "" + outputBase));

                // A one-character integer result, such as 5 in base 8, has the MSB and LSB labels
                // hidden.
                if (beforePointResults[3].length() <= 1) {
                    textView_msb.setVisibility(View.GONE);
                    textView_lsb.setVisibility(View.GONE);
                }

                //fractional value
                expStr = "  To convert the fractional part (" + strFracPart.substring(1) + ") to " + getBaseName(outputBase)
                        + ", we multiply " + strFracPart + " by " + outputBase + ", we note down the integer part of the product. We multiply the fractional part again by "
                        + outputBase + ", note down the integer part and continue in this way until the product becomes integer. We get the result from noted integers by writing them top to bottom.";

                exp1Str = expStr + explainetion;
                TextView textView_exp_frac = findViewById(R.id.textView_exp1_frac);
                textView_exp_frac.setText(exp1Str);

                //setting Results on corresponding textView
                textView_mul.setText(afterPointResults[0]);
                textView_product.setText(afterPointResults[1]);
                textView_intPart.setText(afterPointResults[2]);

                if (CalDetails.fracVal_reappeared) { //If we find reappeared fraction
                    String t_Msg = CalDetails.reappearedFracVal + " appeared before. If we continue we will have the same result. So we stop here. The result is approximate";
                    textView_fracReappeared.setVisibility(View.VISIBLE);
                    textView_fracReappeared.setText(t_Msg);
                }

                if (CalDetails.res_apx && !CalDetails.fracVal_reappeared) { //If the result is approximate
                    String t_Msg = "We have calculated up to " + ShareClass.desPlaces_inBinOctHexResult + " decimal places. The result is approximate.";
                    textView_fracReappeared.setVisibility(View.VISIBLE);
                    textView_fracReappeared.setText(t_Msg);
                }

                textView_resultFrac.setVisibility(View.VISIBLE);
                textView_resultFrac.setText(spanSub(strFracPart, "10", afterPointResults[3], "" + outputBase));

                // Matches the fraction-only branch's test, so the fractional MSB and LSB labels
                // are hidden for the same results.
                if (afterPointResults[3].length() <= 2) {
                    textView_msb_frac.setVisibility(View.GONE);
                    textView_lsb_frac.setVisibility(View.GONE);
                }

                //Combining integer part and fractional part
                String finalString = beforePointResults[3] + afterPointResults[3];
                // The italic span is set before the equation is appended, and with
                // SPAN_EXCLUSIVE_EXCLUSIVE it covers only the heading text. finalString joins the
                // integer digits directly to the fractional result.
                SpannableStringBuilder span_finalResult = new SpannableStringBuilder("The combined result :\n");
                span_finalResult.setSpan(new StyleSpan(Typeface.ITALIC), 0, span_finalResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_finalResult.append(spanSub(inputString, "10", finalString, "" + outputBase));

                // For a decimal input the combined line is the answer. In step two of a
                // non-decimal pair it goes to textView_resultWhole, and the caller adds the final
                // line.
                if (inputBase == 10) {
                    textView_resultFinal.setVisibility(View.VISIBLE);
                    textView_resultFinal.setText(span_finalResult);
                } else {
                    textView_resultWhole.setVisibility(View.VISIBLE);
                    textView_resultWhole.setText(span_finalResult);
                }

                finalResult = finalString;
            }
        } else { //input has no fractional value

            // No fractional part, or only a trailing point: only the division table is used.
            layout_desToAnyBaseInt.setVisibility(View.VISIBLE);

            //Explainetion
            expStr = "   To convert a number form Decimal to " + getBaseName(outputBase) + ", we divide the number (" +
                    inputString + ") by " + outputBase + " and note down the remainder. We divide the quotient again by " +
                    outputBase + ", we note down the remainder again. We continue in this way until the quotient becomes 0. We get the result from remainders by writing them bottom to top.";

            TextView textView_exp_int = findViewById(R.id.textView_exp1_int);
            textView_exp_int.setText(expStr);

            //division column, quotients, remainders and the result
            String[] beforePointResults = CalDetails.decimalToAnyBaseBeforePoint(inputString, outputBase);

            //setting Results on corresponding textView
            textView_divColumn.setText(beforePointResults[0]);
            // Columns: divisor, quotients and remainders. Index 3 is the number in the output
            // base.
            textView_quotient.setText(beforePointResults[1]);
            textView_remainder.setText(beforePointResults[2]);

            if (inputBase == 10) { //we calculate it only for one time so set the result on textView_resultFinal
                textView_resultFinal.setVisibility(View.VISIBLE);
                textView_resultFinal.setText(spanSub(inputString, "10", beforePointResults[3], Integer.toString(outputBase)));
            } else {
                textView_resultInt.setVisibility(View.VISIBLE);
                textView_resultInt.setText(spanSub(inputString, "10", beforePointResults[3], Integer.toString(outputBase)));
            }

            finalResult = beforePointResults[3];
            // Here finalResult holds only integer digits, so a single digit hides the MSB and LSB
            // labels.
            if (finalResult.length() <= 1) {
                textView_msb.setVisibility(View.GONE);
                textView_lsb.setVisibility(View.GONE);
            }
        }//end conventional DecimalToOctBin
    }

    /**
     * Handles a pair of non-decimal bases. It always fills the direct method: a digit-to-bits
     * expansion when the output is binary, bit grouping when the input is binary, and both in
     * sequence otherwise. It then either explains why the conventional method is skipped or runs
     * it through anyBaseToDecimal and decimalToAnyBase. Finally it shows the direct layout first,
     * and the two buttons switch between layouts.
     */
    private void binOctHex2binOctHex() {

        // The two method buttons and the two-ways heading are only shown on this path;
        // hideAtTheBeginning keeps them hidden everywhere else.
        textView_twoWays.setVisibility(View.VISIBLE);
        button_conv.setVisibility(View.VISIBLE);
        button_direct.setVisibility(View.VISIBLE);

        String expStr; //visible
        String exp1Str;

        // A binary output is tested first, so 8 to 2 and 16 to 2 use the per-digit expansion; only
        // after that is a binary input tested for grouping.
        if (outputBase == 2) {//OctHex to Bin

            expStr = "   We convert each digit from " + getBaseName(inputBase) + " to \"Binary of "
                    + getGpDigit(inputBase) + " bits\", filling left side with zeros if required. We do this for all the input digits. We combine them to get the result. We can remove any zeros from left side.";

            // The fractional wording adds placing the point and trimming zeros on both ends; "11."
            // counts as a whole number.
            if (inputString.contains(".") && !inputString.endsWith(".")) { //input Has Fractional value
                expStr = "   We convert each digit from " + getBaseName(inputBase) + " to \"Binary of "
                        + getGpDigit(inputBase) + " bits\", filling left side with zeros if required. We do this for all the input digits. Put the dot(.) in its position. We combine them to get the result. We can remove any zeros from left-side before the dot and right-sight after the dot";
            }

            textView_exp_direct.setText(expStr);

            //getting Result
            SpannableStringBuilder[] resultArray = CalDetails.octHex2BinDirect(inputString, inputBase);

            // The three spans fill the first three direct lines. The third is the joined working,
            // which is reduced to plain digits for the answer.
            textView_directLine1.setText(resultArray[0]);
            textView_directLine2.setText(resultArray[1]);
            textView_directLine3.setText(resultArray[2]);

            // removeSpacesAndTrimZeros turns the spaced working line into the plain digits used in
            // the answer equation.
            String fullString = CalDetails.removeSpacesAndTrimZeros(resultArray[2].toString());
            textView_directResult.setText(spanSub(inputString, "" + inputBase, fullString, "" + outputBase));

        } else if (inputBase == 2) {//Bin to OctHex

            // getGpDigit(outputBase) supplies the group size quoted in the text, 3 for octal and 4
            // for hexadecimal.
            expStr = "  We group the input bits from right to left by taking " + getGpDigit(outputBase)
                    + " bits for each group. Fill the left-most group with zeros on the left side if required to make it "
                    + getGpDigit(outputBase) + " bit. We now convert each group to its corresponding " + getBaseName(outputBase) + " values. Combine them to get the result.";

            if (inputString.contains(".") && !inputString.endsWith(".")) { //input Has Fractional value

                expStr = "  We group the input bits each of " + getGpDigit(outputBase)
                        + " bits. Group starts from right to left for the digits before point(integer part) and left to right for the digits after point(fractional part). Fill the left-most integer group with zeros on the left side and right-most with zeros on the right side if required to make them of "
                        + getGpDigit(outputBase) + " bits. Now we convert each group to its " + getBaseName(outputBase) + " value, and combine them to get the result.";
            }

            textView_exp_direct.setText(expStr);

            //getting Result
            SpannableStringBuilder[] resultArray = CalDetails.bin2OctHexDirect(inputString, outputBase);

            textView_directLine1.setText(resultArray[0]);
            textView_directLine2.setText(resultArray[1]);
            textView_directLine3.setText(resultArray[2]);

            // As in the branch above, the trimmed third span is the answer in the output base.
            String fullString = CalDetails.removeSpacesAndTrimZeros(resultArray[2].toString());
            textView_directResult.setText(spanSub(inputString, "" + inputBase, fullString, "" + outputBase));

        } else {//OctHex - OctHex

            // Octal to hexadecimal, and the reverse, goes through binary, so the step headings and
            // the second set of direct lines are revealed.
            textView_directBegin.setVisibility(View.VISIBLE);
            textView_directStep1.setVisibility(View.VISIBLE);
            textView_directStep2.setVisibility(View.VISIBLE);

            textView_exp2_direct.setVisibility(View.VISIBLE);

            textView_directLine4.setVisibility(View.VISIBLE);
            textView_directLine5.setVisibility(View.VISIBLE);
            textView_directLine6.setVisibility(View.VISIBLE);
            textView_directLine7.setVisibility(View.VISIBLE);
            textView_directLine8.setVisibility(View.VISIBLE);

            expStr = "  In Direct Method we convert the input number to output in two steps. First we convert " + getBaseName(inputBase)
                    + " to Binary and then we convert Binary to " + getBaseName(outputBase) + ".";

            textView_directBegin.setText(expStr);

            expStr = "Step 1: Converting " + getBaseName(inputBase) + " to Binary";
            textView_directStep1.setText(expStr);

            String exp = "   We convert each digit from " + getBaseName(inputBase) + " to \"Binary of "
                    + getGpDigit(inputBase) + " bits\", filling left side with zeros if required. We do this for all the input digits. We combine them to get the result. We can remove any zeros from left side.";

            if (inputString.contains(".") && !inputString.endsWith(".")) //Input has fraction
                exp = "   We convert each digit from " + getBaseName(inputBase) + " to \"Binary of "
                        + getGpDigit(inputBase) + " bits\", filling left side with zeros if required. We do this for all the input digits. Put the dot(.) in its position. We combine them to get the result. We can remove any zeros from left-side before the dot and right-sight after the dot";

            textView_exp_direct.setText(exp);

            expStr = "Step 2 : Converting Binary to " + getBaseName(outputBase);
            textView_directStep2.setText(expStr);

            //Step2---------------------------

            exp1Str = "  We group the input bits from right to left by taking " + getGpDigit(outputBase) + " bits for each group. Fill the left-most group with 0s on the left side if required to make it " + getGpDigit(outputBase)
                    + " bit. We now convert each group to its corresponding " + getBaseName(outputBase) + " values. Combine them to get the result.";

            if (inputString.contains(".") && !inputString.endsWith(".")) //Input has fraction
                exp1Str = "  We group the input bits each of " + getGpDigit(outputBase)
                        + " bits. Group starts from right to left for the digits before point(integer part) and left to right for the digits after point(fractional part). Fill the left-most integer group with zeros on the left side and right-most with zeros on the right side if required to make them of "
                        + getGpDigit(outputBase) + " bits. Now we convert each group to its " + getBaseName(outputBase) + " values, and combine them to get the result.";

            textView_exp2_direct.setText(exp1Str);

            //get
            SpannableStringBuilder[] resultArray = CalDetails.octHex2octHex(inputString, inputBase, outputBase);

            textView_directLine1.setText(resultArray[0]);//1: input
            textView_directLine2.setText(resultArray[1]);//2: GP
            textView_directLine3.setText(resultArray[2]);//3: intermediate result

            // The binary produced by step 1 is shown as its own equation and reused as the input
            // side of the step-2 equation.
            String fullString = CalDetails.removeSpacesAndTrimZeros(resultArray[2].toString());
            textView_directLine4.setText(spanSub(inputString, "" + inputBase, fullString, "2"));

            // Indices 3 to 5 hold the step-2 working; span 5 is the grouped output, and its
            // trimmed form is the answer.
            textView_directLine5.setText(resultArray[3]);
            textView_directLine6.setText(resultArray[4]);

            textView_directLine7.setText(resultArray[5]);
            String finalString = CalDetails.removeSpacesAndTrimZeros(resultArray[5].toString());

            textView_directLine8.setText(spanSub(fullString, "2", finalString, "" + outputBase));

            // The summary equation skips the binary and pairs the original input directly with the
            // output.
            textView_directResult.setText(spanSub(inputString, "" + inputBase, finalString, "" + outputBase));
        }

        // rangeCheck reads only the integer digits of inputString, so it has to run here, before
        // the conventional chain overwrites inputString.
        if (!rangeCheck()) { //we cant calculate conventional way
            textView_inConvWay.setVisibility(View.VISIBLE);
            //Explanation
            String exp = "   In Conventional Method, we first convert the given " + getBaseName(inputBase)
                    + " Number to Decimal, and then again convert the Decimal Number to " + getBaseName(outputBase) + "\n\n" +
                    "   In your problem the input number is too large, goes beyond million times trillion while converting to decimal in this method. This is stupid. So we are not calculating it. We can get the result in Direct Method.\n\n" +
                    "   If you really need to calculate this long number in conventional way, please send me an email.";

            textView_inConvWay.setText(exp);

            // With the conventional method skipped, the direct layout is shown, and
            // textView_inConvWay carries the explanation instead of a worked conventional
            // solution.
            directMethodClicked(button_direct);//default value
        } else { //we can calculate conventional way

            // Fills the to-decimal section. Since outputBase is not 10, it leaves the decimal in
            // middleDesResult instead of showing a final result.
            anyBaseToDecimal();//getting decimal

            //Final Result from instring to decimalResult(middleDesResult)
            String originalString = inputString;
            // decimalToAnyBase reads only inputString, so the decimal is handed over by
            // overwriting it, and from here on inputString holds the decimal. originalString keeps
            // the user's digits for the final equation.
            inputString = middleDesResult;

            // With inputBase still non-decimal, decimalToAnyBase writes to the intermediate result
            // views and sets finalResult, which the final line below uses.
            decimalToAnyBase();//getting Result(output base) putting it on finalResult, also calling explanation for both step

            textView_inConvWay.setVisibility(View.VISIBLE);
            expStr = "   In Conventional Method, we first convert the given " + getBaseName(inputBase)
                    + " Number to Decimal, and then again convert the Decimal Number to " + getBaseName(outputBase);

            textView_inConvWay.setText(expStr);

            textView_step1.setVisibility(View.VISIBLE);
            expStr = "Step 1: Converting " + getBaseName(inputBase) + " to Decimal";
            textView_step1.setText(expStr);

            textView_step2.setVisibility(View.VISIBLE);
            expStr = "Step 2: Converting Decimal to " + getBaseName(outputBase);
            textView_step2.setText(expStr);
            textView_finalResLabel.setVisibility(View.VISIBLE);

            textView_resultFinal.setVisibility(View.VISIBLE);
            // The final line pairs the original input in its base with finalResult in the output
            // base and skips the decimal.
            textView_resultFinal.setText(spanSub(originalString, "" + inputBase, finalResult, "" + outputBase));

            // The conventional working is complete but hidden: the direct layout is shown first,
            // and convMethodClicked brings the conventional one back.
            directMethodClicked(button_direct);
        }
    }

    /**
     * Equal bases need no working, so the calculation text is hidden and the answer repeats the
     * input in the same base, for example (17)8 = (17)8.
     */
    private void sameBase() {
        //Layout visibility
        layout_conventional.setVisibility(View.VISIBLE);
        layout_anyBaseToDes.setVisibility(View.VISIBLE);
        textView_calculation.setVisibility(View.GONE);

        //Explanation
        String exp = "Input and Output both are " + getBaseName(inputBase) + ", no conversion needed. The result is the same as input.";
        textView_exp_anybaseToDesc.setText(exp);

        textView_resultFinal.setVisibility(View.VISIBLE);
        textView_resultFinal.setText(spanSub(inputString, "" + inputBase, inputString, "" + inputBase));
    }

    /**
     * Only digits before the point count, so a long fractional tail never blocks the conventional
     * method. More than 56 binary, 19 octal, 18 decimal or 15 hexadecimal digits returns false. An
     * integer part that passes stays below 2^56, 8^19 = 2^57, 10^18 or 16^15 = 2^60, all within a
     * long, the type anyBaseToDecimal uses with Long.parseLong.
     */
    private boolean rangeCheck() {
        String strIntPart = inputString; //contains integer part of inputString, used here for checking range
        if (inputString.contains("."))
            strIntPart = inputString.substring(0, inputString.indexOf("."));

        showLog("intpart: " + strIntPart + ", length : " + strIntPart.length());
        if (inputBase == 2 && strIntPart.length() > 56)
            return false;
        else if (inputBase == 8 && strIntPart.length() > 19)
            return false;
        else if (inputBase == 10 && strIntPart.length() > 18)
            return false;
        else if (inputBase == 16 && strIntPart.length() > 15)
            return false;
        return true;
    }

    /**
     * Switches the visible layout to the conventional one, changes the border drawable to mark the
     * mode, and scrolls back to the top. It also shows textView_inConvWay, whose text was set in
     * binOctHex2binOctHex. The View argument is not read.
     */
    public void convMethodClicked(View view) {
        layout_conventional.setVisibility(View.VISIBLE);
        layout_direct.setVisibility(View.GONE);
        textView_inConvWay.setVisibility(View.VISIBLE);
        scrollView_Main.setBackgroundResource(R.drawable.border_conv);
        scrollView_Main.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Mirror of convMethodClicked for the direct layout. Because the View argument is not read,
     * binOctHex2binOctHex can call it directly with button_direct to set the starting mode.
     */
    public void directMethodClicked(View view) {
        layout_conventional.setVisibility(View.GONE);
        layout_direct.setVisibility(View.VISIBLE);

        scrollView_Main.setBackgroundResource(R.drawable.border_direct);

        scrollView_Main.fullScroll(ScrollView.FOCUS_UP);
    }

    //For options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be displayed.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.my_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the event. The home arrow enabled in onCreate
        // behaves like back and shows the interstitial when it is ready.
        switch (item.getItemId()) {
            case R.id.desPlaces_inCalculation:
                setDecimalPlaceInCalculation();
                return true;

            case R.id.desPlaces_inResult:
                setDecimalPlacesInResult();
                return true;

            case R.id.tell_a_friend:
                shareApp();
                return true;

            case android.R.id.home:
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                    return true;
                } else
                    return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a plain-text message from ShareClass.message plus a download link for this package
     * and opens a chooser. The resolveActivity check skips the launch when no app can receive
     * ACTION_SEND, which would otherwise throw ActivityNotFoundException.
     */
    private void shareApp() {
        //messageCode
        String shareMessage = ShareClass.message + "\nDownload : https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
        shareAppIntent.setType("text/plain");
        shareAppIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        if (shareAppIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareAppIntent, "Share with your friends"));
        }
    }

    /**
     * The list holds the values 1 to 15, so the checked index is the setting minus one, and a
     * tapped index maps back as which + 1. For example, index 7, "8 (Default)", stores 8.
     */
    private void setDecimalPlaceInCalculation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDetails.this);
        builder.setTitle("Set the max decimal places in Base 10 calculation and result.");
        // Starts from the setting in force, so OK without a new choice keeps it.
        tempChoice_forCal = ShareClass.desPlaces_inCalculation;

        String[] items = {"1", "2", "3", "4", "5", "6", "7", "8 (Default)", "9", "10", "11", "12", "13", "14", "15"};
        builder.setSingleChoiceItems(items, (ShareClass.desPlaces_inCalculation - 1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tempChoice_forCal = (which + 1);
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK saves the choice and marks the restart so onDestroy leaves appStart_key
                // alone. It then relaunches with getIntent(), which carries the same number and
                // bases, so onCreate reruns the whole calculation with the new setting.
                sharePref.edit().putInt("desPlaces_inCalculation_key", tempChoice_forCal).apply();
                Intent intent = getIntent();
                restarting = true;
                finish();
                startActivity(intent);
            }
        });
        // Cancel only dismisses the dialog. tempChoice_forCal may still hold an unsaved pick, but
        // it is reset when the dialog next opens.
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same flow as setDecimalPlaceInCalculation, for the result-place setting, with the values 1
     * to 20.
     */
    private void setDecimalPlacesInResult() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Set the max decimal places in Binary, Octal and Hex result.");
        tempChoice_forResult = ShareClass.desPlaces_inBinOctHexResult;

        String[] items = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12 (Default)", "13", "14", "15", "16", "17", "18", "19", "20"};
        // Index mapping as before: index 11, "12 (Default)", stores 12.
        builder.setSingleChoiceItems(items, (ShareClass.desPlaces_inBinOctHexResult - 1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tempChoice_forResult = (which + 1);
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saving and then restarting is needed because the stored value is copied into
                // ShareClass only in onCreate.
                sharePref.edit().putInt("desPlaces_inBinOctHexResult_key", tempChoice_forResult).apply();
                Intent intent = getIntent();
                restarting = true;
                finish();
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //function to return SpannableString: (inputValue)inputBase = (resultValue)outputBase
    public SpannableString spanSub(String inputValue, String inputBase, String resultValue, String outputBase) {

        // Builds "(input)inBase = (result)outBase" with both base numbers subscripted.
        // Cal.separatedResult is given each value together with its own base, and because of
        // Integer.parseInt the base strings must be decimal digits. For example, with bases "8"
        // and "16", the subscripts cover the last character of t and the last two characters of
        // the whole text.
        String s;
        s = Cal.separatedResult(inputValue, Integer.parseInt(inputBase));
        String t = "(" + s + ")" + inputBase;

        s = Cal.separatedResult(resultValue, Integer.parseInt(outputBase));
        String t1 = " = (" + s + ")" + outputBase;

        // Subscript positions are counted back from the end of each piece, so they stay correct
        // whatever length separatedResult returns.
        SpannableString span_t = new SpannableString(t + t1);

        //inputBase is at the end of t
        span_t.setSpan(new SubscriptSpan(), t.length() - inputBase.length(), t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //t.length + t1.length is position of outputBase
        span_t.setSpan(new SubscriptSpan(), t.length() + t1.length() - outputBase.length(), t.length() + t1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span_t;
    }

    /**
     * The toast appears at the top of the screen, 250 pixels down, instead of at the default
     * bottom position.
     */
    public void showToast(String msg) {
        Toast t = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.TOP, 0, 250);
        t.show();
    }

    /**
     * Same placement as showToast, with the long duration.
     */
    public void showToastLong(String msg) {
        Toast t = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        t.setGravity(Gravity.TOP, 0, 250);
        t.show();
    }

    /**
     * Every log line from this screen shares the ActivityDetails tag.
     */
    public void showLog(String errorMessage) {
        Log.d("ActivityDetails", errorMessage);
    }

    /**
     * Adds a BANNER_HEIGHT_50 banner into the ad_container2 view and starts loading it; onDestroy
     * destroys it.
     */
    private void facebookBannerAds() {
        // Instantiate an AdView object.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.ad_container2);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * The listener only logs, except on dismissal, where it finishes the activity. The ad is shown
     * in place of the back step, so closing it completes the navigation the user asked for.
     */
    private void facebookInterAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Create the interstitial adapter listener
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("FacebookAd", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FacebookAd", "Interstitial ad dismissed.");
                // Without this call the user would come back to this screen after closing the ad,
                // because onBackPressed and the home handler skip their default handling when the
                // ad is shown.
                finish();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FacebookAd", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FacebookAd", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FacebookAd", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FacebookAd", "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config, so it receives the callbacks for this
        // load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    //Some Methods to use in this activity
    private String getBaseName(int base) {
        // Any base other than 2, 8 or 10 is named Hexadecimal.
        if (base == 2)
            return "Binary";
        if (base == 8)
            return "Octal";
        if (base == 10)
            return "Decimal";
        else
            return "Hexadecimal";
    }

    /**
     * Bits per digit used when grouping: 3 for octal (8 = 2^3) and 4 for hexadecimal (16 = 2^4).
     * Any other base returns the text "invalid".
     */
    private String getGpDigit(int base) {
        if (base == 8)
            return "3";
        else if (base == 16)
            return "4";
        else
            return "invalid";
    }
}
