// Stand-in for kotlinx-coroutines' Dispatchers (shrunk-build name): its default dispatcher.
package coroutines;

import kotlinx.coroutines.Dispatchers;

import scheduling.SharedDispatcher;

public final class DispatcherHolder {
    public static final SharedDispatcher defaultDispatcher = new SharedDispatcher(Dispatchers.getDefault());
}
