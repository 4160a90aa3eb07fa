// Stand-in for webview_flutter's JavaScriptChannel: the API its posted messages go through
// (ReplyRunnable kind 3).
package webview;

public final class JavaScriptChannel {
    public final ChannelApi api;

    public JavaScriptChannel(ChannelApi api) {
        this.api = api;
    }
}
