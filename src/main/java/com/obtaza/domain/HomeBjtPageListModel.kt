/*
 * Holds one home-page listing row and turns its distance and price values into display text. The
 * row implements ItemPosition through the mutable itemPosition. The two formatters read no fields: callers
 * pass distance, price and unit in, so they work on any values.
 */
package com.obtaza.domain

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.drake.brv.item.ItemPosition

import java.math.BigDecimal
import java.math.RoundingMode

data class HomeBjtPageListModel(
  override var itemPosition: Int = 0,
  val tableName: String? = "",
  val name: String? = "",
  /** 计价货币，可能为 null */
  val pcurrency: String? = "",
  val priceShow: String? = "",
  val distance: BigDecimal? = null,
  val creditCode: String? = "",
  val tags: String? = "",
  val city: String? = "",
  val uuid: String? = "",
  val productLogo: String? = "",
  val productName: String? = "",
  val dataFrom: String? = "",
  val id: String? = "",
  val logo: String? = "",
  val comp: String? = "",
  val oldOrNew: Int? = 0,
  val publishType: Int? = 0,
  val price: String?,
  val unit: String?,
  val type2: String?,
  val type1: String?,
  val type: String?,
  val shopName: String?,
) : ItemPosition {

  /**
   * The input is treated as meters: it is divided by 1000 and shown in km with one decimal,
   * rounded HALF_UP, then trailing zeros are stripped. For example, 1250 gives 1.3, so the result
   * is "距您1.3km"; 2000 gives 2.0, which strips to "距您2km".
   */
  fun formatDistance(decimal: BigDecimal?): String{
    // compareTo is used so that zero at any scale, such as 0.00, also gets the dash text.
    if (decimal == null || decimal.compareTo(BigDecimal.ZERO) == 0 ){
      return "距您-km"
    }
    return "距您" + decimal.divide(BigDecimal(1000), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "km"
  }

  fun formatPriceText(price: String?, unit: String?): SpannableString {
    // 价格加粗放大，单位缩小，整体标红；无价格时显示 "-"
    return when {
      price.isNullOrEmpty() -> SpannableString("-")

      // With no unit, the whole price string gets the 16dp size, bold and red, with no separator.
      unit.isNullOrEmpty() -> SpannableString(price).apply {
        setSpan(AbsoluteSizeSpan(16, true), 0, price.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 0, price.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(Color.RED), 0, price.length,SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      else -> {
        // For price "12" and unit "吨", the text is "12/吨". Indices 0–2 are 16dp bold, the slash at
        // 2–3 and the unit at 3–4 are 11dp, and all four characters are red.
        val fullText = "$price/$unit"
        SpannableString(fullText).apply {
          setSpan(AbsoluteSizeSpan(16, true), 0, price.length, SPAN_EXCLUSIVE_EXCLUSIVE)
          setSpan(StyleSpan(Typeface.BOLD), 0, price.length, SPAN_EXCLUSIVE_EXCLUSIVE)
          setSpan(AbsoluteSizeSpan(11, true), price.length, price.length + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
          setSpan(AbsoluteSizeSpan(11, true), price.length + 1, fullText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
          setSpan(ForegroundColorSpan(Color.RED), 0, fullText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      }
    }
  }
}
