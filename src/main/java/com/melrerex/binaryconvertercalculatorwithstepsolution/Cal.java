/*
 * Converts number strings between bases 2, 8, 10 and 16, fractions included, and formats the
 * result into digit groups. calAll picks a path from the two bases, runs a converter, then passes
 * the text through separatedResult. Binary, octal and hex convert through binary with per-digit
 * tables. Conversions to or from decimal use repeated division and multiplication on long and
 * double values. removeSpacesAndTrimZeros cleans up zeros and spaces. The static res_apx flag is
 * cleared at the start of each calAll and set when a fraction had to be cut short or rounded.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.text.SpannableStringBuilder;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class Cal {

    /**
     * Set to true by the decimal-fraction paths when the printed fraction stops at a repeat, at
     * the digit cap or after rounding. Being static, it only describes the latest conversion, and
     * only calAll resets it, not the converters themselves.
     */
    public static boolean res_apx = false;

    //all calculation from one base to another
    public static String calAll(String str, int fromBase, int toBase) {
        // Cleared first so a flag from an earlier conversion does not carry over to this result.
        res_apx = false;
        // Equal bases need no conversion, only grouping.
        if (fromBase == toBase) {
            return separatedResult(str, toBase);
        } else if (fromBase != 10 && toBase != 10) //bin or oct or hex
        {
            // Binary to or from octal or hex maps digit groups directly, while octal to hex and
            // back goes through binary in octHex2octHex.
            if (fromBase == 2 || toBase == 2) {
                if (fromBase == 2) {
                    return separatedResult(bin2OctHexDirect(str, toBase), toBase);
                } else {
                    return separatedResult(octHex2BinDirect(str, fromBase), toBase);
                }
            } else {
                return separatedResult(octHex2octHex(str, fromBase, toBase), toBase);
            }

        } else if (fromBase == 10 && toBase != 10) {
            return separatedResult(decimalToAnyBase(str, toBase), toBase);
        } else {
            // Only toBase 10 with a non-decimal source reaches here, because the earlier branches
            // cover equal bases, two non-decimal bases and decimal sources.
            return separatedResult(anyBaseToDecimal(str, fromBase), toBase);//any base to decimal
        }

    }

