// Stand-in for AndroidX FragmentManager; only its type is used.
package Y;

public class ScreenManager {
}
