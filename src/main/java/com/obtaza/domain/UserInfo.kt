/*
 * The signed-in user's profile. It is the data-binding variable of the profile screen, which edits
 * the fields in place and calls notifyChange. birthday is the display text, birthdayTime the
 * "yyyy-MM-dd HH:mm:ss" value that is sent back; sex is 1 (男) or 2 (女).
 */
package com.obtaza.domain

import androidx.databinding.BaseObservable

class UserInfo : BaseObservable() {
    var userName: String? = null
    var realName: String? = null
    var phoneNumber: String? = null
    var headPortrait: String? = null
    var sex: Int? = null
    var birthday: String? = null
    var birthdayTime: String? = null
    var provinceName: String? = null
    var cityName: String? = null
    var regionName: String? = null
}
