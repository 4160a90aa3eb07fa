// Stand-in for a plug-in that owns a method channel (null once closed) and logs at an
// android.util.Log priority.
package channelhost;

import android.util.Log;

import channels.PlatformChannel;

public class ChannelOwner {
    public PlatformChannel channel;

    public void log(String message, int priority) {
        Log.println(priority, "ChannelOwner", message);
    }
}
