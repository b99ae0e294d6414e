package com.umeng.socialize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for Umeng share's UMShareAPI (share-core is not served): holds the share outcomes on
 * their way to the listeners; release drops those not yet delivered.
 */
public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    void deliver(Runnable outcome) {
        handler.postAtTime(outcome, token, android.os.SystemClock.uptimeMillis());
    }

    public void release() {
        handler.removeCallbacksAndMessages(token);
    }
}
