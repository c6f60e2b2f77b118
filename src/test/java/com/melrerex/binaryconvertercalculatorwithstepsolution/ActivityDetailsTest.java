/*
 * Robolectric tests for the step-by-step solution screen, reached the way a user reaches it. Each
 * test builds a MainActivity, picks the input and output bases by their radio buttons, types a
 * number, and presses Calculate and then See details. ActivityDetails is then built from the
 * intent that the main screen started, so it gets the real extras. Assertions read only views that
 * are currently shown, so a section hidden in the current mode counts as empty text. The
 * decimal-place settings changed in one test are wiped before the next.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import static com.melrerex.binaryconvertercalculatorwithstepsolution.Screen.tap;
import static com.melrerex.binaryconvertercalculatorwithstepsolution.Screen.text;
import static com.melrerex.binaryconvertercalculatorwithstepsolution.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsTest {

    /**
     * commit() writes synchronously, so the preferences file named after the package is already
     * empty when the activities below read their settings; apply() could leave a stale value in
     * place.
     */
    @Before
    public void defaultSettings() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    /** Converts on the main screen as a user does and opens the solution from See details. */
    private static Intent seeDetails(MainActivity main, int inputBase, int outputBase, String number) {
        // The bases are chosen before typing because the custom keyboard disables digits the input
        // base lacks; typing "1A.8" while decimal is still selected would lose the A.
        tap(main.findViewById(inputBase));
        tap(main.findViewById(outputBase));
        type(main, number);
        tap(main, "Calculate");
        tap(main, "See details");
        // Robolectric removes the intent from the activity's queue as it returns it, and returns
        // null when See details started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static ActivityDetails open(int inputBase, int outputBase, String number) {
        // setup() runs the full create/start/resume sequence, so the main screen's listeners and
        // keyboard are ready before seeDetails taps them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(ActivityDetails.class, seeDetails(main, inputBase, outputBase, number)).setup().get();
    }

    /**
     * isShown() is true only when the view and all of its ancestors are visible, so a section
     * collapsed by the current mode yields "", which lets tests assert that a section is absent.
     */
    private static String shown(ActivityDetails details, int id) {
        View view = details.findViewById(id);
        return view.isShown() ? text(details, id) : "";
    }

    @Test
    public void showsDivisionAndMultiplicationForDecimalToBinary() {
        // Worked example: 10 ÷ 2 = 5 r0, 5 ÷ 2 = 2 r1, 2 ÷ 2 = 1 r0, 1 ÷ 2 = 0 r1, and the
        // remainders read upward give 1010. Then 0.625 x 2 = 1.25 (1), 0.25 x 2 = 0.5 (0), 0.5 x 2
        // = 1.0 (1), which gives .101.
        ActivityDetails details = open(R.id.radioButton_decimalIn, R.id.radioButton_binaryOut, "10.625");
        assertEquals("10 ÷ 2\n5 ÷ 2\n2 ÷ 2\n1 ÷ 2", shown(details, R.id.textView_divColumn));
        assertEquals("5\n2\n1\n0", shown(details, R.id.textView_quotient));
        assertEquals("0\n1\n0\n1", shown(details, R.id.textView_remainder));
        assertEquals("0.625 x 2\n0.25 x 2\n0.5 x 2", shown(details, R.id.textView_mul));
        assertEquals("1\n0\n1", shown(details, R.id.textView_intPart));
        assertTrue(shown(details, R.id.textView_resultFinal).endsWith("( 1010 . 101)2"));
    }

    @Test
    public void showsThePowersForHexToDecimal() {
        // 1A.8 hex is 1x16 + 10x1 + 8x0.0625 = 16 + 10 + 0.5 = 26.5. The sum is exact, so no
        // approximation note is shown.
        ActivityDetails details = open(R.id.radioButton_hexIn, R.id.radioButton_decimalOut, "1A.8");
        assertTrue(shown(details, R.id.textView_calculation).contains("1x16  +  10x1 + 8x0.0625"));
        assertEquals("(1A.8)16 = (26.5)10", shown(details, R.id.textView_resultFinal));
        assertEquals("", shown(details, R.id.textView_finalApproxMsg));

        // 0.001 hex is 1/4096 = 0.000244140625, which is cut to 8 decimal places (0.00024414) and
        // grouped in threes after the point. That cut is what makes the approximation note appear.
        ActivityDetails rounded = open(R.id.radioButton_hexIn, R.id.radioButton_decimalOut, "0.001");
        assertEquals("(0.001)16 = (0 . 000 244 14)10", shown(rounded, R.id.textView_resultFinal));
        assertTrue(shown(rounded, R.id.textView_finalApproxMsg).startsWith("* As calculation is done using max 8 decimal places"));
    }

    @Test
    public void aZeroFractionIsWorkedOutToo() {
        // A zero fraction is not dropped: ".0" carries through to the binary result as ".0".
        ActivityDetails details = open(R.id.radioButton_decimalIn, R.id.radioButton_binaryOut, "5.0");
        assertEquals("The combined result :\n(5.0)10 = (101.0)2", shown(details, R.id.textView_resultFinal));
    }

    /**
     * The German locale's default number format uses a comma as the decimal separator. The steps
     * and both result views must still show a point.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void worksWhereTheDecimalSeparatorIsAComma() {
        ActivityDetails details = open(R.id.radioButton_decimalIn, R.id.radioButton_binaryOut, "10.625");
        assertTrue(shown(details, R.id.textView_resultFinal).endsWith("( 1010 . 101)2"));

        // Built separately from open() so that the main screen's own result can be checked
        // alongside the details built from its intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        details = Robolectric.buildActivity(ActivityDetails.class,
                seeDetails(main, R.id.radioButton_hexIn, R.id.radioButton_decimalOut, "1A.8")).setup().get();
        assertEquals("26.5", text(main, R.id.textView_result));
        assertEquals("(1A.8)16 = (26.5)10", shown(details, R.id.textView_resultFinal));
    }

    @Test
    public void skipsTheConventionalMethodWhenTheDecimalValueIsTooLarge() {
        // 16 hex digits give 16^15 = 2^60, about 1.15e18, which the conventional route through
        // decimal refuses. 2^60 is also 8^20, so the direct octal result is 1 followed by 20
        // zeros. Spaces are stripped because the output is grouped.
        ActivityDetails details = open(R.id.radioButton_hexIn, R.id.radioButton_octalOut, "1000000000000000");
        assertTrue(shown(details, R.id.textView_inConvWay).contains("the input number is too large"));
        assertEquals("(1" + "0".repeat(15) + ")16=(1" + "0".repeat(20) + ")8",
                shown(details, R.id.textView_direct_result).replace(" ", ""));
    }

    @Test
    public void saysWhichFractionReappeared() {
        // 0.1 x 2 = 0.2 (0), 0.4 (0), 0.8 (0), 1.6 (1), and then 0.6 x 2 = 1.2 (1) brings 0.2
        // back. The loop stops there with the digits 00011.
        ActivityDetails details = open(R.id.radioButton_decimalIn, R.id.radioButton_binaryOut, "0.1");
        assertEquals("0.2 appeared before. If we continue we will have the same result. So we stop here. The result is approximate",
                shown(details, R.id.textView_fracReappeared));
        assertEquals("(0.1)10 = (0 . 0001 1)2", shown(details, R.id.textView_resultFinal));
    }

    @Test
    public void showsBothMethodsForHexToOctal() {
        // The direct method is the initial view. 7 = 0111 and A = 1010 give 111 1010, which
        // regrouped in threes is 1 111 010 = 172 octal. The conventional method goes through
        // decimal: 7x16 + 10 = 122 = 1x64 + 7x8 + 2. Each mode hides the other mode's views.
        ActivityDetails details = open(R.id.radioButton_hexIn, R.id.radioButton_octalOut, "7A");
        assertEquals("(111 1010)2 = (172)8", shown(details, R.id.textView_direct_line8));
        assertEquals("", shown(details, R.id.textView_calculation));

        tap(details, "Conventional");
        assertEquals("", shown(details, R.id.textView_direct_line8));
        assertEquals("(7A)16 = (122)10", shown(details, R.id.textView_result_anybaseToDes));
        assertEquals("(122)10 = (172)8", shown(details, R.id.textView_resultInt));
        assertEquals("(7A)16 = (172)8", shown(details, R.id.textView_resultFinal));

        tap(details, "Direct");
        assertEquals("(7A)16 = (172)8", shown(details, R.id.textView_direct_result));
        assertEquals("", shown(details, R.id.textView_resultInt));
    }

    @Test
    public void sameBaseNeedsNoConversion() {
        // Equal input and output bases skip every step and repeat the input as the result.
        ActivityDetails details = open(R.id.radioButton_octalIn, R.id.radioButton_octalOut, "17");
        assertEquals("Input and Output both are Octal, no conversion needed. The result is the same as input.",
                shown(details, R.id.textView_exp_anybaseToDesc));
        assertEquals("(17)8 = (17)8", shown(details, R.id.textView_resultFinal));
    }

    /**
     * The main looper is idled so that the dialog posted by the menu click is actually shown
     * before it is fetched as the latest dialog.
     */
    private static AlertDialog openSetting(ActivityDetails details, int menuItem) {
        shadowOf(details).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Picking a list item only changes the dialog's selection. Nothing is applied until press()
     * clicks a button.
     */
    private static AlertDialog choose(ActivityDetails details, int menuItem, int item) {
        AlertDialog dialog = openSetting(details, menuItem);
        dialog.getListView().performItemClick(null, item, item);
        return dialog;
    }

    /**
     * Idling afterwards lets the dismissal and any restart that the click posted run before the
     * test checks for them.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsChangeThePlacesAfterOkAndKeepThemOnCancel() {
        // Defaults: 0.123 never repeats, so the fraction runs to the default limit of 12 places.
        // Cancel after a new choice neither finishes the screen nor starts another one.
        ActivityDetails details = open(R.id.radioButton_decimalIn, R.id.radioButton_binaryOut, "0.123");
        assertEquals("We have calculated up to 12 decimal places. The result is approximate.",
                shown(details, R.id.textView_fracReappeared));

        press(choose(details, R.id.desPlaces_inResult, 2), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(details.isFinishing());
        assertNull(shadowOf(details).getNextStartedActivity());

        // OK with the choice left as it was still starts a fresh ActivityDetails, and that screen
        // keeps 12 places.
        press(openSetting(details, R.id.desPlaces_inResult), DialogInterface.BUTTON_POSITIVE);
        details = Robolectric.buildActivity(ActivityDetails.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("We have calculated up to 12 decimal places. The result is approximate.",
                shown(details, R.id.textView_fracReappeared));

        // A real change finishes the screen and restarts it; list position 3 gives 4 places. 0.123
        // x 2 = 0.246 (0), 0.492 (0), 0.984 (0), 1.968 (1) gives the four integer parts 0, 0, 0,
        // 1.
        press(choose(details, R.id.desPlaces_inResult, 3), DialogInterface.BUTTON_POSITIVE);
        assertTrue(details.isFinishing());
        ActivityDetails redone = Robolectric.buildActivity(ActivityDetails.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("We have calculated up to 4 decimal places. The result is approximate.",
                shown(redone, R.id.textView_fracReappeared));
        assertEquals("0\n0\n0\n1", shown(redone, R.id.textView_intPart));

        // Position 1 of the calculation setting rounds each product to 2 places: 0.123 becomes
        // 0.12, then 0.24, 0.48, 0.96.
        press(choose(redone, R.id.desPlaces_inCalculation, 1), DialogInterface.BUTTON_POSITIVE);
        ActivityDetails rounded = Robolectric.buildActivity(ActivityDetails.class, shadowOf(redone).getNextStartedActivity()).setup().get();
        assertEquals("0.12 x 2\n0.24 x 2\n0.48 x 2\n0.96 x 2", shown(rounded, R.id.textView_mul));

        // OK with the calculation choice unchanged must reproduce exactly the same multiplication
        // column.
        press(openSetting(rounded, R.id.desPlaces_inCalculation), DialogInterface.BUTTON_POSITIVE);
        ActivityDetails kept = Robolectric.buildActivity(ActivityDetails.class, shadowOf(rounded).getNextStartedActivity()).setup().get();
        assertEquals(shown(rounded, R.id.textView_mul), shown(kept, R.id.textView_mul));
    }

    @Test
    public void shareItemOpensTheChooser() {
        ActivityDetails details = open(R.id.radioButton_decimalIn, R.id.radioButton_binaryOut, "5");
        // Screen.assertSharesWith is given the share menu item's id to check on this screen.
        Screen.assertSharesWith(details, R.id.tell_a_friend);
    }

    @Test
    public void backAndUpLeaveToTheMainScreenWhichShowsTheConversionAgain() {
        // The controllers are stepped in the order Android uses when one activity covers another.
        // Main is paused, details is set up, main is stopped; after Back, details is paused, main
        // is restarted, and details is then stopped and destroyed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = seeDetails(main.get(), R.id.radioButton_decimalIn, R.id.radioButton_hexOut, "255");
        main.pause();
        ActivityController<ActivityDetails> details = Robolectric.buildActivity(ActivityDetails.class, intent).setup();
        main.stop();

        details.get().onBackPressed();
        assertTrue(details.get().isFinishing());
        details.pause();
        main.restart().start().resume();
        details.stop().destroy();
        // The main screen must still show its input and result after coming back: 255 = 15x16 + 15
        // = FF.
        assertEquals("255", text(main.get(), R.id.editText_input));
        assertEquals("FF", text(main.get(), R.id.textView_result));

        // Up is handed to the system's navigate-up, towards the parent that the manifest names;
        // Robolectric does not carry out that task switch itself.
        ActivityDetails again = Robolectric.buildActivity(ActivityDetails.class, intent).setup().get();
        // clickMenuItem returns true only when the Up item was handled. The parent intent is
        // resolved from the manifest's parent declaration.
        assertTrue(shadowOf(again).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), again.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
