/*
 * Runs the page's ajax natively through OkHttp: requestData {url, method, headers, data, timeout}
 * answers {statusCode, statusMessage, responseText, headers} (statusCode 0 when the request fails).
 */
package com.obtaza.business.webview

import com.obtaza.network.util.DownloadFileUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

object AjaxHandler {
    @Suppress("UNCHECKED_CAST")
    fun onAjaxRequest(requestData: JSONObject, handler: CompletionHandler<*>) {
        val answer = handler as CompletionHandler<Any?>
        // A missing method means GET, and case is normalised, so "post" is sent as POST.
        val method = requestData.optString("method", "GET").uppercase()
        val headers = requestData.optJSONObject("headers") ?: JSONObject()
        val contentType = headers.optString("Content-Type", "application/json")
        // GET and HEAD carry no body, which OkHttp refuses for them; other methods send "data" (an
        // empty string when absent), typed by the page's Content-Type, which defaults to
        // application/json.
        val body = if (method == "GET" || method == "HEAD") null
            else RequestBody.create(MediaType.parse(contentType), requestData.optString("data"))
        val request = Request.Builder().url(requestData.getString("url")).method(method, body)
        // Each page header is set with header(), replacing any earlier value of that name,
        // Content-Type included.
        headers.keys().forEach { request.header(it, headers.getString(it)) }
        // The derived client shares the shared client's pool and dispatcher; a missing or 0
        // timeout means no overall call limit.
        val client = DownloadFileUtils.okHttpClient.newBuilder()
            .callTimeout(requestData.optLong("timeout", 0), TimeUnit.MILLISECONDS).build()
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network errors and timeouts answer statusCode 0 with the exception's message.
                answer.complete(JSONObject().put("statusCode", 0).put("statusMessage", e.message).toString())
            }

            // Every HTTP status lands here, 4xx and 5xx included.
            override fun onResponse(call: Call, response: Response) {
                val responseHeaders = JSONObject()
                // For a repeated response header only the last value, the one header() returns, is
                // kept.
                response.headers().names().forEach { responseHeaders.put(it, response.header(it)) }
                answer.complete(JSONObject().put("statusCode", response.code()).put("statusMessage", response.message())
                    .put("responseText", response.body()?.string()).put("headers", responseHeaders).toString())
            }
        })
    }
}
