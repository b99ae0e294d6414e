/*
 * Subscribes to a backend call: onSuccess gets an answer whose envelope code is
 * PermissionCodes.codeOk (or any value that is not an envelope); a failed call, an HTTP error and
 * any other envelope code reach onError as one ExceptionHandle.ApiError. Written as an extension
 * (call.subscribeResult(..)) and as a plain function (subscribeResult(call, ..)).
 */
package com.obtaza.extension

import com.obtaza.PermissionCodes
import com.obtaza.domain.Entity
import com.obtaza.network.subscriber.ExceptionHandle
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.subscribeResult(
    onSuccess: (T) -> Unit,
    onError: (ExceptionHandle.ApiError) -> Unit
): Disposable = subscribe({ value ->
    if (value is Entity<*> && value.code != PermissionCodes.codeOk) {
        onError(ExceptionHandle.ApiError(value.code, value.msg))
    } else {
        onSuccess(value)
    }
}, { e -> onError(ExceptionHandle.handleException(e)) })

@JvmName("subscribeResultOf")
fun <T> subscribeResult(
    observable: Observable<T>,
    onSuccess: (T) -> Unit,
    onError: (ExceptionHandle.ApiError) -> Unit
): Disposable = observable.subscribeResult(onSuccess, onError)
