/*
 * Checks that calc evaluates a flat expression with * and / before + and -, left to right, and
 * reads a minus at the start or after an operator as a sign.
 */
package com.fenvatec.calculatorwear;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculationTest {

    private final Calculation calculation = new Calculation();

    @Test
    public void multiplicationAndDivisionGoBeforeAdditionAndSubtractionLeftToRight() {
        assertEquals("5.0", calculation.calc("1+2*3-4/2"));
        assertEquals("12.0", calculation.calc("8/2*3"));
        assertEquals("-8.0", calculation.calc("4*-2"));
        // Dividing by zero gives the double result Infinity as text rather than throwing.
        assertEquals("Infinity", calculation.calc("1/0"));
        assertEquals("1.5", calculation.calc("-7+8.5"));
        assertEquals("-1.0", calculation.calc("3-5+1"));
        assertEquals("-3.0", calculation.calc("-2.0-1"));
        assertEquals("6.0", calculation.calc("-3*-2"));
        assertEquals("1.0001", calculation.calc("1/10000+1"));
    }
}
