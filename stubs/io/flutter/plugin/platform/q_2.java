// Stand-in for a shrunk Flutter engine platform helper (name q): g(flag) sets the flag the engine
// reads later.
package io.flutter.plugin.platform;

public final class q_2 {
    public boolean flag;

    public void g(boolean flag) {
        this.flag = flag;
    }
}
