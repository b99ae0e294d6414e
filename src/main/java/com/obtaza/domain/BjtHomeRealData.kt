/*
 * Carries home-page totals as nullable strings that default to empty, and formats any one of them
 * as a grouped whole number, showing a dash when it is missing or unparseable.
 */
package com.obtaza.domain

import java.text.DecimalFormat

data class BjtHomeRealData(val equipmentTotal: String? = "",
                           val mallMaterialTotal: String? = "",
                           val recruitEnTotal: String? = "",
                           val logisticsEnTotal: String? = "",
                           val skillEnTotal: String? = "",
                           val enServiceTotal: String? = "",
                           val costEnTotal: String? = ""
) {
    fun formatNumber(string: String?): String {
        if (string.isNullOrEmpty()) {
            return "-"
        }
        try {
            // For example, "1234567" becomes "1,234,567" with the default locale's separator,
            // while "12.5" or anything beyond Int range throws and falls back to the dash.
            return DecimalFormat("#,###").format(Integer.parseInt(string))
        } catch (e: NumberFormatException) {
            return "-"
        }
    }
}
