// Stand-in (Robolectric shadow) that puts back the framework's own tag connection: it replaces
// Robolectric's flag-only BasicTagTechnology shadow, so connect, close and isConnected run
// android.nfc.tech.BasicTagTechnology's code against the tag's service (TagDevice).
package nfc;

import org.robolectric.annotation.Implements;

@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class TagConnectionShadow {
}
