/*
 * Holds one tender/project listing row. It derives a normalized publish date and a short
 * "province·city" region label for display.
 */
package com.obtaza.domain

import com.obtaza.util.TimeUtil

class HomeListModel {
  var id: String? = ""
  var tenderingCode: String? = ""
  var projectTitle: String? = ""
  var projectName: String? = ""
  var projectType: String? = ""
  var province: String? = ""
  var city: String? = ""
  var createDate: String? = ""
  var publishDate: String? = ""
  var detailJson: String? = ""
  var industry: String? = ""
  var isRead: Boolean? = false

  /**
   * This is computed once, on first access. Later changes to publishDate are not reflected.
   */
  val publishDateFormat: String by lazy {
    TimeUtil.getDateToString(
      TimeUtil.getStringToDate(publishDate, "yyyy-MM-dd"), "yyyy-MM-dd"
    )
  }

  /**
   * A province longer than two characters is cut to its first two. For example, "广东省" with "深圳"
   * gives "广东·深圳". A null province or city is printed as "null" by String.format.
   */
  fun formatRegionText(): String {
    var text = ""
    if (province.isNullOrEmpty().not() && province!!.length > 2) {
      text = String.format("%s·%s", province!!.substring(0, 2), city)
    } else {
      text = String.format("%s·%s", province, city)
    }
    return text
  }
}
