/*
 * A server the app can work against, stored with LitePal: its id, host, name, web address, type
 * and whether it is the selected one.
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
