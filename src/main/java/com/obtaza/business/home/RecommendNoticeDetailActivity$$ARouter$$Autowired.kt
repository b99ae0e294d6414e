/*
 * Fills RecommendNoticeDetailActivity's title, date and webHtml from its launching intent's
 * extras, under the ISyringe contract. Each field keeps its current value when the intent has no
 * extras bundle or lacks that key.
 */
package com.obtaza.business.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter finds an injector by the target class name plus "$$ARouter$$Autowired", so the name must
 * match exactly.
 */
class `RecommendNoticeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if any other object is passed.
        val substitute = target as RecommendNoticeDetailActivity

        // Load key from intent extras.
        substitute.title =
            (if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString(
                "title",
                substitute.title
            ))

        substitute.date =
            (if (substitute.intent.extras == null) substitute.date else substitute.intent.extras!!.getString(
                "date",
                substitute.date
            ))

        // Same rule as title and date: getString falls back to the existing webHtml when the
        // "webHtml" key is missing.
        substitute.webHtml =
            (if (substitute.intent.extras == null) substitute.webHtml else substitute.intent.extras!!.getString(
                "webHtml",
                substitute.webHtml
            ))

    }
}
