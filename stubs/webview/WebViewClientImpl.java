// Stand-in for webview_flutter's WebViewClientImpl: a WebViewClient whose events go to Dart through
// its proxy API (CallbackRunner kinds 2 and 3).
package webview;

import android.webkit.WebViewClient;

public final class WebViewClientImpl extends WebViewClient {
    public final WebViewClientProxyApi proxyApi;

    public WebViewClientImpl(WebViewClientProxyApi proxyApi) {
        this.proxyApi = proxyApi;
    }
}
