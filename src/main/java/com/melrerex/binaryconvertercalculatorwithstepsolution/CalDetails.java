/*
 * Builds the step-by-step working for conversions between decimal, binary, octal and hexadecimal,
 * returning each step as a row of text or spans, with the converted value always in the last
 * element. Whole parts go through repeated division or positional expansion, and fractional parts
 * go through repeated multiplication or negative-power sums. Octal and hex go through binary
 * groups, and octHex2octHex chains two of those helpers. The static flags are shared state: the
 * fraction converters and the rounding helpers only ever set them to true, so they stay set across
 * later calls. Precision and digit limits come from ShareClass fields, read afresh on every call.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.SuperscriptSpan;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CalDetails {
    /**
     * res_apx marks a fraction conversion that stopped before the remainder reached zero, either
     * on a repeat or at the digit limit. fracVal_reappeared marks the repeat case only.
     * des_res_apx is set by the rounding helpers when a formatted value uses every allowed
     * fraction digit.
     */
    public static boolean fracVal_reappeared=false,res_apx=false,des_res_apx=false;
    /**
     * The rounded remainder text that repeated, stored by the fraction converters when they detect
     * a cycle.
     */
    public static String reappearedFracVal="0.0";


    /**
     * Repeated division: each remainder is the next digit from the right. For 13 in base 2 the
     * steps are 13÷2 = 6 r1, 6÷2 = 3 r0, 3÷2 = 1 r1 and 1÷2 = 0 r1, giving "1101". Returns rows of
     * divisions, quotients and remainders, then the digits. Empty input gives four empty strings.
     */
    public static String[] decimalToAnyBaseBeforePoint(String decimalNum, int base){
        if(!(decimalNum.equals(""))){
            StringBuilder div=new StringBuilder();
            StringBuilder quo=new StringBuilder();
            StringBuilder rem=new StringBuilder();
            StringBuilder num=new StringBuilder();
            long ex_num;
            // A value typed with a trailing point, such as "13.", is parsed without it.
            if(decimalNum.endsWith(".")){
                ex_num=Long.parseLong(decimalNum.substring(0, decimalNum.length() - 1));
            }else{
                ex_num=Long.parseLong(decimalNum);
            }
            long dn=ex_num,q=0,r=0;

            // Zero has no division steps, so only the digit row is filled. Without this branch the
            // loop would not run and the trailing-newline deletions below would act on empty
            // builders.
            if(dn==0) {
                return new String[]{"", "", "", "0"};
            }
            else {
                while (dn > 0) {//Decimal Number
                    div.append(dn + " " + "÷" + " " + base + "\n");
                    q = dn / base;    //Quotient
                    quo.append(q + "\n");
                    r = dn % base;    //Remainder
                    // The remainder row shows the numeral first, and a letter is added after it
                    // for 10 to 15, as in "11(B)".
                    rem.append(r);
                    if(r==10){
                        // Digits go in at the front because the first remainder is the least
                        // significant digit.
                        num.insert(0,'A');
                        rem.append("(A)");
                    }
                    else if(r==11){
                        num.insert(0,'B');
                        rem.append("(B)");
                    }
                    else if(r==12){
                        num.insert(0,'C');
                        rem.append("(C)");
                    }
                    else if(r==13){
                        num.insert(0,'D');
                        rem.append("(D)");
                    }
                    else if(r==14){
                        num.insert(0,'E');
                        rem.append("(E)");
                    }
                    else if(r==15){
                        num.insert(0,'F');
                        rem.append("(F)");
                    }
                    else{
                        num.insert(0,r);
                    }
                    rem.append("\n");
                    dn=q;
                }
                // Drops the newline left after the last step, so each row has no trailing line
                // break.
                div.deleteCharAt(div.length()-1);
                quo.deleteCharAt(quo.length()-1);
                rem.deleteCharAt(rem.length()-1);
                return new String[]{div.toString(), quo.toString(), rem.toString(), num.toString()};
            }
        }
        return new String[]{"","","", ""};
    }

    /**
     * Repeated multiplication: the integer part of each product is the next digit after the point.
     * For 0.625 in base 2 the steps are 0.625x2 = 1.25 (digit 1), 0.25x2 = 0.5 (digit 0) and 0.5x2
     * = 1.0 (digit 1), giving ".101" and ending when the remainder is zero. Returns the
     * multiplication lines, products, integer parts and the digits.
     */
    public static String[] decimalToAnyBaseAfterPoint(String decimalVal, int base){
        BigDecimal decimal=new BigDecimal(decimalVal);   //Decimal value after point
        BigDecimal dn;
        // compareTo ignores scale, so a zero written with fraction digits, such as "0.0", takes
        // this branch too.
        if(decimal.compareTo(BigDecimal.ZERO)==0){
            String a="";
            return new String[]{a,a,a,".0"};
        }

        dn=decimal;
        StringBuilder mulInst=new StringBuilder();
        StringBuilder mul=new StringBuilder();
        StringBuilder numRem=new StringBuilder();
        StringBuilder num=new StringBuilder(".");

        ArrayList<String> decRem=new ArrayList<>();   //Decimal remainders
        // Seeds the list with the starting fraction, so a later return to it counts as a repeat.
        // Entries are all produced by getRoundedNum, so their text compares consistently.
        decRem.add(getRoundedNum(decimal));              //add first decimal to decRem

        while (dn.compareTo(BigDecimal.ZERO)>0){
            // Rounds before each multiplication, so the step shows the same digits that are
            // multiplied. The rounding may set des_res_apx.
            dn=new BigDecimal(getRoundedNum(dn));
            mulInst.append(dn.toString() + " x " + base);
            mulInst.append("\n");
            dn=dn.multiply(new BigDecimal(base));
            // The product is rounded too, so the digit is taken from the value that is displayed.
            dn=new BigDecimal(getRoundedNum(dn));
            mul.append(dn);  //Product
            mul.append("\n");

            // The product is a fraction times base, so its truncated integer part is the digit for
            // this position.
            String intPart=dn.toBigInteger().toString();
            numRem.append(intPart);  //Integer part
            // Parts 10 to 15 become letters, and any other part is appended as its own numeral.
            switch (intPart) {
                case "10":
                    num.append('A');
                    numRem.append("(A)");
                    break;
                case "11":
                    num.append('B');
                    numRem.append("(B)");
                    break;
                case "12":
                    num.append('C');
                    numRem.append("(C)");
                    break;
                case "13":
                    num.append('D');
                    numRem.append("(D)");
                    break;
                case "14":
                    num.append('E');
                    numRem.append("(E)");
                    break;
                case "15":
                    num.append('F');
                    numRem.append("(F)");
                    break;
                default:
                    num.append(intPart);
                    break;
            }
            numRem.append("\n");
            // Removing the digit leaves the fraction for the next round. When it reaches zero the
            // while condition fails and the expansion is exact.
            dn=dn.subtract(new BigDecimal(intPart));   //New Decimal Value
            if (dn.compareTo(BigDecimal.ZERO)>0){
                String remStr=getRoundedNum(dn);
                // A remainder seen before means the digits would cycle from here. For 0.1 in base
                // 2 the remainders run 0.2, 0.4, 0.8, 0.6 and then 0.2 again, so it stops at
                // ".00011". One extra multiplication line is added to show where the cycle
                // restarts, so mulInst ends up one row longer than mul and numRem.
                if(decRem.contains(remStr)){
                    res_apx=true;
                    fracVal_reappeared=true;
                    reappearedFracVal=remStr;
                    mulInst.append(remStr);
                    mulInst.append(" x ");
                    mulInst.append(base);
                    mulInst.append("\n");
                    break;
                }
                else if(decRem.size()>=ShareClass.desPlaces_inBinOctHexResult){
                    res_apx=true;
                    break;
                }
                else{decRem.add(remStr);}//add the particular decimal to decRem
            }
        }
        // The loop has run at least once because the input is non-zero, so each builder has a
        // trailing newline to drop.
        mulInst.deleteCharAt(mulInst.length()-1);
        mul.deleteCharAt(mul.length()-1);
        numRem.deleteCharAt(numRem.length()-1);
        return new String[]{mulInst.toString(), mul.toString(), numRem.toString(), num.toString()};
    }

    /**
     * Same algorithm as decimalToAnyBaseAfterPoint, but with double arithmetic. Only the value
     * entering each step is rounded; the product is rounded for display, while the unrounded
     * product supplies the digit.
     */
    public static String[] decimalToAnyBaseAfterPointX(String dn, int base) {
        //For base=8,16
        double decimal = Double.parseDouble(dn);
        // This test also matches "0.0" and "-0.0".
        if (decimal==0.0) {
            String a = "";
            return new String[]{a, a, a, ".0"};
        }

        double d=decimal;
        long r=0L;
        StringBuilder mulInst = new StringBuilder();
        StringBuilder mul = new StringBuilder();
        StringBuilder numRem = new StringBuilder();
        StringBuilder num = new StringBuilder(".");

        ArrayList<String> decRem = new ArrayList<>();   //Decimal remainders
        decRem.add(getRoundedNum(decimal));

        while (d > 0){
            // Rounding through text keeps the multiplicand within desPlaces_inCalculation fraction
            // digits. It also makes the shown value match the one used.
            d = Double.parseDouble(getRoundedNum(d));
            mulInst.append(getRoundedNum(d) + " x " + base);
            mulInst.append("\n");
            d = d * base;
            mul.append(getRoundedNum(d));
            mul.append("\n");
            // The cast truncates toward zero, which yields the integer part as the digit.
            r = (long) d;  //Integer part
            numRem.append(Long.toString(r));
            if (r == 10) {
                num.append('A');
                numRem.append("(A)");
            } else if (r == 11) {
                num.append('B');
                numRem.append("(B)");
            } else if (r == 12) {
                num.append('C');
                numRem.append("(C)");
            } else if (r == 13) {
                num.append('D');
                numRem.append("(D)");
            } else if (r == 14) {
                num.append('E');
                numRem.append("(E)");
            } else if (r == 15) {
                num.append('F');
                numRem.append("(F)");
            } else {
                num.append(r);
            }
            numRem.append("\n");
            // The new remainder goes into decimal first, so the repeat and limit checks see it
            // before d is updated.
            decimal = d - r;   //New Decimal Value
            if (decimal > 0) {
                String remStr=getRoundedNum(decimal);
                if(decRem.contains(remStr)){
                    res_apx=true;
                    fracVal_reappeared=true;
                    reappearedFracVal=remStr;
                    mulInst.append(remStr);
                    mulInst.append(" x ");
                    mulInst.append(base);
                    mulInst.append("\n");
                    break;
                }
                // Same cap as the BigDecimal version: at most desPlaces_inBinOctHexResult digits,
                // with the repeat check taking precedence.
                if (decRem.size()>=ShareClass.desPlaces_inBinOctHexResult){
                    res_apx=true;
                    break;
                }
                else{decRem.add(remStr);}                //add the particular decimal to decRem
            }
            // Reached only when neither check broke out. A zero remainder here ends the loop.
            d = decimal;
        }
        mulInst.deleteCharAt(mulInst.length() - 1);
        mul.deleteCharAt(mul.length() - 1);
        numRem.deleteCharAt(numRem.length() - 1);
        return new String[]{mulInst.toString(), mul.toString(), numRem.toString(), num.toString()};
    }

    /**
     * Positional expansion: each digit is multiplied by base raised to its position, and the
     * products are summed in a long. For "1A" in base 16 this gives 1x16 + 10x1 = 26. Returns the
     * power row, digit-times-value row and product row as spans, then the sum.
     */
    public static SpannableStringBuilder[] anyBaseToDecimalBeforePoint(String num, int base){

        // A trailing point, as in "1A.", is dropped before the digits are walked.
        if(num.endsWith(".")){
            num=num.substring(0, num.length() - 1);
        }
        long x,p,pn_power_value, sum=0;
        SpannableStringBuilder pows=new SpannableStringBuilder();
        SpannableStringBuilder pn_power_values=new SpannableStringBuilder();
        SpannableStringBuilder sum_els=new SpannableStringBuilder();

        for(int i = 0; i< num.length(); i++){
            // i counts from the rightmost digit, so the digit at step i has weight base^i.
            x = num.charAt(num.length()-1-i); //Character
            // Rows are built by inserting at the front, so after the loop they read most
            // significant first. Within one digit the pieces are inserted in reverse: the power
            // first, then any "(10)" label, then the separator and the digit.
            pows.insert(0,spanSup(base,i)).insert(0,"x") ;//Power

            if(x=='A'||x=='a'){
                x=10;
                pows.insert(0,"(10)");
            }
            else if(x=='B'||x=='b'){
                x=11;
                pows.insert(0,"(11)");
            }
            else if(x=='C'||x=='c'){
                x=12;
                pows.insert(0,"(12)");
            }
            else if(x=='D'||x=='d'){
                x=13;
                pows.insert(0,"(13)");
            }
            else if(x=='E'||x=='e'){
                x=14;
                pows.insert(0,"(14)");
            }
            else if(x=='F'||x=='f'){
                x=15;
                pows.insert(0,"(15)");
            }
            else{x=Character.getNumericValue((int) x);} //Character to integer value
            // The power is computed as a double and cast to a long. For example, 16 at i = 2 gives
            // 256.
            pn_power_value =(long) Math.pow(base,i);  //Base power integer value
            p=x*pn_power_value;                //each base power multiply by the number at that place
            sum=sum+p;   //summation
            pows.insert(0, "  +  " + num.charAt(num.length()-1-i));
            pn_power_values.insert(0,"  +  " + x + "x" + pn_power_value);
            sum_els.insert(0,"  +  " + p);
        }
        // Removes the first three characters of the leading "  +  ", so each row starts with two
        // spaces rather than a plus sign.
        pows.delete(0,3);
        pn_power_values.delete(0,3);
        sum_els.delete(0,3);
        SpannableStringBuilder sumStr = new SpannableStringBuilder();
        sumStr.append(Long.toString(sum));
        return new SpannableStringBuilder[]{pows, pn_power_values, sum_els, sumStr};
    }

    /**
     * Sums each digit times base^-i, where i starts at 1 just after the point. For ".101" in base
     * 2 this gives 1x0.5 + 0x0.25 + 1x0.125 = 0.625. Returns the power row, digit-times-fraction
     * row and product row, then the sum.
     */
    public static SpannableStringBuilder[] anyBaseToDecimalAfterPoint(String num, int base){

        // A leading point is accepted, so both ".101" and "101" are read as the digits after the
        // point.
        if(num.charAt(0)=='.') {
            num = num.substring(1);
        }
        BigDecimal x,p,pn_power_value,fraction,sum;
        sum=BigDecimal.ZERO;
        SpannableStringBuilder pn_power_values=new SpannableStringBuilder();
        SpannableStringBuilder sum_els=new SpannableStringBuilder();
        SpannableStringBuilder pn_values=new SpannableStringBuilder();
        SpannableStringBuilder sumStr= new SpannableStringBuilder();

        for(int i=1; i<=num.length();i++){
            char a=num.charAt(i-1);
            pn_values.append(a);
            int xi;
            if(a=='A'||a=='a'){
                xi=10;
                pn_values.append("(10)");
            }
            else if(a=='B'||a=='b'){
                xi=11;
                pn_values.append("(11)");
            }
            else if(a=='C'||a=='c'){
                xi=12;
                pn_values.append("(12)");
            }
            else if(a=='D'||a=='d'){
                xi=13;
                pn_values.append("(13)");
            }
            else if(a=='E'||a=='e'){
                xi=14;
                pn_values.append("(14)");
            }
            else if(a=='F'||a=='f'){
                xi=15;
                pn_values.append("(15)");
            }
            else{
                xi=Character.getNumericValue(a);
            }
            x=new BigDecimal(xi);          //Character value to BigDecimal.
            pn_power_value=new BigDecimal(base).pow(i);    //base power value to BigDecimal
            // base^-i is computed as 1 divided by base^i, rounded HALF_UP to
            // desPlaces_inCalculation places. With 4 places, 16^-4 (1/65536) rounds to zero, so
            // such digits add nothing to the sum.
            fraction=BigDecimal.ONE.divide(pn_power_value,ShareClass.desPlaces_inCalculation, RoundingMode.HALF_UP);    //fraction of base value power.
            p=x.multiply(fraction);    //p = character value multiply by fraction of base value
            sum=sum.add(p);
            // spanSup with -i shows the power as, say, 2 with a superscript -3.
            pn_values.append("x").append(spanSup(base,-i)).append("  +  ");
            pn_power_values.append(Integer.toString(xi)).append("x").append(getRoundedNum(fraction)).append("  +  ");
            sum_els.append(getRoundedNum(p)).append("  +  ");
        }
        // Deletes the first four characters of the trailing "  +  ", so each row ends with a
        // single space.
        pn_values.delete(pn_values.length()-5,pn_values.length()-1);
        pn_power_values.delete(pn_power_values.length()-5,pn_power_values.length()-1);
        sum_els.delete(sum_els.length()-5,sum_els.length()-1);
        // getRoundedNum2 always prints a point and at least one fraction digit, and leaves no
        // integer digit for a zero whole part. For example, 0.625 prints as ".625".
        sumStr.append(getRoundedNum2(sum));

        return new SpannableStringBuilder[]{pn_values, pn_power_values, sum_els, sumStr};
    }
    /**
     * Same output rows as anyBaseToDecimalAfterPoint, but Math.pow gives base^-i directly as a
     * double. Rounding is applied only to the displayed text, not to the running sum.
     */
    public static SpannableStringBuilder[] anyBaseToDecimalAfterPointX(String num, int base) {
        //For base=8,16
        if (num.charAt(0) == '.') {
            num = num.substring(1);
        }
        double x, p, pn_power_value, sum;
        sum = 0.0;
        SpannableStringBuilder pn_power_values = new SpannableStringBuilder();
        SpannableStringBuilder sum_els = new SpannableStringBuilder();
        SpannableStringBuilder pn_values = new SpannableStringBuilder();
        SpannableStringBuilder sumStr = new SpannableStringBuilder();

        for (int i = 1; i <= num.length(); i++) {
            char c = num.charAt(i - 1);
            pn_values.append(c);
            if (c == 'A' || c == 'a') {
                x = 10;
                pn_values.append("(10)");
            } else if (c == 'B' || c == 'b') {
                x = 11;
                pn_values.append("(11)");
            } else if (c == 'C' || c == 'c') {
                x = 12;
                pn_values.append("(12)");
            } else if (c == 'D' || c == 'd') {
                x = 13;
                pn_values.append("(13)");
            } else if (c == 'E' || c == 'e') {
                x = 14;
                pn_values.append("(14)");
            } else if (c == 'F' || c == 'f') {
                x = 15;
                pn_values.append("(15)");
            } else {
                x = Character.getNumericValue(c);
            }             //Character value to integer.
            // Math.pow with a negative exponent gives the fraction directly. For example, 8 at i =
            // 2 gives 0.015625.
            pn_power_value = Math.pow(base, -i);    //base power value to decimal.
            p = x * pn_power_value;    //p = character value multiply by base power value
            sum = sum + p;
            pn_values.append("x").append(spanSup(base, -i)).append("  +  ");
            // The digit is cast to long so it prints as "10" rather than "10.0".
            pn_power_values.append(String.valueOf((long) x)).append("x").append(getRoundedNum(pn_power_value)).append("  +  ");
            sum_els.append(getRoundedNum(p)).append("  +  ");
        }
        //Delete unwanted spaces
        pn_values.delete(pn_values.length() - 5, pn_values.length() - 1);
        pn_power_values.delete(pn_power_values.length() - 5, pn_power_values.length() - 1);
        sum_els.delete(sum_els.length() - 5, sum_els.length() - 1);
        sumStr.append(getRoundedNum2(sum));
        return new SpannableStringBuilder[]{pn_values, pn_power_values, sum_els, sumStr};
    }

    /**
     * Expands each octal or hex digit into its 3- or 4-bit group. For "7.4" in base 8 the rows are
     * the spaced digits, the lines "7 = 111" and "4 = 100", and the result " 111  .  100 ". Any
     * other base leaves all three rows empty.
     */
    public static SpannableStringBuilder[] octHex2BinDirect(String octHexNum, int base) {
        SpannableStringBuilder octDigit=new SpannableStringBuilder();
        SpannableStringBuilder octBinEl=new SpannableStringBuilder();
        SpannableStringBuilder octBinRes=new SpannableStringBuilder();
        for (int i=0; i<octHexNum.length(); i++){
            if(base==8){
                octDigit.append(" ").append(octHexNum.charAt(i)).append(" ");
                // The point gets no mapping line, but it still appears in the result row because
                // oct2Bin passes '.' through. Characters that are not octal digits map to
                // "Invalid".
                if(octHexNum.charAt(i)!='.'){
                    octBinEl.append(octHexNum.charAt(i)).append(" = ").append(oct2Bin(octHexNum.charAt(i)))
                            .append("\n");
                }
                octBinRes.append(" ").append(oct2Bin(octHexNum.charAt(i)))
                        .append(" ");
            }
            else if(base==16){
                octDigit.append(" ").append(octHexNum.charAt(i)).append(" ");
                if(octHexNum.charAt(i)!='.') {
                    // Hex letters carry their decimal value between digit and bits, as in "A(10) =
                    // 1010".
                    octBinEl.append(octHexNum.charAt(i)).append(hex2Des(octHexNum.charAt(i)))
                            .append(" = ").append(hex2Bin(octHexNum.charAt(i))).append("\n");
                }
                octBinRes.append(" ").append(hex2Bin(octHexNum.charAt(i)))
                        .append(" ");
            }
        }

        return new SpannableStringBuilder[]{octDigit,octBinEl,octBinRes};
    }

    /**
     * Groups binary digits outward from the point into threes for octal or fours for hex, then
     * maps each group to one digit. For "101.1" in base 16 the integer part becomes "0101" (5) and
     * the fraction part "1000" (8), giving " 5  .  8". Returns the grouped bits, the mapping lines
     * and the result.
     */
    public static SpannableStringBuilder[] bin2OctHexDirect(String binNum, int base) {  //Convert Binary num to Octal or Hexadecimal

        String binStr="";
        // A trailing point with no fraction digits is dropped, so no point is shown in the result.
        if(binNum.endsWith(".")){
            binStr=binNum.substring(0,binNum.indexOf("."));
        }
        else{
            binStr=binNum;
        }

        SpannableStringBuilder binDigit=new SpannableStringBuilder();
        SpannableStringBuilder binOctEl=new SpannableStringBuilder();
        SpannableStringBuilder s=new SpannableStringBuilder();
        StringBuilder binNuInt=new StringBuilder();
        StringBuilder binNuFrac=new StringBuilder();
        // Splits at the point. Without one, the fraction part stays empty and its loop below does
        // not run.
        if(binStr.contains(".")){
            binNuInt.append(binStr.substring(0,binStr.indexOf('.')));
            binNuFrac.append(binStr.substring(binStr.indexOf('.')+1));
        }else {
            binNuInt.append(binStr);
        }

        String part1 = "", part2 = "";

        if (base == 16) {
            // When the length is already a multiple of 4, this gives 4 rather than 0, and no
            // padding branch matches. An empty part, as in ".1", likewise gets no padding and
            // produces no groups.
            int intRemLen=4 - binNuInt.length() % 4;//for integer
            int fracRemLen=4 - binNuFrac.length() % 4;//for Fraction

            if (intRemLen == 1) {
                // Zeros go on the left of the integer part and on the right of the fraction part,
                // so the value is unchanged.
                binNuInt.insert(0, "0");
            }else if(intRemLen == 2) {
                binNuInt.insert(0, "00");
            }else if(intRemLen == 3){
                binNuInt.insert(0, "000");
            }
            if(fracRemLen == 1){
                binNuFrac.append("0");
            }else if(fracRemLen == 2){
                binNuFrac.append("00");
            }else if(fracRemLen == 3){
                binNuFrac.append("000");
            }

            // The padding makes each length a multiple of 4, so every substring of 4 stays in
            // range.
            for(int i=0;i<binNuInt.length();i+=4){
                part1=binNuInt.substring(i,i+4);
                binDigit.append(" ").append(part1);
                // Each mapping line is preceded by " \n", so the row begins with a line break. Hex
                // letters also carry their decimal label, as in "1010 = A(10)".
                binOctEl.append(" \n").append(part1).append(" = ").append(bin2Hex(part1)).append(bin2Des(part1));
                s.append(" ").append(bin2Hex(part1));
            }
            // The point is shown only if a fraction part survived the trailing-point stripping
            // above.
            if(binStr.contains(".")){
                binDigit.append(" . ");
                s.append(" . ");
            }
            for(int j=0;j<binNuFrac.length();j+=4){
                part2=binNuFrac.substring(j,j+4);
                binDigit.append(" ").append(part2);
                binOctEl.append(" \n").append(part2).append(" = ").append(bin2Hex(part2)).append(bin2Des(part2));
                s.append(" ").append(bin2Hex(part2));
            }
        }
        else if (base == 8) {
            // Octal uses groups of three. For "1101.01" the integer part pads to "001101" (groups
            // 1 and 5) and the fraction part to "010" (group 2), giving 15.2.
            int intRemLen=3 - binNuInt.length() % 3;//for integer
            int fracRemLen=3 - binNuFrac.length() % 3;//for Fraction

            if (intRemLen == 1) {
                binNuInt.insert(0, "0");
            }else if(intRemLen == 2) {
                binNuInt.insert(0, "00");
            }
            if(fracRemLen == 1){
                binNuFrac.append("0");
            }else if(fracRemLen == 2){
                binNuFrac.append("00");
            }
            for(int i=0;i<binNuInt.length();i+=3){
                part1= binNuInt.substring(i,i+3);
                binDigit.append(" ").append(part1);
                binOctEl.append(" \n").append(part1).append(" = ").append(bin2Oct(part1));
                s.append(" ").append(bin2Oct(part1));
            }
            if(binStr.contains(".")){
                binDigit.append(" . ");
                s.append(" . ");
            }
            for(int j=0;j<binNuFrac.length();j+=3){
                part2= binNuFrac.substring(j,j+3);
                binDigit.append(" ").append(part2);
                binOctEl.append(" \n").append(part2).append(" = ").append(bin2Oct(part2));
                s.append(" ").append(bin2Oct(part2));
            }
        }
        return new SpannableStringBuilder[]{binDigit,binOctEl,s};
    }


    /**
     * Octal and hex convert into each other through binary: base1 expands the digits, the binary
     * string is compacted, then it is regrouped by base2. For example, octal "17" gives "001111",
     * compacted to "1111", which is hex F. Returns six rows in the order built.
     */
    public static SpannableStringBuilder[] octHex2octHex(String octHexNum, int base1, int base2) {
        SpannableStringBuilder octDigit=new SpannableStringBuilder();
        SpannableStringBuilder octDigit1=new SpannableStringBuilder();
        SpannableStringBuilder binaryDigit=new SpannableStringBuilder();
        SpannableStringBuilder digit2=new SpannableStringBuilder();
        SpannableStringBuilder binOctEl=new SpannableStringBuilder();
        SpannableStringBuilder binHexRes=new SpannableStringBuilder();
        SpannableStringBuilder[] spanComp=octHex2BinDirect(octHexNum, base1);
        octDigit.append(spanComp[0]);
        octDigit1.append(spanComp[1]);
        binaryDigit.append(spanComp[2]);
        // The binary row still has spaces and the zero padding from the first conversion.
        // Stripping both lets base2 regroup from the real digits. For example, octal "4.0" gives
        // "100.000", which becomes "100.", and bin2OctHexDirect then drops the trailing point.
        String binNum=removeSpacesAndTrimZeros(binaryDigit.toString());
        SpannableStringBuilder[] anotherSpanComp=bin2OctHexDirect(binNum, base2);
        digit2.append(anotherSpanComp[0]);
        binOctEl.append(anotherSpanComp[1]);
        binHexRes.append(anotherSpanComp[2]);

        return new SpannableStringBuilder[]{octDigit,octDigit1,binaryDigit,digit2,binOctEl,binHexRes};
    }

