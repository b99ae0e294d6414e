package com.umeng.socialize.bean;

/** STAND-IN for Umeng share's SHARE_MEDIA (share-core is not served): the platforms, with their app's package. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
