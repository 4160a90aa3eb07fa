// Stand-in for webview_flutter's PigeonFinalizationListener: holds the instance-manager API that
// tells Dart an instance was finalized.
package bridge;

public final class FinalizationHolder {
    public final Object api;

    public FinalizationHolder(Object api) {
        this.api = api;
    }
}
