/*
 * Holds a name and vendor pair; both fields start null, and this class never sets them.
 */
package midi;

public final class DeviceNames {
    public String name;
    public String vendor;
}
