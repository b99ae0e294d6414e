/*
 * Holds an enterprise's detail fields, all nullable, and builds labelled contact-person and
 * contact-phone strings for display, along with a fixed placeholder text for fields that have no
 * data.
 */
package com.obtaza.domain

data class BjtEnterpriseDetailInfoModel(val address: String?,
                                        val appid: String?,
                                        val contact: String?,
                                        val contactName: String?,
                                        val creditCode: String?,
                                        val describes: String?,
                                        val id: String?,
                                        val serviceType: String?,
                                        val serviceTypeTag: String?,
                                        val specializedType: String?,
                                        val specializedTypeTag: String?) {

    fun nameFormat(): String{
        // A null contactName still yields the label, with nothing after the colon, so callers
        // never get null.
        return String.format("联系人：%s", contactName?:"")
    }

    fun phoneFormat(): String{
        return String.format("联系电话：%s", contact?:"")
    }

    fun emptyText(): String {
        // The same constant is returned on every call, independent of any field.
        return "暂无"
    }
}
