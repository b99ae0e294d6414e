/*
 * The EventBus message: a code from EventCode, a short description and an optional payload.
 */
package com.obtaza.domain

class MessageEvent(val code: Int, val msg: String, val data: Any?)
