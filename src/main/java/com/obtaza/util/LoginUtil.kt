/*
 * The signed-in state, kept in the preference file PermissionCodes.prefsFileName: the token under
 * userTokenKey, the phone number it was issued for under loginPhoneKey and the profile, as JSON,
 * under userInfoKey. Signed in means a token is stored.
 */
package com.obtaza.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.obtaza.App
import com.obtaza.PermissionCodes
import com.obtaza.domain.UserInfo

object LoginUtil {
    private val gson = Gson()

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PermissionCodes.prefsFileName, Context.MODE_PRIVATE)

    fun isLogin(): Boolean = !getToken().isNullOrEmpty()

    fun getToken(): String? = prefs(App.getContext()).getString(PermissionCodes.userTokenKey, null)

    /** Stores a sign-in: the token and the phone number it was issued for. */
    fun saveLogin(context: Context, token: String, phone: String?) {
        prefs(context).edit().putString(PermissionCodes.userTokenKey, token)
            .putString(PermissionCodes.loginPhoneKey, phone).apply()
    }

    /** The current sign-in (token and phone number), or null when signed out. */
    fun getUserInfoLogin(context: Context): Map<String, String?>? {
        val token = prefs(context).getString(PermissionCodes.userTokenKey, null) ?: return null
        return mapOf("token" to token, "phoneNumber" to prefs(context).getString(PermissionCodes.loginPhoneKey, null))
    }

    fun saveUserInfo(context: Context, userInfo: UserInfo?) {
        prefs(context).edit().putString(PermissionCodes.userInfoKey, userInfo?.let { gson.toJson(it) }).apply()
    }

    fun getUserInfo(context: Context): UserInfo? =
        prefs(context).getString(PermissionCodes.userInfoKey, null)?.let { gson.fromJson(it, UserInfo::class.java) }

    /** Signs out: forgets the token, its phone number and the profile. */
    fun loginOut(context: Context): Boolean = prefs(context).edit().remove(PermissionCodes.userTokenKey)
        .remove(PermissionCodes.loginPhoneKey).remove(PermissionCodes.userInfoKey).commit()
}
