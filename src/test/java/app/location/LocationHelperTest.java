/*
 * Checks LocationHelper in three areas. It maps LocationRequestParams onto a platform
 * LocationRequest. Location updates reach the listener only after the main looper runs the
 * ListenerExecutor's handler. It also reads the mock flag on a fix and clears the authentication
 * requirement on a notification action builder.
 */
package app.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import A0.LocationUpdateListener;
import F.ListenerExecutor;
import android.app.Notification;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    @Test
    public void buildsRequest() {
        LocationRequest r = LocationHelper.buildLocationRequest(new LocationRequestParams(1000, LocationRequest.QUALITY_HIGH_ACCURACY, -1, 5f));
        assertEquals(1000, r.getIntervalMillis());
        assertEquals(1000, r.getMinUpdateIntervalMillis());
        assertEquals(LocationRequest.QUALITY_HIGH_ACCURACY, r.getQuality());
        assertEquals(5f, r.getMinUpdateDistanceMeters(), 0f);
        // The remaining fields keep unbounded or zero values: Long.MAX_VALUE duration,
        // Integer.MAX_VALUE updates and no batching delay.
        assertEquals(Long.MAX_VALUE, r.getDurationMillis());
        assertEquals(Integer.MAX_VALUE, r.getMaxUpdates());
        assertEquals(0, r.getMaxUpdateDelayMillis());
        assertEquals(250, LocationHelper.buildLocationRequest(new LocationRequestParams(1000, 100, 250, 0f)).getMinUpdateIntervalMillis());
    }

    @Test
    public void deliversUpdatesThroughExecutor() {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // GPS is marked enabled on the shadow manager before the request is registered for that
        // provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Location> got = new ArrayList<>();
        LocationUpdateListener listener = got::add;
        LocationHelper.requestUpdates(lm, LocationManager.GPS_PROVIDER,
                LocationHelper.buildLocationRequest(new LocationRequestParams(0, 100, -1, 0f)),
                new ListenerExecutor(new Handler(Looper.getMainLooper())), listener);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        shadowOf(lm).simulateLocation(fix);
        // Delivery runs through the Handler-backed executor, so nothing arrives until the main
        // looper is idled on the next line.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(52.5, got.get(0).getLatitude(), 0);
        // isMockLocation follows the fix's mock flag: false by default, and true after
        // setMock(true).
        assertFalse(LocationHelper.isMockLocation(fix));
        fix.setMock(true);
        assertTrue(LocationHelper.isMockLocation(fix));
    }

    @Test
    public void disablesAuthenticationRequired() {
        // The builder starts with authentication required, so the assertion shows that
        // disableAuthenticationRequired really clears it.
        Notification.Action.Builder b = new Notification.Action.Builder(null, "open", null).setAuthenticationRequired(true);
        LocationHelper.disableAuthenticationRequired(b);
        assertFalse(b.build().isAuthenticationRequired());
    }
}
