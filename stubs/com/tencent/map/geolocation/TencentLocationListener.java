package com.tencent.map.geolocation;

/** STAND-IN for the Tencent location SDK's TencentLocationListener: receives the fixes. */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
