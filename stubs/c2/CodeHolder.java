// Stand-in for a shrunk-build holder class whose static int BatteryValueMapper reads.
package c2;

public final class CodeHolder {
    public static int code;
}
