/*
 * The one error type of a backend call, ApiError (a code and a message), and the mapping of every
 * failure to it: an HTTP error keeps its status code, an unreadable answer, a timeout and a failed
 * connection get the codes below. An envelope whose code is not PermissionCodes.codeOk becomes an
 * ApiError with the envelope's code and msg (see com.obtaza.extension.subscribeResult).
 */
package com.obtaza.network.subscriber

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

object ExceptionHandle {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val TIMEOUT_ERROR = 1003

    class ApiError(val code: Int, override val message: String?) : RuntimeException(message)

    @JvmStatic
    fun handleException(e: Throwable): ApiError = when (e) {
        is ApiError -> e
        is HttpException -> ApiError(e.code(), "网络错误（${e.code()}）")
        is JsonParseException, is JSONException, is MalformedJsonException -> ApiError(PARSE_ERROR, "数据解析错误")
        is SocketTimeoutException -> ApiError(TIMEOUT_ERROR, "网络连接超时")
        is IOException -> ApiError(NETWORK_ERROR, "网络连接失败")
        else -> ApiError(UNKNOWN, e.message ?: "未知错误")
    }
}
