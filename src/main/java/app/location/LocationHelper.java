/*
 * Static wrappers over platform location and notification calls, plus a builder that turns a
 * LocationRequestParams into a platform LocationRequest.
 */
package app.location;

import A0.LocationUpdateListener;

import F.ListenerExecutor;

import android.app.Notification;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;

public abstract class LocationHelper {

    public static boolean isMockLocation(Location location) {
        // Returns whether the platform flagged this fix as coming from a mock provider.
        return location.isMock();
    }

    public static void requestUpdates(
        LocationManager managerCompat, String provider, LocationRequest request, ListenerExecutor executor, LocationUpdateListener listener) {
        managerCompat.requestLocationUpdates(provider, request, executor, listener);
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    /**
     * Requests built here have no end time, no update limit and no batching delay. For example,
     * intervalMillis 5000 with minUpdateIntervalMillis -1 yields a 5000 ms minimum interval, while
     * a minimum of 1000 is passed through unchanged.
     */
    public static LocationRequest buildLocationRequest(LocationRequestParams request) {
        // A minimum update interval of -1 means "same as the regular interval".
        return new LocationRequest.Builder(request.intervalMillis)
                .setQuality(request.quality)
                .setMinUpdateIntervalMillis(request.minUpdateIntervalMillis == -1 ? request.intervalMillis : request.minUpdateIntervalMillis)
                .setDurationMillis(Long.MAX_VALUE)
                .setMaxUpdates(Integer.MAX_VALUE)
                .setMinUpdateDistanceMeters(request.minUpdateDistanceMeters)
                .setMaxUpdateDelayMillis(0)
                .build();
    }
}
