/*
 * Prepares an HTML body from the server for WebView.loadData: parseHtml turns the escaped markup
 * back into markup, replacer URL-decodes the text without tripping over a bare '%' or '+'.
 */
package com.obtaza.util

import java.net.URLDecoder

object HtmlUtil {
    fun parseHtml(html: String): String = html.replace("&lt;", "<").replace("&gt;", ">")
        .replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&")

    fun replacer(data: String): String = try {
        URLDecoder.decode(data.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25").replace("+", "%2B"), "UTF-8")
    } catch (e: IllegalArgumentException) {
        data
    }
}
