// Stand-in for AndroidX ViewCompat's reflected View field (read, never used, by the shrunk code).
package J;

import java.lang.reflect.Field;

public final class ViewReflection {
    public static Field field;
}
