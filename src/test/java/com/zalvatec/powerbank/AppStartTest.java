/*
 * Checks MainActivity's start and teardown wiring. Setup registers channel handlers on the
 * activity's messenger, stores the activity for NFC, fills the live-activity holder and starts
 * DeviceForegroundService. Destroy removes every method and stream handler and clears the holder.
 */
package com.zalvatec.powerbank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import holder.LiveActivityManagerHolder;
import java.util.Arrays;
import nfc.NfcState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The holder is static and outlives a test, so clearing it first makes the non-null check
     * reflect this activity's start.
     */
    @Before
    public void reset() {
        LiveActivityManagerHolder.instance = null;
    }

    @Test
    public void startAttachesPluginsAndServiceDestroyDetaches() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // containsAll allows further channels beyond the three named.
        assertTrue(a.messenger.methodHandlers.keySet().containsAll(Arrays.asList(
                "valsadex_mfi_service", "dev.fluttercommunity.plus/connectivity", "nfc")));
        assertSame(a, NfcState.activity.get());
        assertNotNull(LiveActivityManagerHolder.instance);
        assertEquals(DeviceForegroundService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());

        c.destroy();
        assertTrue(a.messenger.methodHandlers.isEmpty());
        assertTrue(a.messenger.streamHandlers.isEmpty());
        assertNull(LiveActivityManagerHolder.instance);
    }
}
