// Stand-in for the live_activities plug-in's LiveActivityManager: keeps each activity's latest
// data from the pushes it is given.
package shared;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LiveActivityManager {
    public final Context context;
    /** Activity id -> the data of its latest push. */
    public final Map<String, Map<String, String>> activities = Collections.synchronizedMap(new HashMap<>());

    public LiveActivityManager(Context context) {
        this.context = context;
    }

    public void updateActivity(String activityId, Map<String, String> data) {
        activities.put(activityId, data);
    }
}
