/*
 * The signed-in state, kept in the preference file PermissionCodes.prefsDirectory: the token under
 * userTokenKey, the sign-in answer under userInfoLoginKey and the profile under userInfoKey, both
 * as JSON. Signed in means a token is stored.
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
        context.getSharedPreferences(PermissionCodes.prefsDirectory, Context.MODE_PRIVATE)

    fun isLogin(): Boolean = !getToken().isNullOrEmpty()

    fun getToken(): String? = prefs(App.getContext()).getString(PermissionCodes.userTokenKey, null)

    /** Stores a sign-in: its token and the whole answer of the sign-in service. */
    fun saveLogin(context: Context, token: String, login: String?) {
        prefs(context).edit().putString(PermissionCodes.userTokenKey, token)
            .putString(PermissionCodes.userInfoLoginKey, login).apply()
    }

    /** The answer of the last sign-in, or null when signed out. */
    fun getUserInfoLogin(context: Context): Map<*, *>? =
        prefs(context).getString(PermissionCodes.userInfoLoginKey, null)?.let { gson.fromJson(it, Map::class.java) }

    fun saveUserInfo(context: Context, userInfo: UserInfo?) {
        prefs(context).edit().putString(PermissionCodes.userInfoKey, userInfo?.let { gson.toJson(it) }).apply()
    }

    fun getUserInfo(context: Context): UserInfo? =
        prefs(context).getString(PermissionCodes.userInfoKey, null)?.let { gson.fromJson(it, UserInfo::class.java) }

    /** Signs out: forgets the token, the sign-in answer and the profile. */
    fun loginOut(context: Context): Boolean = prefs(context).edit().remove(PermissionCodes.userTokenKey)
        .remove(PermissionCodes.userInfoLoginKey).remove(PermissionCodes.userInfoKey).commit()
}