//---------------- direct octHex2Bin------------
    //start >>>

    public static String octHex2BinDirect(String str, int fromBase) {
        // Each digit becomes a fixed 3- or 4-bit group, and a point passes through unchanged. For
        // octal 17.4 the groups are 001 111 . 100, which trim to 1111.1. For a base other than 8
        // or 16 nothing is appended and the result is empty.
        StringBuilder sBuilderStore = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (fromBase == 8) {
                sBuilderStore.append(" ")
                        .append(oct2Bin(str.charAt(i)))
                        .append(" ");

            } else if (fromBase == 16) {
                sBuilderStore.append(" ")
                        .append(hex2Bin(str.charAt(i)))
                        .append(" ");
            }

        }

        return removeSpacesAndTrimZeros(sBuilderStore.toString());
    }

    public static String bin2OctHexDirect(String str, int toBase) {

        // A bare trailing point is dropped so it does not produce an empty fraction group.
        if (str.endsWith(".")) {
            str = str.substring(0, str.indexOf("."));
        }

        SpannableStringBuilder spannOctorHex = new SpannableStringBuilder();
        String before_point_num;
        String after_point_num = "";
        if (str.contains(".")) {
            before_point_num = str.substring(0, str.indexOf('.'));
            after_point_num = str.substring(str.indexOf('.') + 1);
        } else {
            before_point_num = str;
        }
        if (toBase == 16) {
            // Padding fills the integer part on the left and the fraction on the right to whole
            // 4-bit groups, which leaves both values unchanged. A remainder of 0 gives 4 and no
            // padding, and an empty fraction stays empty. For 101.11 this gives 0101 and 1100,
            // read as 5.C.
            int before_point = 4 - before_point_num.length() % 4;//how many additional we need if binary input length is not perfect
            int after_point = 4 - after_point_num.length() % 4;
            if (before_point == 1) {
                before_point_num = "0" + before_point_num;
            } else if (before_point == 2) {
                before_point_num = "00" + before_point_num;
            } else if (before_point == 3) {
                before_point_num = "000" + before_point_num;
            }

            if (after_point == 1) {
                after_point_num = after_point_num + "0";
            } else if (after_point == 2) {
                after_point_num = after_point_num + "00";
            } else if (after_point == 3) {
                after_point_num = after_point_num + "000";
            }

            int start = 0;
            int end = 4;
            // Walks the padded string in fixed windows; the padding makes the last window end
            // exactly at the string end.
            while (end <= before_point_num.length()) {
                String binStr = before_point_num.substring(start, end);
                spannOctorHex.append(" ").append(bin2Hex(binStr));
                start = end;
                end = end + 4;
            }

            // The point is emitted only when the input had a fraction, so a whole number yields no
            // point.
            if (str.contains(".")) {
                spannOctorHex.append(" . ");
            }

            start = 0;
            end = 4;
            while (end <= after_point_num.length()) {
                String binStr = after_point_num.substring(start, end);
                spannOctorHex.append(" ").append(bin2Hex(binStr));
                start = end;
                end = end + 4;
            }

        } else if (toBase == 8) {
            // Same scheme with 3-bit groups: 1101.1 pads to 001101 and 100, giving octal 15.4.
            int before_point = 3 - before_point_num.length() % 3;
            int after_point = 3 - after_point_num.length() % 3;

            if (before_point == 1) {
                before_point_num = "0" + before_point_num;
            } else if (before_point == 2) {
                before_point_num = "00" + before_point_num;
            }

            if (after_point == 1) {
                after_point_num = after_point_num + "0";
            } else if (after_point == 2) {
                after_point_num = after_point_num + "00";
            }
            int start = 0;
            int end = 3;
            while (end <= before_point_num.length()) {
                String binStr = before_point_num.substring(start, end);
                spannOctorHex.append(" ").append(bin2Oct(binStr));
                start = end;
                end = end + 3;
            }
            if (str.contains(".")) {
                spannOctorHex.append(" . ");
            }
            start = 0;
            end = 3;

            while (end <= after_point_num.length()) {
                String binStr = after_point_num.substring(start, end);
                spannOctorHex.append(" ").append(bin2Oct(binStr));
                start = end;
                end = end + 3;
            }
        }

        // Strips the spacing and the zeros that padding or zero groups left at either end.
        return removeSpacesAndTrimZeros(spannOctorHex.toString());
    }

    //hex/oct 2 hex/oct
    public static String octHex2octHex(String str, int fromBase, int toBase) {
        // Binary is the bridge: the octal or hex digits are expanded to bits, then regrouped for
        // the target base.
        str = octHex2BinDirect(str, fromBase);
        str = bin2OctHexDirect(str, toBase);
        return str;

    }

    //**********************APT**************start*************
    public static String decimalToAnyBase(String str, int toBase) {

        // A point with digits after it splits the number. The fraction keeps its leading point, so
        // Double.parseDouble reads .25 as 0.25, and the two results join directly because the
        // fraction result also starts with a point.
        if (str.contains(".") && !str.endsWith(".")) {
            String before_point = str.substring(0, str.indexOf("."));
            String after_point = str.substring(str.indexOf("."));

            return decimalToAnyBaseBeforePoint(before_point, toBase) + decimalToAnyBaseAfterPoint(after_point, toBase);
        } else {
            return decimalToAnyBaseBeforePoint(str, toBase);
        }

    }

    public static String decimalToAnyBaseBeforePoint(String str, int toBase) {
        // An empty integer part, as in .5, prints as 0.
        if (str.equals("")) return "0";

        if (str.endsWith(".")) {
            str = str.substring(0, str.length() - 1);
        }

        // Long.parseLong throws NumberFormatException for text outside the long range or with
        // non-digit characters.
        long tmpDecimal = Long.parseLong(str);

        if (tmpDecimal == 0) return "0";
        StringBuilder sBuilder = new StringBuilder();
        // Repeated division: each remainder is the next digit from the right, with 10 to 15
        // written as A to F. For 26 in base 16, 26 % 16 = 10 gives A and 26 / 16 = 1 gives 1, so
        // the result is 1A.
        for (long i = tmpDecimal; i > 0; ) {
            long reminder = i % toBase;

            //this is for hex
            if (reminder == 10) {
                sBuilder.insert(0, 'A');
            } else if (reminder == 11) {
                sBuilder.insert(0, 'B');
            } else if (reminder == 12) {
                sBuilder.insert(0, 'C');
            } else if (reminder == 13) {
                sBuilder.insert(0, 'D');
            } else if (reminder == 14) {
                sBuilder.insert(0, 'E');
            } else if (reminder == 15) {
                sBuilder.insert(0, 'F');
            } else {
                sBuilder.insert(0, reminder);
            }

            i /= toBase;

        }

        return sBuilder.toString();

    }

    /**
     * Produces fraction digits by repeated multiplication: the integer part of value times base is
     * the next digit, and the rest carries on. For .25 in base 2, 0.5 gives 0 and 1.0 gives 1 with
     * nothing left, so the result is .01.
     */
    public static String decimalToAnyBaseAfterPoint(String str, int toBase) {

        StringBuilder sBuilderAfterPoint = new StringBuilder(".");
        double tmpDecimal = Double.parseDouble(str);
        // A zero fraction still prints one digit, so 1.0 comes out as 1.0 rather than 1.
        if (tmpDecimal == 0) return ".0";

        ArrayList<String> reminderStore = new ArrayList<>();
        // The list holds every remainder seen so far as rounded strings, starting with the input.
        // The next digit depends only on the remainder, so a repeat means the digits would cycle
        // from there.
        reminderStore.add(new DecimalFormat("#.####").format(tmpDecimal)); //add the decimal num in the list
        for (double i = tmpDecimal; i > 0d; ) {

            i *= toBase;
            long li = (long) i;

            if (li == 10) {
                sBuilderAfterPoint.append('A');
            } else if (li == 11) {
                sBuilderAfterPoint.append('B');
            } else if (li == 12) {
                sBuilderAfterPoint.append('C');
            } else if (li == 13) {
                sBuilderAfterPoint.append('D');
            } else if (li == 14) {
                sBuilderAfterPoint.append('E');
            } else if (li == 15) {
                sBuilderAfterPoint.append('F');
            } else {
                sBuilderAfterPoint.append(li);
            }


            i -= li;
            if (i > 0d) {
                // Rounding to ShareClass.desPlaces_inCalculation places lets remainders that
                // differ only by floating-point noise compare equal.
                String temp = getRoundedNum(i);
                //repeating fraction check: result is approximate

                if (reminderStore.contains(temp)) {

                    res_apx = true;
                    return sBuilderAfterPoint.toString();
                }

                // The store grows by one per digit, so this stops a fraction that never repeats at
                // exactly ShareClass.desPlaces_inBinOctHexResult digits.
                if (reminderStore.size() >= ShareClass.desPlaces_inBinOctHexResult) {
                    res_apx = true;
                    return sBuilderAfterPoint.toString();
                }
                //add to reminder store for repetition checking
                reminderStore.add(temp);

            }

        }
        return sBuilderAfterPoint.toString();

    }

    //any base to decimal
    public static String anyBaseToDecimal(String str, int fromBase) {


        // Only a point followed by digits takes the fractional path; 12. is handled as the whole
        // number 12.
        if (str.contains(".") && !str.endsWith(".")) {
            String before_point = str.substring(0, str.indexOf("."));
            String after_point = str.substring(str.indexOf(".") + 1);

            // The integer part is summed as a long and the fraction as a double, then each is
            // printed on its own so the integer part stays exact.
            long intValue = anyBaseToDecimalBeforePoint(before_point, fromBase);
            double fracValue = anyBaseToDecimalAfterPoint(after_point, fromBase);

            // The pattern prints 1 to 17 fraction places and no integer digit for values below 1,
            // always with a point. For example, 0.5 becomes ".5" and 0 becomes ".0".
            String tmp = new DecimalFormat(".0################", DecimalFormatSymbols.getInstance(Locale.US)).format(fracValue);

            // An integer digit in tmp means the fraction reached or rounded to 1. That carry is
            // added to intValue with long arithmetic before the string concatenation, and the
            // result is flagged approximate.
            if (tmp.indexOf('.') > 0) {
                String before_point_t = tmp.substring(0, tmp.indexOf("."));
                String after_point_t = tmp.substring(tmp.indexOf("."));
                res_apx = true;
                return intValue + Long.parseLong(before_point_t) + after_point_t;
            } else if (tmp.length() >= 17) {
                res_apx = true;
            }
            // For binary 1.1, intValue 1 and fracValue 0.5 print as 1 and .5, giving 1.5.
            return intValue + tmp;
        } else {

            if (str.endsWith(".")) {
                str = str.substring(0, str.length() - 1);
            }
            return "" + anyBaseToDecimalBeforePoint(str, fromBase);
        }
    }

    /**
     * Sums each digit times the base raised to its position, reading from the right. For hex 1A, A
     * at position 0 adds 10 and 1 at position 1 adds 16, giving 26. An empty string gives 0.
     */
    public static long anyBaseToDecimalBeforePoint(String str, int fromBase) {


        long tmpDecimal = 0l;
        if (str.equals("")) return 0;
        if (str.endsWith(".")) str = str.substring(0, str.length() - 1);

        char c;

        for (int i = 0; i < str.length(); i++) {

            c = str.charAt(str.length() - 1 - i);

            if (c == 'A' || c == 'a') {

                tmpDecimal += 10 * (long) (Math.pow(fromBase, i));
            } else if (c == 'B' || c == 'b') {

                tmpDecimal += 11 * (long) (Math.pow(fromBase, i));
            } else if (c == 'C' || c == 'c') {
                tmpDecimal += 12 * (long) (Math.pow(fromBase, i));
            } else if (c == 'D' || c == 'd') {

                tmpDecimal += 13 * (long) (Math.pow(fromBase, i));
            } else if (c == 'E' || c == 'e') {

                tmpDecimal += 14 * (long) (Math.pow(fromBase, i));
            } else if (c == 'F' || c == 'f') {

                tmpDecimal += 15 * (long) (Math.pow(fromBase, i));
            } else {

                // Digits 0 to 9 take their value from Character.getNumericValue.
                tmpDecimal += Character.getNumericValue(c) * (long) (Math.pow(fromBase, i));

            }

        }


        return tmpDecimal;
    }

    /**
     * Weights the i-th digit after the point by the base raised to -i, from left to right; binary
     * 11 gives 0.5 + 0.25 = 0.75.
     */
    public static double anyBaseToDecimalAfterPoint(String str, int fromBase) {

        double tmpDecimal = 0.0d;
        int length = str.length();
        char c;
        for (int i = 1; i <= length; i++) {
            c = str.charAt(i - 1);

            if (c == 'A' || c == 'a') {

                tmpDecimal += 10d * (Math.pow(fromBase, -i));
            } else if (c == 'B' || c == 'b') {

                tmpDecimal += 11d * (Math.pow(fromBase, -i));
            } else if (c == 'C' || c == 'c') {
                tmpDecimal += 12d * (Math.pow(fromBase, -i));
            } else if (c == 'D' || c == 'd') {

                tmpDecimal += 13d * (Math.pow(fromBase, -i));
            } else if (c == 'E' || c == 'e') {

                tmpDecimal += 14d * (Math.pow(fromBase, -i));
            } else if (c == 'F' || c == 'f') {

                tmpDecimal += 15d * (Math.pow(fromBase, -i));
            } else {

                tmpDecimal += Character.getNumericValue(c) * (Math.pow(fromBase, -i));

            }

        }

        return tmpDecimal;
    }
    //**********************APT*********end******************

    //octToBin
    public static String oct2Bin(char oct) {
        // Maps one octal digit to its 3-bit group. The point passes through so whole numbers can
        // be mapped digit by digit, and any other character yields the text Invalid.
        switch (oct) {
            case '0':
                return "000";
            case '1':
                return "001";
            case '2':
                return "010";
            case '3':
                return "011";
            case '4':
                return "100";
            case '5':
                return "101";
            case '6':
                return "110";
            case '7':
                return "111";
            case '.':
                return ".";
            default:
                return "Invalid";
        }
    }

    //hexToBin
    public static String hex2Bin(char c) {
        // Same mapping for hex, in 4-bit groups, accepting either letter case.
        switch (c) {
            case '0':
                return "0000";
            case '1':
                return "0001";
            case '2':
                return "0010";
            case '3':
                return "0011";
            case '4':
                return "0100";
            case '5':
                return "0101";
            case '6':
                return "0110";
            case '7':
                return "0111";
            case '8':
                return "1000";
            case '9':
                return "1001";
            case 'a':
            case 'A':
                return "1010";
            case 'b':
            case 'B':
                return "1011";
            case 'c':
            case 'C':
                return "1100";
            case 'd':
            case 'D':
                return "1101";
            case 'e':
            case 'E':
                return "1110";
            case 'f':
            case 'F':
                return "1111";
            case '.':
                return ".";

            default:
                return "Invalid";
        }
    }


    //binToOct
    public static String bin2Oct(String s) {
        // Inverse table: only exact 3-character groups match, which is why bin2OctHexDirect pads
        // before slicing.
        switch (s) {

            case "000":
                return "0";
            case "001":
                return "1";
            case "010":
                return "2";
            case "011":
                return "3";
            case "100":
                return "4";
            case "101":
                return "5";
            case "110":
                return "6";
            case "111":
                return "7";
            default:
                return "Invalid";
        }
    }

    //binToHex
    public static String bin2Hex(String s) {
        // 4-bit version of the same table, giving uppercase letters.
        switch (s) {

            case "0000":
                return "0";
            case "0001":
                return "1";
            case "0010":
                return "2";
            case "0011":
                return "3";
            case "0100":
                return "4";
            case "0101":
                return "5";
            case "0110":
                return "6";
            case "0111":
                return "7";
            case "1000":
                return "8";
            case "1001":
                return "9";
            case "1010":
                return "A";
            case "1011":
                return "B";
            case "1100":
                return "C";
            case "1101":
                return "D";
            case "1110":
                return "E";
            case "1111":
                return "F";
            default:
                return "Invalid";
        }
    }


    /**
     * Builds a pattern with ShareClass.desPlaces_inCalculation optional fraction places and rounds
     * with DecimalFormat's default half-even mode. The repeat check compares this string, not the
     * double.
     */
    public static String getRoundedNum(double num) {
        StringBuilder formatedStr = new StringBuilder("#.");
        for (int i = 1; i <= ShareClass.desPlaces_inCalculation; i++) {
            formatedStr.append("#");
        }

        return new DecimalFormat(formatedStr.toString()).format(num); //decimal format is important
    }

    /**
     * Rounds to the same number of places, from a pattern with no integer placeholder.
     */
    public static String getRoundedNum2(double dNum) {
        StringBuilder formatedStr = new StringBuilder(".");
        for (int i = 1; i <= ShareClass.desPlaces_inCalculation; i++) {
            formatedStr.append("#");
        }

        return new DecimalFormat(formatedStr.toString()).format(dNum); //decimal format is important
    }

    //remove space and trim zeros
    public static String removeSpacesAndTrimZeros(String value) {
        // Whitespace is removed first so the zero checks see the digits and the point next to each
        // other.
        String str = value.replaceAll("\\s", "");

        StringBuilder mBuilder = new StringBuilder(str);
        // Leading zeros go, but one is kept before a point or when nothing else is left, so "00.1"
        // becomes "0.1" and "0000" becomes "0".
        while (mBuilder.length() > 1 && mBuilder.charAt(0) == '0' && mBuilder.charAt(1) != '.') {
            mBuilder.deleteCharAt(0);
        }

        // Trailing zeros are dropped only after a point, so a whole number like 100 keeps them.
        if (!str.contains(".")) return mBuilder.toString();

        while (mBuilder.length() > 0 && mBuilder.charAt(mBuilder.length() - 1) == '0') {
            mBuilder.deleteCharAt(mBuilder.length() - 1);
        }
        return mBuilder.toString();
    }


    //showing separated result
    public static String separatedResult(String str, int toBase) {
        // Short results of five characters or fewer are returned without grouping.
        if (str.length() <= 5) {
            return str;
        }
        //remove .
        if (str.endsWith(".")) {
            str = str.substring(0, str.indexOf("."));
        }

        String before_point_num = "";
        String after_point_num = "";

        if (str.contains(".")) {
            before_point_num = str.substring(0, str.indexOf("."));
            after_point_num = str.substring(str.indexOf(".") + 1);

        } else {
            before_point_num = str;
        }


        StringBuilder sBuilderBefore = new StringBuilder();

        int num = 0;

        // Integer digits are copied from the right, with a space after every 4 digits in bases 2
        // and 16 or every 3 in any other base. So 101101 in base 2 becomes 10 1101.
        for (int i = before_point_num.length() - 1; i >= 0; i--) {
            sBuilderBefore.insert(0, before_point_num.charAt(i));
            num++;

            if (toBase == 2 || toBase == 16) {
                if (num == 4) {
                    sBuilderBefore.insert(0, " ");
                    num = 0;
                }

            } else {
                if (num == 3) {
                    sBuilderBefore.insert(0, " ");
                    num = 0;
                }
            }

        }

        if (!str.contains(".")) {
            return sBuilderBefore.toString();
        }


        StringBuilder sBuilderAfterPoint = new StringBuilder();
        int numAfterPoint = 0;

        // Fraction digits group from the point rightward instead, so the groups line up with the
        // integer groups across the point.
        for (int i = 0; i < after_point_num.length(); i++) {
            sBuilderAfterPoint.append(after_point_num.charAt(i));
            numAfterPoint++;

            if (toBase == 2 || toBase == 16) {
                if (numAfterPoint == 4) {
                    sBuilderAfterPoint.append(" ");
                    numAfterPoint = 0;
                }

            } else {
                if (numAfterPoint == 3) {
                    sBuilderAfterPoint.append(" ");
                    numAfterPoint = 0;
                }
            }
        }

        // The point is set apart by spaces to match the grouping.
        return sBuilderBefore.append(" . ").append(sBuilderAfterPoint).toString();
    }

    //show log
    public static void showLog(String str) {
        // Writes to the Android debug log under the tag MainActivity.
        Log.d("MainActivity", str);
    }

}
