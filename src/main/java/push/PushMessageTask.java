package push;

import android.app.Service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import shared.LiveActivityManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The coroutine body launched for one push: hands the push's data to the live activity manager,
 * under the activity id the push names ("activity-id").
 */
public final class PushMessageTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemoteMessage message;
    public final Service service;
    public final LiveActivityManager manager;

    public PushMessageTask(RemoteMessage message, Service service, LiveActivityManager manager, Continuation<? super Unit> completion) {
        this.message = message;
        this.service = service;
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Map<String, String> data = message.data;
        manager.updateActivity(data.get("activity-id"), data);
        return Unit.INSTANCE;
    }
}
