/*
 * Formats a Double with a DecimalFormat pattern, so 3.14159 with "0.00" gives "3.14".
 */
package helpers

import java.text.DecimalFormat

fun Double.formatNumber(pattern: String): String {
    return DecimalFormat(pattern).format(this)
}
