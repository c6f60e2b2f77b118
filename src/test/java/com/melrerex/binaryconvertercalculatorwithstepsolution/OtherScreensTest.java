/*
 * Each test starts from a real MainActivity, runs a drawer menu item, and builds the target screen
 * from the intent the main screen started, so the wiring from drawer to screen is covered too.
 * Screen.assertSharesWith is given each screen's share menu item to check.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import static com.melrerex.binaryconvertercalculatorwithstepsolution.Screen.tap;
import static com.melrerex.binaryconvertercalculatorwithstepsolution.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that the main screen's drawer starts: learn more, the number table and about. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private static <T extends Activity> T openFromDrawer(int item, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static int iconOf(Activity activity, int button) {
        // Index 2 of getCompoundDrawables() is the right-hand drawable. The shadow reports the
        // resource it was loaded from, so the icon is compared by its resource id.
        return shadowOf(((Button) activity.findViewById(button)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Test
    public void learnMoreOpensOnBinaryAndEachButtonTogglesItsSection() {
        ActivityLearnMore learnMore = openFromDrawer(R.id.nav_num_system, ActivityLearnMore.class);
        assertEquals(View.VISIBLE, learnMore.findViewById(R.id.layout_binary).getVisibility());
        assertEquals(View.GONE, learnMore.findViewById(R.id.layout_decimal).getVisibility());
        assertEquals(R.drawable.ic_minimize, iconOf(learnMore, R.id.button_binary));

        // Each pair is a button and the section it toggles. Binary starts expanded, so tapping it
        // collapses it, and the expectation is derived from the visibility before the tap.
        int[][] sections = {
                {R.id.button_decimal, R.id.layout_decimal}, {R.id.button_binary, R.id.layout_binary},
                {R.id.button_octal, R.id.layout_octal}, {R.id.button_hexadecimal, R.id.layout_hexadecimal},
                {R.id.button_any_base, R.id.layout_any_base}};
        for (int[] section : sections) {
            int before = learnMore.findViewById(section[1]).getVisibility();
            tap(learnMore.findViewById(section[0]));
            int after = learnMore.findViewById(section[1]).getVisibility();
            assertEquals(before == View.GONE ? View.VISIBLE : View.GONE, after);
            assertEquals(after == View.VISIBLE ? R.drawable.ic_minimize : R.drawable.ic_expand_more, iconOf(learnMore, section[0]));
        }
        Screen.assertSharesWith(learnMore, R.id.share_learn_more);
    }

    @Test
    public void tableListsZeroToThreeHundredInAllFourBases() {
        ActivityTableNums table = openFromDrawer(R.id.nav_num_list, ActivityTableNums.class);
        String[] decimal = text(table, R.id.textView_decimal_list).split("\n");
        String[] binary = text(table, R.id.textView_binary_list).split("\n");
        String[] octal = text(table, R.id.textView_octal_list).split("\n");
        String[] hex = text(table, R.id.textView_hex_list).split("\n");
        assertEquals(301, decimal.length);
        assertEquals(301, hex.length);
        // 300 = 256 + 32 + 8 + 4 = 100101100 binary, 4x64 + 5x8 + 4 = 454 octal, and 1x256 + 2x16
        // + 12 = 12C hex.
        assertEquals("300 100101100 454 12C", decimal[300] + " " + binary[300] + " " + octal[300] + " " + hex[300]);
        assertEquals("0 0 0 0", decimal[0] + " " + binary[0] + " " + octal[0] + " " + hex[0]);
        Screen.assertSharesWith(table, R.id.share_numlist);
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        ActivityAbout about = openFromDrawer(R.id.nav_about, ActivityAbout.class);
        // The version text is built from BuildConfig.VERSION_NAME, and the Up item must be
        // handled.
        assertEquals("Version 1.1", text(about, R.id.textView_version));
        assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
    }
}
