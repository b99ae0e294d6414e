/*
 * The backend's response envelope: a status code (PermissionCodes.codeOk on success), a message,
 * and the payload. The subscribe helpers in com.obtaza.extension turn any other code into an
 * ExceptionHandle.ApiError.
 */
package com.obtaza.domain

open class Entity<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
)
