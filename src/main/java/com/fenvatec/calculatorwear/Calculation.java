package com.fenvatec.calculatorwear;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Evaluates a flat expression string with no parentheses, doing all * and / before any + and -.
 * Every partial result comes from Double.toString, so numbers come back in a form like "14.0";
 * an exponent form such as "1.0E-4" is written out plainly, as "0.0001".
 */
public class Calculation {

    private static final ArrayList<Character> DIVIDERS = new ArrayList<Character>(Arrays.asList('*','/','-','+'));
    private static final int RIGHT_DIRECTION = 1;
    private static final int LEFT_DIRECTION = -1;

    /*
    * Evaluates the expression step by step: each call reduces the first
    * multiplication or division (or, if there is none, the first addition
    * or subtraction) to its result and recurses on the rest.
    *
    * for example (-7+8.5) and .12*9
    *
    */

    public String calc(String expression) {
        String result = null;
        // An operator must be past index 0 to count. A result such as "-3.0" begins with a sign,
        // and this lets that lone leading sign end the recursion instead of being read as
        // subtraction.
        if (expression.indexOf("*") > 0 | expression.indexOf("/") > 0){
            char divider = '0';
            int multPos = expression.indexOf("*");
            int devPos = expression.indexOf("/");
            int pos = 0;
            // Taking the earlier of the two keeps left-to-right order: "8/2*3" becomes "4.0*3" and
            // then "12.0".
            if (multPos >= 0 & devPos >= 0) {
                pos = Math.min(multPos, devPos);
            } else if (multPos < 0) {
                pos = devPos;
            } else if (devPos < 0) {
                pos = multPos;
            }
            divider = expression.charAt(pos);
            String leftNum = extractNumber(expression,pos,LEFT_DIRECTION);
            String rightNum = extractNumber(expression,pos,RIGHT_DIRECTION);
            // For "12*3+1", pos is 2, start is 0 and end is 4, so the string is rebuilt as
            // "36.0+1".
            int start = pos - leftNum.length();
            int end = pos + 1 + rightNum.length();
            // For "-7*2" the leading '-' is read as the left number's sign, so leftNum is "-7",
            // start is 0 and the result is "-14.0".
            leftNum = calcShortExpr(leftNum,rightNum,divider);
            result = calc(expression.substring(0, start) + leftNum + expression.substring(end));
        }else if (expression.indexOf("+",1)>0 | expression.indexOf("-",1)>0) {
            char divider = '0';
            int summPos = expression.indexOf("+",1);
            int minusPos = expression.indexOf("-",1);
            int pos = 0;
            if (summPos >= 0 & minusPos >= 0) {
                pos = Math.min(summPos, minusPos);
            } else if (summPos < 0) {
                pos = minusPos;
            } else if (minusPos < 0) {
                pos = summPos;
            }
            divider = expression.charAt(pos);
            String leftNum = extractNumber(expression,pos,LEFT_DIRECTION);
            String rightNum = extractNumber(expression,pos,RIGHT_DIRECTION);
            int start = pos - leftNum.length();
            int end = pos + 1 + rightNum.length();
            leftNum = calcShortExpr(leftNum,rightNum,divider);
            result = calc(expression.substring(0, start) + leftNum + expression.substring(end));
        }else {
            result= expression;
        }
        return result;
    }

    /*
    * this method extract one by one digits from string started on position pos and finished on DIVIDER symbol
    * from direction(left or right)
    */
    private static String extractNumber(String expression, int pos, int direction){
        String resultNumber = "";
        int currPos = pos+direction;
        // A '-' right after the operator is read as the number's sign, so "4*-2" gives rightNum
        // "-2".
        if (expression.charAt(currPos)=='-'){
            resultNumber+= expression.charAt(currPos);
            currPos += direction;
        }
        while (currPos>=0 && currPos < expression.length() && !DIVIDERS.contains(expression.charAt(currPos))){
            resultNumber += expression.charAt(currPos);
            currPos += direction;
        }
        // A '-' at index 0 is the sign of the left number, so "-7+8.5" gives leftNum "-7".
        if (direction==LEFT_DIRECTION && currPos==0 && expression.charAt(0)=='-'){
            resultNumber += '-';
        }
        if (direction==LEFT_DIRECTION){
            // The left scan collects characters backwards ("12.5" arrives as "5.21"), so they are
            // reversed here.
            resultNumber = new StringBuilder(resultNumber).reverse().toString();
        }
        return resultNumber;
    }

    /*
    * method for calculate short expresion where there is only one mathematical operation
    *
    */
    private static String calcShortExpr(String leftNum,String rightNum,char divider){
        String result = null;
        switch (divider){
            case '*':
                result = Double.toString(Double.parseDouble(leftNum)*Double.parseDouble(rightNum));
                break;
            case '/':
                // Dividing by zero does not throw, because double arithmetic yields "Infinity" or
                // "NaN". An empty operand does make parseDouble throw.
                result = Double.toString(Double.parseDouble(leftNum)/Double.parseDouble(rightNum));
                break;
            case '-':
                result = Double.toString(Double.parseDouble(leftNum)-Double.parseDouble(rightNum));
                break;
            case '+':
                result = Double.toString(Double.parseDouble(leftNum)+Double.parseDouble(rightNum));
                break;
            // calc only passes the four operators, so it never reaches this branch.
            default:
                result = "0";
        }
        // The exponent's '-' would be read as subtraction, and the display would cut the exponent.
        if (result.contains("E")){
            result = new BigDecimal(result).stripTrailingZeros().toPlainString();
        }
        return result;
    }

}
