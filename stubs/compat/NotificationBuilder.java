// Stand-in for AndroidX NotificationCompat.Builder (shrunk-build field names); builds a real
// android.app.Notification through android.app.Notification.Builder.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Copies only the stored small icon, title, text, intent, custom view, colour, category,
 * foreground behaviour and style into a framework Notification.Builder, then ORs the kept flags
 * into the built notification.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /** Holds the small icon and the flags set so far. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public int color;
    public String category;
    public int foregroundServiceBehavior;
    public CustomViewStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitText(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setFlag(int flag, boolean on) {
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public void setStyle(CustomViewStyle style) {
        this.style = style;
    }

    public Notification build() {
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCustomContentView(contentView)
                .setColor(color)
                .setCategory(category)
                .setForegroundServiceBehavior(foregroundServiceBehavior);
        if (style != null) b.setStyle(style.style);
        Notification n = b.build();
        n.flags |= notification.flags;
        return n;
    }
}
