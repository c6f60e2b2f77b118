/*
 * Unit tests of Cal.calAll(number, inputBase, outputBase), which returns the converted number as a
 * spaced, grouped string and records in the static flag Cal.res_apx whether the result was
 * approximate. The static ShareClass place limits are read by these conversions and survive
 * between tests, so they are reset first.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversion rules that the main screen's result rests on. */
@RunWith(RobolectricTestRunner.class)
public class CalTest {

    @Before
    public void defaultSettings() {
        ShareClass.desPlaces_inCalculation = ShareClass.DEFAULT_DES_PLACES_IN_CALCULATION;
        ShareClass.desPlaces_inBinOctHexResult = ShareClass.DEFAULT_DES_PLACES_BINOCTHEX_RESULT;
    }

    @Test
    public void binaryOctalAndHexMapDigitGroupsAndResultsAreGrouped() {
        // 101.1 binary is 0101.1000 in groups of four, which gives 5.8 hex, and 101.100 in groups
        // of three, which gives 5.4 octal. Trailing zeros are dropped, as F.8 becoming 1111.1
        // shows. Grouping runs outward from the point: fours for bases 2 and 16, threes for base
        // 10.
        assertEquals("5.8", Cal.calAll("101.1", 2, 16));
        assertEquals("5.4", Cal.calAll("101.1", 2, 8));
        assertEquals("F", Cal.calAll("17", 8, 16));
        assertEquals(" 1111 . 1", Cal.calAll("F.8", 16, 2));
        assertEquals(" 1101 1010", Cal.calAll("DA", 16, 2));
        assertEquals("1 234 567", Cal.calAll("1234567", 10, 10));
        assertEquals("1 2345 . 6789 A", Cal.calAll("12345.6789A", 16, 16));
    }

    @Test
    public void aZeroValueStaysZero() {
        assertEquals("0", Cal.calAll("0", 2, 16));
        assertEquals("0", Cal.calAll("0", 16, 8));
    }

    @Test
    public void approximateFlagFollowsTheLastConversion() {
        // Only the latest call sets the flag: 0.1 repeats, while 0.5 x 2 = 1.0 ends exactly.
        Cal.calAll("0.1", 10, 2);
        assertTrue(Cal.res_apx);
        Cal.calAll("0.5", 10, 2);
        assertFalse(Cal.res_apx);

        // With a limit of 3 places, 0.9 gives 1.8 (1), 1.6 (1), 1.2 (1) and is still unfinished,
        // so it is cut to 0.111 and flagged approximate.
        ShareClass.desPlaces_inBinOctHexResult = 3;
        assertEquals("0.111", Cal.calAll("0.9", 10, 2));
        assertTrue(Cal.res_apx);
    }
}
