/*
 * Holds one process-wide static flag, appStart, which starts as true.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

public class InterActivityVars {

    public static boolean appStart = true;

}
