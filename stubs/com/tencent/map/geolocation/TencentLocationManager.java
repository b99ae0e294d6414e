package com.tencent.map.geolocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the Tencent location SDK's TencentLocationManager (a device service: it needs a
 * key, a network and the device's radios). The fix it reports comes from a setting: the
 * SharedPreferences "tencent_location" with the strings latitude, longitude, address, name,
 * province, city, district and cityCode (set by the start or a test). Without a latitude and
 * longitude there is no fix and the listener gets ERROR_UNKNOWN. Fixes are delivered on the main
 * thread, at once and then every request interval, until removeUpdates.
 */
public final class TencentLocationManager {

    public static final String SETTING = "tencent_location";
    private static TencentLocationManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** 0: the updates started. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                deliver(listener);
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(listener, update);
        handler.post(update);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }

    private void deliver(TencentLocationListener listener) {
        SharedPreferences setting = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        String latitude = setting.getString("latitude", null);
        String longitude = setting.getString("longitude", null);
        Fix fix = new Fix(setting, latitude, longitude);
        if (latitude == null || longitude == null) {
            listener.onLocationChanged(fix, TencentLocation.ERROR_UNKNOWN, "no location fix");
        } else {
            listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
        }
    }

    private static final class Fix implements TencentLocation {

        private final SharedPreferences setting;
        private final double latitude;
        private final double longitude;

        Fix(SharedPreferences setting, String latitude, String longitude) {
            this.setting = setting;
            this.latitude = latitude == null ? 0 : Double.parseDouble(latitude);
            this.longitude = longitude == null ? 0 : Double.parseDouble(longitude);
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getAddress() {
            return setting.getString("address", "");
        }

        @Override
        public String getName() {
            return setting.getString("name", "");
        }

        @Override
        public String getProvince() {
            return setting.getString("province", "");
        }

        @Override
        public String getCity() {
            return setting.getString("city", "");
        }

        @Override
        public String getDistrict() {
            return setting.getString("district", "");
        }

        @Override
        public String getCityCode() {
            return setting.getString("cityCode", "");
        }
    }
}
