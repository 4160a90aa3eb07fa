// Stand-in for the live_activities plug-in's LiveActivityManagerHolder.
package holder;

import shared.LiveActivityManager;

public final class LiveActivityManagerHolder {
    public static LiveActivityManager instance;
}
