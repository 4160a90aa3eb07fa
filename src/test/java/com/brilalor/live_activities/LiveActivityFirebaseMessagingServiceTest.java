/*
 * Checks that LiveActivityFirebaseMessagingService passes a push's data map to the
 * LiveActivityManager held in the static holder. When the holder is empty, the service logs the
 * push and drops it.
 */
package com.brilalor.live_activities;

import static org.junit.Assert.*;

import holder.LiveActivityManagerHolder;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import shared.LiveActivityManager;
import com.google.firebase.messaging.RemoteMessage;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityFirebaseMessagingServiceTest {
    final LiveActivityFirebaseMessagingService service =
            Robolectric.buildService(LiveActivityFirebaseMessagingService.class).create().get();
    /**
     * The "activity-id" entry is what lets the manager file the payload under "a1".
     */
    final RemoteMessage push = new RemoteMessage(Map.of("activity-id", "a1", "event", "update"));

    @Test
    public void pushReachesManager() throws Exception {
        LiveActivityManager manager = new LiveActivityManager(RuntimeEnvironment.getApplication());
        LiveActivityManagerHolder.instance = manager;
        service.onMessageReceived(push);
        // The push is handled off this thread, so the test polls up to 200 times at 10 ms, about
        // two seconds, until an activity appears.
        for (int i = 0; i < 200 && manager.activities.isEmpty(); i++) Thread.sleep(10);
        assertEquals(push.data, manager.activities.get("a1"));
    }

    @Test
    public void pushWithoutManagerIsDropped() {
        LiveActivityManagerHolder.instance = null;
        service.onMessageReceived(push);
        // The first log entry under the service's tag must match this text exactly.
        assertEquals("LiveActivityManagerHolder.instance is null — ignoring push",
                ShadowLog.getLogsForTag("LiveActivityFirebaseMessagingService").get(0).msg);
    }
}
