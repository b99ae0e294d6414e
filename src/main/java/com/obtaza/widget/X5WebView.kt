/*
 * The app's web view: the X5 WebView (which falls back to the system WebView when the X5 core is
 * not installed).
 */
package com.obtaza.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