//------------------------------------------All Common Methods for All Calculations----------------------------------------------

    public static String oct2Bin(char c){
        // Maps one octal digit to its 3-bit group and passes the point through. Any other
        // character yields "Invalid".
        String s="Invalid";

        switch (c) {
            case '0':
                s = "000";
                break;
            case '1':
                s = "001";
                break;
            case '2':
                s = "010";
                break;
            case '3':
                s = "011";
                break;
            case '4':
                s = "100";
                break;
            case '5':
                s = "101";
                break;
            case '6':
                s = "110";
                break;
            case '7':
                s = "111";
                break;
            case '.':
                s = ".";
                break;
        }
        return s;
    }

    public static String hex2Bin(char c){
        // Maps one hex digit, in either case, to its 4-bit group and passes the point through. Any
        // other character yields "Invalid".
        String s="Invalid";
        switch (c) {
            case '0':
                s = "0000";
                break;
            case '1':
                s = "0001";
                break;
            case '2':
                s = "0010";
                break;
            case '3':
                s = "0011";
                break;
            case '4':
                s = "0100";
                break;
            case '5':
                s = "0101";
                break;
            case '6':
                s = "0110";
                break;
            case '7':
                s = "0111";
                break;
            case '8':
                s = "1000";
                break;
            case '9':
                s = "1001";
                break;
            case 'A':
            case 'a':
                s = "1010";
                break;
            case 'B':
            case 'b':
                s = "1011";
                break;
            case 'C':
            case 'c':
                s = "1100";
                break;
            case 'D':
            case 'd':
                s = "1101";
                break;
            case 'E':
            case 'e':
                s = "1110";
                break;
            case 'F':
            case 'f':
                s = "1111";
                break;
            case '.':
                s = ".";
                break;
        }
        return s;
    }
    //Hexa DigitToDecimal

    public static String hex2Des(char c){
        // Returns the "(10)" to "(15)" label for hex letters and an empty string for digits 0 to 9
        // and the point. octHex2BinDirect uses it to annotate the letters in its mapping lines.
        String s="Invalid";
        switch (c) {
            case '0':
                s = "";
                break;
            case '1':
                s = "";
                break;
            case '2':
                s = "";
                break;
            case '3':
                s = "";
                break;
            case '4':
                s = "";
                break;
            case '5':
                s = "";
                break;
            case '6':
                s = "";
                break;
            case '7':
                s = "";
                break;
            case '8':
                s = "";
                break;
            case '9':
                s = "";
                break;
            case 'A':
            case 'a':
                s = "(10)";
                break;
            case 'B':
            case 'b':
                s = "(11)";
                break;
            case 'C':
            case 'c':
                s = "(12)";
                break;
            case 'D':
            case 'd':
                s = "(13)";
                break;
            case 'E':
            case 'e':
                s = "(14)";
                break;
            case 'F':
            case 'f':
                s = "(15)";
                break;
            case '.':
                s = "";
                break;
        }
        return s;
    }
    //Binary to Octal digit

    public static String bin2Oct(String s){
        // Reverse of oct2Bin for a 3-bit group. Only exact three-character groups of 0s and 1s
        // match; anything else yields "Invalid".
        String oDigit="Invalid";
        switch (s) {
            case "000":
                oDigit = "0";
                break;
            case "001":
                oDigit = "1";
                break;
            case "010":
                oDigit = "2";
                break;
            case "011":
                oDigit = "3";
                break;
            case "100":
                oDigit = "4";
                break;
            case "101":
                oDigit = "5";
                break;
            case "110":
                oDigit = "6";
                break;
            case "111":
                oDigit = "7";
                break;
        }
        return oDigit;
    }

    public static String bin2Hex(String strBin4){
        // Reverse of hex2Bin for a 4-bit group, always giving an uppercase letter for 10 to 15.
        String hDigit="Invalid";
        switch (strBin4){
            case "0000":
                hDigit="0";
                break;
            case "0001":
                hDigit="1";
                break;
            case "0010":
                hDigit="2";
                break;
            case "0011":
                hDigit="3";
                break;
            case "0100":
                hDigit="4";
                break;
            case "0101":
                hDigit="5";
                break;
            case "0110":
                hDigit="6";
                break;
            case "0111":
                hDigit="7";
                break;
            case "1000":
                hDigit="8";
                break;
            case "1001":
                hDigit="9";
                break;
            case "1010":
                hDigit="A";
                break;
            case "1011":
                hDigit="B";
                break;
            case "1100":
                hDigit="C";
                break;
            case "1101":
                hDigit="D";
                break;
            case "1110":
                hDigit="E";
                break;
            case "1111":
                hDigit="F";
                break;
        }
        return hDigit;
    }
    public static String bin2Des(String strBin){
        // The decimal label for a 4-bit group, non-empty only for groups worth 10 to 15. This
        // matches the labels from hex2Des, so both directions annotate letters alike.
        String dDigit="Invalid";
        switch (strBin) {
            case "1010":
                dDigit = "(10)";
                break;
            case "1011":
                dDigit = "(11)";
                break;
            case "1100":
                dDigit = "(12)";
                break;
            case "1101":
                dDigit = "(13)";
                break;
            case "1110":
                dDigit = "(14)";
                break;
            case "1111":
                dDigit = "(15)";
                break;
            case "0000":
            case "0001":
            case "0010":
            case "0011":
            case "0100":
            case "0101":
            case "0110":
            case "0111":
            case "1000":
            case "1001":
                dDigit = "";
                break;
        }
        return dDigit;
    }
    /**
     * Formats with at most desPlaces_inCalculation fraction digits and no trailing zeros, using
     * DecimalFormat's default HALF_EVEN rounding, unlike the HALF_UP used in
     * anyBaseToDecimalAfterPoint. The point is always ".", whatever the device's locale, so the
     * text parses back as a number.
     */
    public static String getRoundedNum(double num){
        StringBuilder prePart=new StringBuilder("#.");
        // Builds a pattern such as "#.####" for 4 places. The '#' before the point means a zero
        // whole part prints nothing there: 0.25 gives ".25", which BigDecimal and
        // Double.parseDouble still accept.
        for (int i = 1; i<=ShareClass.desPlaces_inCalculation; i++){prePart.append("#");}
        DecimalFormat df=new DecimalFormat(prePart.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        String frStr=df.format(num);
        // With 4 places, a result with 4 digits after its point, such as "1.2345", sets
        // des_res_apx.
        if(frStr.contains(".") && frStr.length()-frStr.indexOf('.')-1==ShareClass.desPlaces_inCalculation){des_res_apx =true;showLog("Rounded Num :"+frStr);}
        return frStr;
    }
    /**
     * Pattern has no integer '#' and at least one fraction digit, so 0 gives ".0" and a sum that
     * rounds up to 1 gives "1.0". The flag fires when all desPlaces fraction digits are used.
     */
    public static String getRoundedNum2(double num){
        StringBuilder prePart=new StringBuilder(".0");
        // The loop starts at 2 because ".0" already supplies one fraction place, so the total
        // equals desPlaces_inCalculation.
        for (int i = 2; i<=ShareClass.desPlaces_inCalculation; i++){prePart.append("#");}
        DecimalFormat df=new DecimalFormat(prePart.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        String frStr=df.format(num);
        // No check for a point is needed here, because the ".0" pattern always prints one.
        if(frStr.length()-frStr.indexOf('.')-1==ShareClass.desPlaces_inCalculation){des_res_apx =true;showLog("Rounded Num :"+frStr);}
        return frStr;
    }
    public static String getRoundedNum(BigDecimal num){
        StringBuilder prePart=new StringBuilder("#.");
        // Same pattern and flag rule as the double overload. DecimalFormat formats the BigDecimal
        // itself, so the decimal converters avoid a detour through double.
        for (int i = 1; i<=ShareClass.desPlaces_inCalculation; i++){prePart.append("#");}
        DecimalFormat df=new DecimalFormat(prePart.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        String frStr=df.format(num);
        if(frStr.contains(".") && frStr.length()-frStr.indexOf('.')-1==ShareClass.desPlaces_inCalculation){des_res_apx =true;showLog("Rounded Num :"+frStr);}
        return frStr;
    }
    public static String getRoundedNum2(BigDecimal num){
        // Same pattern as the double overload of getRoundedNum2, so zero prints as ".0" and the
        // flag fires when every fraction place is used.
        StringBuilder prePart=new StringBuilder(".0");
        for (int i = 2; i<=ShareClass.desPlaces_inCalculation; i++){prePart.append("#");}
        DecimalFormat df=new DecimalFormat(prePart.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        String frStr=df.format(num);
        if(frStr.length()-frStr.indexOf('.')-1==ShareClass.desPlaces_inCalculation){des_res_apx =true;showLog("Rounded Num :"+frStr);}
        return frStr;
    }

    /**
     * Strips all whitespace and leading zeros, and strips trailing zeros only when there is a
     * point. For example, "10.10" becomes "10.1", "1.0" becomes "1." and "100" stays "100". One
     * zero stays before a point or when nothing else is left, so "000.1" becomes "0.1" and "000"
     * becomes "0".
     */
    public static String removeSpacesAndTrimZeros(String s){
        //Remove all spaces
        s=s.replaceAll("\\s", "");
        StringBuilder s2=new StringBuilder(s);
        //Remove the first 0's, keeping one before a point or at the end
        while(s2.length()>1 && s2.charAt(0)=='0' && s2.charAt(1)!='.'){
            s2.deleteCharAt(0);
        }
        //Remove all last 0's
        if(s.contains(".")) {
            while (s2.length()>0 && s2.charAt(s2.length() - 1)=='0') {
                s2.deleteCharAt(s2.length() - 1);
            }
        }
        return s2.toString();
    }

    public static SpannableString spanSup(int base, int num){
        // Concatenates base and exponent, so base 2 with exponent -3 gives "2-3". The span then
        // covers everything after the base's own digits, raising "-3".
        String s1=""+base+num;
        SpannableString ss1=new SpannableString(s1);
        int pos1=Integer.toString(base).length();
        int pos2=s1.length();
        ss1.setSpan(new SuperscriptSpan(),pos1,pos2,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss1;
    }
//------------------------------------------All Common Methods for All Calculations----------------------------------------------
    //---------------------------Log Show----------------------------------------

    public static void showLog(String message){
        // Writes debug messages under the "CalDetails" tag. The rounding helpers call it each time
        // they set des_res_apx.
        Log.d("CalDetails",message);
    }
}
