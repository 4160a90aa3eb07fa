// Stand-in for the shrunk build's reply lambda of pigeon messages (also callbacks.IndexedCallback
// and calls.ReplyAdapter): kind is the lambda's index, and the Dart reply is handed to target.
package replies;

import kotlin.jvm.functions.Function1;

public final class ReplyCallback {
    public final int kind;
    public final Object target;

    public ReplyCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void reply(Object answer) {
        ((Function1) target).invoke(answer);
    }
}
