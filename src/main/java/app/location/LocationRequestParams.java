package app.location;

/**
 * What a location request asks for; a minimum update interval of -1 means the regular interval.
 */
public final class LocationRequestParams {
    public final long intervalMillis;
    public final int quality;
    public final long minUpdateIntervalMillis;
    public final float minUpdateDistanceMeters;

    public LocationRequestParams(long intervalMillis, int quality, long minUpdateIntervalMillis, float minUpdateDistanceMeters) {
        this.intervalMillis = intervalMillis;
        this.quality = quality;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }
}
