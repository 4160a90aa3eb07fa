// Stand-in for a shrunk-build holder class whose static int BatteryValueMapper reads.
package c2;

public final class IndexHolder {
    public static int index;
}
