/*
 * Drives DeviceForegroundService through create, start and destroy. Create registers a
 * low-importance channel and takes a tagged wake lock. The info lines and battery percent set
 * before start show up in the foreground notification's text and custom view. Destroy releases the
 * lock and clears the companion's running flag and instance.
 */
package com.zalvatec.powerbank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceForegroundServiceTest {
    @Test
    public void startShowsDeviceNotificationAndDestroyReleasesLock() {
        ServiceController<DeviceForegroundService> c = Robolectric.buildService(DeviceForegroundService.class).create();
        DeviceForegroundService s = c.get();
        NotificationManager nm = s.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("device_connection").getImportance());
        // The latest wake lock is the one taken during create, so it can be checked before any
        // start command.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("PowerBank:DeviceConnection", shadowOf(lock).getTag());

        s.setInfoLine1("l1");
        s.setInfoLine2("l2");
        s.setInfoLine3("l3");
        s.setInfoLine4("l4");
        s.setBatteryPercent(85);
        // The setters run before startCommand, so the notification built on start already carries
        // their values.
        c.startCommand(0, 1);
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals(1001, shadowOf(s).getLastForegroundNotificationId());
        assertTrue(DeviceForegroundService.Companion.isRunning());
        assertEquals("设备已连接", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The plain text joins the four info lines with two spaces between each.
        assertEquals("l1  l2  l3  l4", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Inflating the custom content view lets each TextView be checked. The hero line pairs a
        // fixed label with the percent.
        View view = n.contentView.apply(s, new FrameLayout(s));
        assertEquals("剩余电量  85%", ((TextView) view.findViewById(R.id.tv_hero_value)).getText().toString());
        assertEquals("l4", ((TextView) view.findViewById(R.id.tv_line4)).getText().toString());
        // The notification is ongoing, and tapping it opens MainActivity.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        c.destroy();
        assertFalse(lock.isHeld());
        assertFalse(DeviceForegroundService.Companion.isRunning());
        assertNull(DeviceForegroundService.Companion.getInstance());
    }
}
