// Stand-in for Chromium's support_lib_boundary WebViewProviderFactoryBoundaryInterface (the members
// called; the statics and the converter come back as InvocationHandlers, as in androidx.webkit).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
