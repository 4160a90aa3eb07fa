// Stand-in for kotlinx-coroutines' IO dispatcher (shrunk-build name).
package scheduling;

import kotlinx.coroutines.Dispatchers;

public final class BackgroundDispatcher {
    public static final SharedDispatcher instance = new SharedDispatcher(Dispatchers.getIO());
}
