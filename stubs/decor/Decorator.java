// Stand-in for a shrunk-build AndroidX/Material item decorator callback: told when an item is removed.
package decor;

public interface Decorator {
    void onItemRemoved(int index);
}
