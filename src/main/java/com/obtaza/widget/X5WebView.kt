/*
 * The app's web view: Tencent X5's WebView (the system WebView when X5's core is absent) with
 * JavaScript and DOM storage on.
 */
package com.obtaza.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
