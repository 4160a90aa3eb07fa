/*
 * Tests ConnectivityPlugin against an in-memory MessageBus and the shadow ConnectivityManager. A
 * "check" call answers with transport names for the active network. A listener on the status
 * channel gets those names when it starts listening, after network callbacks and broadcasts, and
 * 500 ms after a loss. Cancelling removes the network callback, and detaching empties the bus.
 */
package connectivity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;


import common.Binding;
import messaging.MessageBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityPluginTest {
    /**
     * These are the method and event channel names the plugin registers. bus.call and bus.listen
     * reach it only under these exact strings.
     */
    static final String METHODS = "dev.fluttercommunity.plus/connectivity";
    static final String STATUS = "dev.fluttercommunity.plus/connectivity_status";

    final MessageBus bus = new MessageBus();
    final List<Object> events = new ArrayList<>();
    final ConnectivityPlugin plugin = new ConnectivityPlugin();
    Context context;
    ConnectivityManager cm;

    @Before
    public void attach() {
        context = RuntimeEnvironment.getApplication();
        cm = context.getSystemService(ConnectivityManager.class);
        // Attaching before each test puts the plugin's handlers on the bus ahead of any call.
        plugin.onAttachedToEngine(new Binding(context, bus));
    }

    /**
     * Starts from an empty shadow instance, so the result carries exactly the given transports.
     */
    NetworkCapabilities transports(int... types) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int type : types) shadowOf(capabilities).addTransportType(type);
        return capabilities;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkAnswersTheActiveNetworksTypes() {
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), transports(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN));
        // Wi-Fi plus VPN yields both names, wifi first. An unhandled method such as wifiName comes
        // back as not implemented.
        assertEquals(Arrays.asList("wifi", "vpn"), bus.call(METHODS, "check", null).value);
        assertTrue(bus.call(METHODS, "wifiName", null).notImplemented);
    }

    @Test
    public void checkWithoutActiveNetworkAnswersNone() {
        shadowOf(cm).setActiveNetworkInfo(null);
        // Without an active network the answer is the single name "none", not an empty list.
        assertEquals(Arrays.asList("none"), bus.call(METHODS, "check", null).value);
    }

    @Test
    public void statusStreamEmitsCurrentThenChangedTypes() {
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), transports(NetworkCapabilities.TRANSPORT_CELLULAR));
        bus.listen(STATUS, null, events::add);
        // Idling delivers the emission posted on listen: ["mobile"] for the cellular network.
        idle();
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // Capabilities given to the callback are reported as they are (ethernet). onAvailable
        // re-reads the active network, which is still cellular.
        callback.onCapabilitiesChanged(cm.getActiveNetwork(), transports(NetworkCapabilities.TRANSPORT_ETHERNET));
        callback.onAvailable(cm.getActiveNetwork());
        idle();
        assertEquals(Arrays.asList(Arrays.asList("mobile"), Arrays.asList("ethernet"), Arrays.asList("mobile")), events);
    }

    @Test
    public void lostNetworkReportsTheThenActiveNetworkHalfASecondLater() {
        bus.listen(STATUS, null, events::add);
        idle();
        // Drops the listen-time emission so that only the loss report remains to check.
        events.clear();
        shadowOf(cm).getNetworkCallbacks().iterator().next().onLost(cm.getActiveNetwork());
        // The network is removed after onLost but before the delay ends, so the delayed read finds
        // none and reports "none".
        shadowOf(cm).setActiveNetworkInfo(null);
        // Nothing arrives at 499 ms; the report fires at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(Arrays.asList("none")), events);
    }

    @Test
    public void receiverEmitsOnlyAfterListenAndCancelUnregisters() {
        // A broadcast before anyone listens emits nothing. After listen, a single broadcast gives
        // a single event.
        plugin.receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(events.isEmpty());
        bus.listen(STATUS, null, events::add);
        plugin.receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, events.size());
        bus.cancel(STATUS);
        // Cancelling the stream unregisters the plugin's network callback, and detaching then
        // clears both handler maps.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        plugin.onDetachedFromEngine(null);
        assertTrue(bus.methodHandlers.isEmpty() && bus.streamHandlers.isEmpty());
    }
}
