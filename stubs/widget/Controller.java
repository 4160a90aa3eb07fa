// Stand-in for a shrunk-build AndroidX/Material widget controller callback: told when the selected
// index changes.
package widget;

public interface Controller {
    void onIndexChanged(int index);
}
