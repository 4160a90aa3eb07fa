// Stand-in for a shrunk-build holder class whose static int BatteryValueMapper reads.
package c2;

public final class ValueHolder {
    public static int value;
}
