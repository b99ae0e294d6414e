/*
 * One shared one-shot timer: layer runs the action on the main thread after a delay; cancel drops a
 * pending one.
 */
package com.obtaza.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxTimerUtil {
    private var disposable: Disposable? = null

    fun layer(milliseconds: Long, action: () -> Unit) {
        cancel()
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action() }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
