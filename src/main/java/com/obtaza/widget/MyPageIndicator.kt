/*
 * The welcome layout's page indicator (ActivityWelcomeBinding.pageIndicator). No screen shows the
 * welcome layout or calls a member, so it is a plain View.
 */
package com.obtaza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MyPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
