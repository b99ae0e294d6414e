/*
 * Copies the route extras tagsList, removeTags, title, key and collectionType from the launching
 * intent into SearchConstructionEnterpriseListActivity; a missing extra keeps the field's value.
 */
package com.obtaza.business.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchConstructionEnterpriseListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Each field is read with its own current value as the default, so an absent extra leaves it
     * unchanged; the elvis only matters when the intent carries no extras Bundle at all.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchConstructionEnterpriseListActivity
        val extras = substitute.intent.extras
        substitute.tagsList = extras?.getString("tagsList", substitute.tagsList) ?: substitute.tagsList
        // The boolean is read through the intent rather than the Bundle, which already falls back
        // to the default when there are no extras.
        substitute.removeTags = substitute.intent.getBooleanExtra("removeTags", substitute.removeTags)
        substitute.title = extras?.getString("title", substitute.title) ?: substitute.title
        substitute.key = extras?.getString("key", substitute.key) ?: substitute.key
        substitute.collectionType = extras?.getString("collectionType", substitute.collectionType) ?: substitute.collectionType
    }
}
