/*
 * An event on the EventBus: a code from EventCode, a short text and an optional payload.
 */
package com.obtaza.domain

data class MessageEvent(val code: Int, val msg: String, val data: Any?)
