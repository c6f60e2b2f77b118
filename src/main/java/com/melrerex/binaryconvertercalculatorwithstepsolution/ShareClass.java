/*
 * Holds app-wide static values: default decimal-place counts of 12 and 8, mutable fields starting
 * at those defaults, and the text MainActivity's share action puts before the store link.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

public class ShareClass {

    public static final  int DEFAULT_DES_PLACES_BINOCTHEX_RESULT = 12;
    public static final int DEFAULT_DES_PLACES_IN_CALCULATION = 8;
    public static int desPlaces_inBinOctHexResult = DEFAULT_DES_PLACES_BINOCTHEX_RESULT;
    public static int desPlaces_inCalculation = DEFAULT_DES_PLACES_IN_CALCULATION;

    public static String message = "Binary Converter Calculator with solution\n" +
            "\n" +
            "I am using this app. This app converts number from Binary, Octal, Decimal, Hexadecimal and shows solution too.\n" ;
}
