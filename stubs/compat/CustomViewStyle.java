// Stand-in for AndroidX NotificationCompat.DecoratedCustomViewStyle: the framework's own style.
package compat;

import android.app.Notification;

public final class CustomViewStyle {
    public final Notification.Style style = new Notification.DecoratedCustomViewStyle();
}
