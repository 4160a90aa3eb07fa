// Stand-in for Flutter's MethodCall: a method name and its arguments.
package calls;

import java.util.Map;

public final class CallInfo {
    public final Object method;
    public final Object arguments;

    public CallInfo(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** One named argument of a map of arguments, or null. */
    public Object argument(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
