package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

/**
 * STAND-IN for Umeng share's ShareAction (share-core is not served; a social service is not
 * rebuilt): a share starts and then fails, because the platform's app is not installed or, when it
 * is, because the app configures no platform key (no PlatformConfig), so nothing can be sent.
 */
public class ShareAction {

    private final Activity activity;
    private UMMin media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        String reason;
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            reason = "没有配置" + platform + "平台 (no platform key)";
        } catch (PackageManager.NameNotFoundException e) {
            reason = "没有安装应用 (" + platform + " is not installed)";
        }
        Throwable error = new IllegalStateException(reason);
        UMShareAPI api = UMShareAPI.get(activity);
        api.deliver(() -> listener.onStart(platform));
        api.deliver(() -> listener.onError(platform, error));
    }
}
