// Stand-in for AndroidX TypefaceCompat (shrunk-build name): the static implementation it picks.
package support;

import compat.TypefaceImpl;

public final class TypefaceFactory {
    public static final TypefaceImpl impl = new TypefaceImpl();

    private TypefaceFactory() {
    }
}
