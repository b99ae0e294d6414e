/*
 * One banner page: the address of its picture.
 */
package com.obtaza.domain

class AdBannerModel {
    var pics: String? = null
}
