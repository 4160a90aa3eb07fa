// Stand-in for Play services' connection-result dispatcher: hands a ConnectionResult to its
// listener.
package J0;

import H0.ConnectionOutcome;

public final class ResultDispatcher {
    public interface Listener {
        void onResult(ConnectionOutcome outcome);
    }

    public final Listener listener;

    public ResultDispatcher(Listener listener) {
        this.listener = listener;
    }
}
