/*
 * Invoking it does nothing, and the suspending call returns at once.
 */
package com.obtaza.business.webview

class SaveNoOpSecond {

    suspend operator fun invoke() {
    }
}
