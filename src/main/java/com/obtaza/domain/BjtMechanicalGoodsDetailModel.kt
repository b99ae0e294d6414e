/*
 * Holds one mechanical goods listing as mostly nullable strings, with methods that turn the goods
 * address, price and brand into display text and fall back to placeholders when a field is
 * missing.
 */
package com.obtaza.domain

data class BjtMechanicalGoodsDetailModel(
    val id: String?,
    val name: String?,
    val address: String?,
    val goodsPictureUrls: String?,
    val brand: String?,
    val phoneNumber: String?,
    val comp: String?,
    val enAddress: String?,
    val productParamsJson: String?,
    val description: String?,
    val price: String?,
    val pcurrency: String?,
    val unit: String?,
    val shopName: String?,
    val goodsAddress: String?,
    val oldOrNew: Int? = 0,
    val publishType: Int? = 0,
    val specParameters: String?,
    val logo: String?
) {
    /**
     * 地址格式化
     * 地址：火星
     */
    fun addressFormat(): String {
        // Only goodsAddress is read; a null or empty value shows the dash placeholder.
        return if (goodsAddress.isNullOrEmpty()) "地址：-" else "地址：$goodsAddress"
    }
    /**
     * With a unit, price "100" and unit "台" give "100/台"; without one, the bare price or an empty
     * string is returned. A missing price counts as an empty string in both.
     */
    fun priceFormat(): String = if (unit.isNullOrEmpty()) price ?: "" else String.format("%s/%s", price ?: "", unit)

    fun brandFormat(): String {
        if (brand.isNullOrEmpty()) {
            return "暂无"
        }
        // Four or more characters are cut to four and split two per line, so "ABCDEF" gives
        // "AB\nCD".
        if (brand.length >= 4) {
            // 安全截取前 4 位字符，并在中间插入换行符
            val firstFourChars = brand.take(4)
            val part1 = firstFourChars.substring(0, 2)  // 前2位字符
            val part2 = firstFourChars.substring(2)     // 后2位字符
            return "$part1\n$part2"
        }
        // 处理长度小于 4 的情况
        return brand
    }

}
