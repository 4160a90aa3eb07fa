// Stand-in for a shrunk-build main-thread Handler.Callback (Material's SnackbarManager kind): it keeps
// its owner and leaves every message to the handler itself.
package handler;

import android.os.Handler;
import android.os.Message;

public final class MainCallback implements Handler.Callback {
    public final Object owner;

    public MainCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
