/*
 * Robolectric tests of the main converter screen, driven through its widgets: the base radio
 * buttons, the custom keyboard, Calculate, Clear, See details, the result view, the navigation
 * drawer and the rating prompt. start() resets the static approximation flag and decimal-place
 * limits before building a fresh activity, because earlier conversions would otherwise leave them
 * changed. Helpers read the result without its grouping spaces and read the input field's error
 * text. Intents the screen starts are taken from the activity's shadow rather than launched.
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

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so that a test can drive the lifecycle, as the test that destroys and
     * rebuilds the screen does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        Cal.res_apx = false;
        ShareClass.desPlaces_inCalculation = ShareClass.DEFAULT_DES_PLACES_IN_CALCULATION;
        ShareClass.desPlaces_inBinOctHexResult = ShareClass.DEFAULT_DES_PLACES_BINOCTHEX_RESULT;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String result() {
        // Grouping spaces are removed so that assertions compare plain digits: " 1010 . 101"
        // becomes "1010.101".
        return text(activity, R.id.textView_result).replace(" ", "");
    }

    private CharSequence fieldError() {
        return ((EditText) activity.findViewById(R.id.editText_input)).getError();
    }

    @Test
    public void convertsTypedNumberBetweenTheChosenBases() {
        // Nothing is selected first, so this relies on the initial bases being decimal in and
        // binary out. The keyboard is hidden once a result is shown.
        type(activity, "10.625");
        tap(activity, "Calculate");
        assertEquals("1010.101", result());
        assertEquals(View.GONE, activity.findViewById(R.id.textView_Apx).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.keyboard).getVisibility());

        tap(activity.findViewById(R.id.editText_input));
        tap(activity, "Clear");
        tap(activity.findViewById(R.id.radioButton_hexIn));
        tap(activity.findViewById(R.id.radioButton_decimalOut));
        type(activity, "F.8");
        tap(activity, "Calculate");
        // F.8 hex is 15 + 8/16 = 15.5.
        assertEquals("15.5", result());
        assertEquals("Result as Decimal", text(activity, R.id.textView_resultLabel));
    }

    @Test
    public void marksAFractionThatRepeatsAsApproximate() {
        // 0.1 hex-free decimal repeats in binary, so the result is cut to 0.00011 and the
        // approximation marker appears.
        type(activity, "0.1");
        tap(activity, "Calculate");
        assertEquals("0.00011", result());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_Apx).getVisibility());
    }

    @Test
    public void showsTheFieldsErrorForEmptyWrongAndTooLongInput() {
        // Errors are set on the input field, and a wrong input also empties the result.
        tap(activity, "Calculate");
        assertEquals("Enter a number", fieldError().toString());

        type(activity, "12");
        tap(activity.findViewById(R.id.radioButton_binaryIn));
        tap(activity, "Calculate");
        assertEquals("Wrong Input! Only 0 and 1 are allowed in Binary", fieldError().toString());
        assertEquals("", text(activity, R.id.textView_result));

        tap(activity, "Clear");
        tap(activity.findViewById(R.id.radioButton_decimalIn));
        // 19 digits is one more than the decimal integer limit of 18.
        type(activity, "1234567890123456789");
        tap(activity, "Calculate");
        assertEquals("Max input limit for decimal integer is 18.", fieldError().toString());

        tap(activity, "Clear");
        tap(activity.findViewById(R.id.radioButton_hexIn));
        // A 16-digit hex number converts to binary, since each digit maps to 4 bits and gives 1
        // followed by 15 groups of 0000. Switching the output to decimal then hits the 15-digit
        // hex limit.
        type(activity, "1000000000000000");
        tap(activity, "Calculate");
        assertEquals("1" + "0000".repeat(15), result());
        tap(activity.findViewById(R.id.radioButton_decimalOut));
        tap(activity, "Calculate");
        assertEquals("Max input limit for hex to decimal is 15 digit.", fieldError().toString());
    }

    @Test
    public void keyboardTypesOnlyWhatTheBaseAllows() {
        // In binary, "2" and "A" are disabled, and the keyboard refuses a second point because the
        // text it was given already contains one. That turns "12.1.0A" into "1.10".
        tap(activity.findViewById(R.id.radioButton_binaryIn));
        assertFalse(Screen.find(activity.findViewById(R.id.keyboard), "2").isEnabled());
        type(activity, "12.1.0A");
        assertEquals("1.10", text(activity, R.id.editText_input));

        // Delete with no selection removes the character before the cursor. With "1." selected it
        // removes only the selection.
        tap(activity, "DEL");
        assertEquals("1.1", text(activity, R.id.editText_input));
        ((EditText) activity.findViewById(R.id.editText_input)).setSelection(0, 2);
        tap(activity, "DEL");
        assertEquals("1", text(activity, R.id.editText_input));

        tap(activity.findViewById(R.id.radioButton_hexIn));
        // After the selection is deleted the cursor sits at position 0, so the newly enabled F is
        // inserted before the 1.
        type(activity, "F");
        assertEquals("F1", text(activity, R.id.editText_input));
    }

    @Test
    public void clearEmptiesEverythingAndShowsTheKeyboard() {
        type(activity, "0.1");
        tap(activity, "Calculate");
        // Clear must also hide the approximation marker left by 0.1 and bring the keyboard back.
        tap(activity, "Clear");
        assertEquals("", text(activity, R.id.editText_input));
        assertEquals("", text(activity, R.id.textView_result));
        assertEquals(View.GONE, activity.findViewById(R.id.textView_Apx).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
    }

    @Test
    public void tappingTheResultCopiesIt() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping an empty result must not put anything on the clipboard.
        tap(activity.findViewById(R.id.textView_result));
        assertFalse(clipboard.hasPrimaryClip());

        type(activity, "26");
        tap(activity, "Calculate");
        tap(activity.findViewById(R.id.textView_result));
        // 26 = 16 + 8 + 2 = 11010. The copied text may keep grouping spaces, so they are stripped
        // before comparing.
        assertEquals("11010", clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace(" ", ""));
        assertEquals("Result copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remembersTheBasesWhenComingBack() {
        tap(activity.findViewById(R.id.radioButton_hexIn));
        tap(activity.findViewById(R.id.radioButton_octalOut));
        // The screen is fully destroyed so that the new instance can only get the bases from what
        // was saved, not from view state.
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton_hexIn)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton_octalOut)).isChecked());
        // The labels and the keyboard's enabled keys must follow the restored bases, not only the
        // radio buttons.
        assertEquals("Insert a hex number", text(again, R.id.textView_inputLabel));
        assertEquals("Result as octal", text(again, R.id.textView_resultLabel));
        assertTrue(Screen.find(again.findViewById(R.id.keyboard), "F").isEnabled());
    }

    @Test
    public void seeDetailsNeedsAFreshCalculation() {
        type(activity, "5");
        // Without a Calculate, See details only shows a toast.
        tap(activity, "See details");
        assertEquals("Click the Calculate button first", ShadowToast.getTextOfLatestToast());

        tap(activity, "Calculate");
        // Typing after Calculate makes that calculation stale, so See details starts nothing.
        type(activity, "1");
        tap(activity, "See details");
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, "Calculate");
        tap(activity, "See details");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), details.getComponent().getClassName());
        // The extras carry the raw typed text and both bases as plain ints under these keys.
        assertEquals("51", details.getStringExtra("inputString_key"));
        assertEquals(10, details.getIntExtra("inputBase_key", 0));
        assertEquals(2, details.getIntExtra("outputBase_key", 0));

        // The number must suit the bases in force, also after a base changed since Calculate.
        tap(activity, "Clear");
        type(activity, "12");
        tap(activity, "Calculate");
        // The binary base is chosen after Calculate, so See details re-validates "12" against the
        // current bases and shows the field error.
        tap(activity.findViewById(R.id.radioButton_binaryIn));
        tap(activity, "See details");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Wrong Input! Only 0 and 1 are allowed in Binary", fieldError().toString());
        // Calculate on the invalid input produces no result, so See details still starts nothing.
        tap(activity, "Calculate");
        tap(activity, "See details");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private Intent chooseInDrawer(int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so that it counts as open at once. The menu
        // action is then run and the posted work idled before the started intent is read.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirScreensAndIntents() {
        assertEquals(ActivityLearnMore.class.getName(), chooseInDrawer(R.id.nav_num_system).getComponent().getClassName());
        assertEquals(ActivityTableNums.class.getName(), chooseInDrawer(R.id.nav_num_list).getComponent().getClassName());
        assertEquals(ActivityAbout.class.getName(), chooseInDrawer(R.id.nav_about).getComponent().getClassName());

        // With a share target installed, Share wraps an ACTION_SEND whose text begins with
        // ShareClass.message inside a chooser.
        Screen.installShareTarget();
        Intent chooser = chooseInDrawer(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(ShareClass.message));

        // Rate us opens the store's market: URI for this package. Remove ads targets the store app
        // by package name.
        Uri store = chooseInDrawer(R.id.nav_rate_us).getData();
        assertEquals("market://details?id=" + activity.getPackageName(), store.toString());

        Intent adFree = chooseInDrawer(R.id.nav_remove_ads);
        assertEquals("com.android.vending", adFree.getPackage());
        assertTrue(adFree.getData().toString().endsWith("binaryconvertercalculatorwithsolutionadfree"));
    }

    @Test
    public void rateUsOpensTheWebPageWithoutAStore() {
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. Only a
        // browser for the https page is installed, so the market: URI fails and the web page is
        // opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        Screen.installAppFor(web, "com.example.browser");

        assertEquals(web.getData(), chooseInDrawer(R.id.nav_rate_us).getData());
    }

    @Test
    public void backClosesTheDrawerThenTheKeyboardThenLeaves() {
        // Back works in layers, in this order: an open drawer is closed first while the keyboard
        // stays up, then the keyboard is hidden, and only then does the activity finish.
        tap(activity.findViewById(R.id.editText_input));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
        assertFalse(activity.isFinishing());

        drawer.closeDrawer(GravityCompat.START, false); // the end of the closing slide, which Robolectric does not run
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.keyboard).getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offersTheRatingDialogOnceItsConditionsHold() throws Exception {
        // AppRate keeps a static singleton, so it is cleared by reflection, and its preferences
        // file is emptied, so that no launch count or date carries over from other tests.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        rate.edit().clear().commit();

        // Ten launches with a fresh install date are not enough to show the prompt.
        for (int launch = 1; launch <= 10; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // Once the stored install date is two days in the past, the next launch meets the
        // conditions and the dialog shows.
        long twoDaysAgo = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000;
        rate.edit().putLong("android_rate_install_date", twoDaysAgo).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
