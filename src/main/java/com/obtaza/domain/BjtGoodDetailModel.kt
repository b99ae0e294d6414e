/*
 * One mall product with the shops that sell it. productParams is a JSON object of specification
 * names and values. The format functions give the labelled texts of the detail screen.
 */
package com.obtaza.domain

data class BjtGoodDetailModel(
    val productUuid: String?,
    val productName: String?,
    val productLogo: String?,
    val productParams: String?,
    val brand: String?,
    val price: String?,
    val priceGc: String?,
    val unit: String?,
    val taxRate: String?,
    val shopName: String?,
    val goodsList: List<Goods?>?
) {
    /** One shop's offer of the product. */
    data class Goods(
        val shopName: String?,
        val contactName: String?,
        val contactPhone: String?,
        val price: String?
    )

    fun brandFormat(): String = "品牌：${if (brand.isNullOrEmpty()) "暂无" else brand}"

    /** Price "100" and unit "吨" give "100/吨"; without a unit the bare price, without a price "-". */
    fun priceFormat(): String =
        if (price.isNullOrEmpty()) "-" else if (unit.isNullOrEmpty()) price else "$price/$unit"

    fun priceGcFormat(): String = "工程价：${if (priceGc.isNullOrEmpty()) "-" else priceGc}"

    fun taxFormat(): String = "税率：${if (taxRate.isNullOrEmpty()) "-" else taxRate}"

    fun shopNameFormat(): String = "店铺：${if (shopName.isNullOrEmpty()) "暂无" else shopName}"
}
