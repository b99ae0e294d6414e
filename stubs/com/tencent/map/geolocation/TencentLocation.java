package com.tencent.map.geolocation;

/** STAND-IN for the Tencent location SDK's TencentLocation (a device service): one location fix. */
public interface TencentLocation {

    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getName();

    String getProvince();

    String getCity();

    String getDistrict();

    String getCityCode();
}
