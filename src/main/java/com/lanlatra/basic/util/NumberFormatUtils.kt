package com.lanlatra.basic.util

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormatUtils {

    /** The number with at most the given number of decimals, without trailing zeros. */
    fun format(number: Number, digits: Int = 1): String =
        DecimalFormat("0").apply {
            maximumFractionDigits = digits
            roundingMode = RoundingMode.HALF_UP
        }.format(number)
}
