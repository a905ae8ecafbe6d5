/*
 * Maps a location type code to a handler: 1 gives the GPS handler and 2 the network handler. Any
 * other code logs a warning and returns null, so callers must handle null.
 */
package com.hihonor.adsdk.base.location;

import androidx.annotation.Nullable;

import com.hihonor.adsdk.common.log.Logger;

/**
 * location handler factory
 *
 */
public class LocationHandlerFactory {
    private static final String TAG = "LocationHandlerFactory";

    /**
     * create location handler
     *
     * @param locationType LocationType
     * @return location handler
     */
    @Nullable
    public static LocationHandler createLocationHandler(int locationType) {
        if (locationType == 1) {
            return new GpsLocationHandler();
        }
        if (locationType == 2) {
            return new NetworkLocationHandler();
        }
        Logger.warn(TAG, "cannot create LocationHandler");
        return null;
    }
}
