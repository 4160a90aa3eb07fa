// Stand-in for Play services' GoogleApiManager client connection: one API client and the calls
// queued for it until it is ready.
package J0;

import I0.ApiClient;

import java.util.ArrayDeque;

public class ClientConnection {
    public final ApiClient client;
    public final ArrayDeque<Runnable> queued = new ArrayDeque<>();

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    /** Runs the queued calls in order. */
    public void process() {
        while (!queued.isEmpty()) {
            queued.poll().run();
        }
    }
}
