package com.jalrotro.lehuigou.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /** The sum of two amounts, to two decimals. */
    public static String add2(String augend, String addend) {
        // For example, "1.005" and "2" give "3.01". Null or non-numeric input throws.
        return new BigDecimal(augend).add(new BigDecimal(addend)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
