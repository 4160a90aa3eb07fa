// Stand-in for AndroidX ProfileInstallerInitializer: the startup initializer that schedules the
// profile write (ReplyRunnable kind 2). No member of it is called.
package androidx.profileinstaller;

public final class ProfileInstallerInitializer {
}
