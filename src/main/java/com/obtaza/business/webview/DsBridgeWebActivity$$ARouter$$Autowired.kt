/*
 * Copies the showNav, url and title extras from the launching intent into a DsBridgeWebActivity.
 * Each field keeps its current value when its extra is missing.
 */
package com.obtaza.business.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DsBridgeWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as DsBridgeWebActivity
        // The field's current value is the default, so a null showNav reads as false.
        t.showNav = t.intent.getBooleanExtra("showNav", t.showNav == true)
        // With no extras bundle at all, url is left unchanged, and so is title below.
        t.url =
            if (t.intent.extras == null) t.url else t.intent.extras!!.getString("url", t.url)
        t.title =
            if (t.intent.extras == null) t.title else t.intent.extras!!.getString(
                "title",
                t.title
            )
    }
}
