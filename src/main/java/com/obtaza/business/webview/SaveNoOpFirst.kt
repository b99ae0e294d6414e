/*
 * Invoking it does nothing, and the suspending call returns at once.
 */
package com.obtaza.business.webview

class SaveNoOpFirst {

    suspend operator fun invoke() {
    }
}
