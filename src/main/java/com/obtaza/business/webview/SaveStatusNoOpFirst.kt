/*
 * Invoking it has no effect, whatever integer code it was built with.
 */
package com.obtaza.business.webview

class SaveStatusNoOpFirst(private val code: Int) {

    suspend operator fun invoke() {
    }
}
