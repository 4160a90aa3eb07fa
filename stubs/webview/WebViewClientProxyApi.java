// Stand-in for webview_flutter's WebViewClient proxy API: its registrar.
package webview;

import plugin.ProxyApiRegistrar;

public final class WebViewClientProxyApi {
    public final ProxyApiRegistrar registrar;

    public WebViewClientProxyApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
