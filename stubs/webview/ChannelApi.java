// Stand-in for webview_flutter's JavaScriptChannel proxy API: its registrar.
package webview;

import plugin.ProxyApiRegistrar;

public final class ChannelApi {
    public final ProxyApiRegistrar registrar;

    public ChannelApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
