/*
 * Reads the device's last known location from the passive provider and turns it into either a map
 * of formatted latitude, longitude and altitude, or an address line found through Geocoder. Both
 * public methods fetch the LocationManager again on each call and read a location only when two
 * permission checks both return 0. When there is no location, they fall back to empty strings.
 * getProvince hands the coordinates to getAddress, while getLocationInfo formats them itself, and
 * one shared instance is handed out through Companion.
 */
package com.briretra.audiorecord.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.briretra.audiorecord.base.app.BaseApp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AndroidPermissionLayoutUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MapsUtils;
import unnamed.Pair;

public final class GPSUtils {

    /**
     * Shared instance, created lazily by Companion.getInstance and reused afterwards.
     */
    private static GPSUtils instance;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private LocationManager locationManager;
    public static final int LOCATION_CODE = 1000;
    public static final int OPEN_GPS_CODE = 1001;

    public static final class Companion {

        /**
         * The first call creates the instance; later calls return that same object.
         */
        public final GPSUtils getInstance() {
            if (GPSUtils.instance == null) {
                GPSUtils.instance = new GPSUtils();
            }
            return GPSUtils.instance;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Asks Geocoder for at most one address for the coordinates and prefers its first address
     * line, else the country name and locality joined by a space. Returns an empty string when the
     * lookup gives null or an empty list, or when it throws, because every exception is caught and
     * only printed.
     */
    private final String getAddress(double latitude, double longitude) {
        String result = "";
        try {
            Geocoder geocoder = new Geocoder(BaseApp.getInstance(), Locale.getDefault());
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation != null && !fromLocation.isEmpty()) {
                int size = fromLocation.size();
                // the last address of the list wins
                for (int i = 0; i < size; i++) {
                    Address address = fromLocation.get(i);
                    String addressLine = address.getAddressLine(0);
                    if (TextUtil.isEmpty(addressLine)) {
                        result = address.getCountryName() + " " + address.getLocality();
                    } else {
                        result = addressLine;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @RequiresApi(api = 23)
    public final Map<String, String> getLocationInfo() {
        String latitudeHemisphere;
        String longitudeHemisphere;
        int capacity = MapsUtils.mapCapacity(3);
        // Fetched again on every call and stored in the field, overwriting the previous value.
        this.locationManager = (LocationManager) BaseApp.getInstance().getSystemService("location");
        LocationManager locationManager = this.locationManager;
        // The passive provider is read only when both checks return 0; otherwise the location is
        // treated as unknown, exactly as when no fix is cached.
        Location lastKnownLocation = (AndroidPermissionLayoutUtils.checkCoarseLocationPermission(BaseApp.getInstance()) != 0 || AndroidPermissionLayoutUtils.checkFineLocationPermission(BaseApp.getInstance()) != 0) ? null : locationManager.getLastKnownLocation("passive");
        // With no location, a short toast asks the user to check that GPS is on and permission is
        // granted. All three keys still map to empty strings, so callers can read each key without
        // a null check.
        if (lastKnownLocation == null) {
            Toast.makeText(BaseApp.getInstance(), "获取位置信息失败，请检查是够开启GPS,是否授权", Toast.LENGTH_SHORT).show();
            Pair[] pairs = {new Pair("latitude", ""), new Pair("longitude", ""), new Pair("altitude", "")};
            Map map = new LinkedHashMap<>(capacity);
            for (Pair pair : pairs) {
                map.put(pair.first, pair.second);
            }
            return map;
        }
        // Zero counts as north here, and below as east. The label is prepended and the number
        // keeps its sign, so a latitude of -33.87 gives the southern label followed by the
        // negative value from Arith.round.
        if (lastKnownLocation.getLatitude() >= 0.0d) {
            latitudeHemisphere = "北纬";
        } else {
            latitudeHemisphere = "南纬";
        }
        if (lastKnownLocation.getLongitude() >= 0.0d) {
            longitudeHemisphere = "东经";
        } else {
            longitudeHemisphere = "西经";
        }
        // Each value goes through Arith.round with 2, and altitude gets no hemisphere label.
        // LinkedHashMap keeps the order latitude, longitude, altitude.
        Pair[] pairs = {new Pair("latitude", latitudeHemisphere + Arith.round(lastKnownLocation.getLatitude(), 2)), new Pair("longitude", longitudeHemisphere + Arith.round(lastKnownLocation.getLongitude(), 2)), new Pair("altitude", String.valueOf(Arith.round(lastKnownLocation.getAltitude(), 2)))};
        Map map = new LinkedHashMap<>(capacity);
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public final String getProvince() {
        Log.i("GPS: ", "getProvince");
        this.locationManager = (LocationManager) BaseApp.getInstance().getSystemService("location");
        Location location = null;
        // Only from API 23 is the permission check made; on older versions the location is read
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = this.locationManager;
            if (AndroidPermissionLayoutUtils.checkCoarseLocationPermission(BaseApp.getInstance()) == 0 && AndroidPermissionLayoutUtils.checkFineLocationPermission(BaseApp.getInstance()) == 0) {
                location = locationManager.getLastKnownLocation("passive");
            }
        } else {
            location = this.locationManager.getLastKnownLocation("passive");
        }
        if (location != null) {
            Log.i("GPS: ", "获取位置信息成功");
            Log.i("GPS: ", "经度：" + location.getLatitude());
            Log.i("GPS: ", "纬度：" + location.getLongitude());
            // The result comes from getAddress, so it is an empty string when geocoding fails,
            // even though a location was found.
            String address = getAddress(location.getLatitude(), location.getLongitude());
            Log.i("GPS: ", "location：" + address);
            return address;
        }
        Log.i("GPS: ", "获取位置信息失败，请检查是够开启GPS,是否授权");
        return "";
    }

}
