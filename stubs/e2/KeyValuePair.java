// Stand-in for Kotlin's Pair under the shrunk build's name.
package e2;

public final class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
