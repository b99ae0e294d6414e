/*
 * One server the app can talk to, stored with LitePal: its id, host address, display name, web
 * address and kind; isSelect marks the one in use.
 */
package com.obtaza.domain

import org.litepal.crud.LitePalSupport

class ServerModel : LitePalSupport() {
    var serverId: String? = null
    var host: String? = null
    var name: String? = null
    var webUrl: String? = null
    var type: Int = 0
    var isSelect: Boolean = false
}
