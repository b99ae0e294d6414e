/*
 * A clickable span that opens the privacy policy in the in-app web page route with a title, and
 * draws its text in the given color.
 */
package com.obtaza.business.mine

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class PrivacyPolicySpan(private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/appRouter/other/dsBridgeWeb")
            .withString("url", "https://www.app.example/api/user/SysTerms/get?type=yinsizhegce_android")
            .withString("title", "隐私政策")
            .navigation()
    }

    /**
     * Overrides the default link styling with the given color and removes the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
