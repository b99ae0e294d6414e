/*
 * A clickable span that opens the user agreement in the in-app web page route with a title, and
 * draws its text in the given color.
 */
package com.obtaza.business.mine

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class UserAgreementSpan(private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/appRouter/other/dsBridgeWeb")
            .withString("url", "https://www.app.example/api/user/SysTerms/get?type=user_agreement_android_bjt")
            .withString("title", "用户协议")
            .navigation()
    }

    /**
     * Runs after the default link styling, so the given color and no underline replace it.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
