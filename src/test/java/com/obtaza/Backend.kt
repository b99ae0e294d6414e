package com.obtaza

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** Starts the backend stand-in for a test and points the app at it. */
class Backend : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() = start()

    /** (Re)starts the server, as a test does after stopping it to see the app's network error. */
    fun start() {
        server = BackendServer.start(0)
        PermissionCodes.baseUrl = server.url()
    }

    override fun after() = server.stop()
}

/** A server that takes requests and never answers; once closed, those requests fail and new ones are refused. */
class Stalled : Closeable {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val url = "http://127.0.0.1:${socket.localPort}/"
    override fun close() = socket.close()
}

/** Runs the block with the app pointed at a server that refuses every request, as when the network is down. */
fun offline(block: () -> Unit) {
    val live = PermissionCodes.baseUrl
    PermissionCodes.baseUrl = Stalled().apply { close() }.url
    try { block() } finally { PermissionCodes.baseUrl = live }
}

/** Lets the main looper run for a while, by default a few frames (a pull's animation). */
fun frames(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Lets the main looper run until the condition holds (the backend answers on other threads). */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** The texts a person sees under the view: those of shown TextViews inside shown parents. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
