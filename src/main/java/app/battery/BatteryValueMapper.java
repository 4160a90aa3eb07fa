package app.battery;

import c2.CodeHolder;
import c2.IndexHolder;
import c2.ValueHolder;

import kotlin.Result;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

/**
 * One mapper type, with its behaviour fixed by kind at construction.
 */
public final class BatteryValueMapper implements Function1 {
    public final int kind;

    public BatteryValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // kind 0 formats a Byte as two uppercase hex digits. Negative bytes print as
                // unsigned, so (byte)-1 gives "FF" and 10 gives "0A".
                return String.format("%02X", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 1:
                // These kinds need a Result argument, otherwise a ClassCastException is thrown.
                // They return null.
                Result info = (Result) obj;
                return null;
            case 2:
                Result info2 = (Result) obj;
                // Reading the static field makes sure the holder class is initialized.
                int value = ValueHolder.value;
                return null;
            case 3:
                Result info3 = (Result) obj;
                int code = CodeHolder.code;
                return null;
            default:
                Result info4 = (Result) obj;
                int index = IndexHolder.index;
                return null;
        }
    }
}
