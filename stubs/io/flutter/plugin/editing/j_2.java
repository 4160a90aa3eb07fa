// Stand-in for a renamed helper of the shrunk build (io.flutter.plugin.editing.j_2) that makes and
// sets up DeviceForegroundService's notification channel "device_connection".
package io.flutter.plugin.editing;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class j_2 {
    /** The channel's id. */
    public static String o() {
        return "device_connection";
    }

    public static NotificationChannel a() {
        return new NotificationChannel(o(), "设备连接", NotificationManager.IMPORTANCE_LOW);
    }

    public static void p(NotificationChannel ch) {
        ch.setDescription("设备后台通信保活");
    }

    public static void B(NotificationChannel ch) {
        ch.setShowBadge(false);
    }
}
