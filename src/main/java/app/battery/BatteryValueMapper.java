package app.battery;

import c2.CodeHolder;
import c2.IndexHolder;
import c2.ValueHolder;

import e2.Payload;

import java.util.Arrays;

import n2.Mapper;

/**
 * One mapper type, with its behaviour fixed by kind at construction.
 */
public final class BatteryValueMapper implements Mapper {
    public final int kind;

    public BatteryValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // kind 0 formats a Byte as two uppercase hex digits. Negative bytes print as
                // unsigned, so (byte)-1 gives "FF" and 10 gives "0A".
                return String.format("%02X", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 1:
                // These kinds need a Payload argument, otherwise a ClassCastException is thrown.
                // They return null.
                Payload info = (Payload) obj;
                return null;
            case 2:
                Payload info2 = (Payload) obj;
                // Reading the static field makes sure the holder class is initialized.
                int value = ValueHolder.value;
                return null;
            case 3:
                Payload info3 = (Payload) obj;
                int code = CodeHolder.code;
                return null;
            default:
                Payload info4 = (Payload) obj;
                int index = IndexHolder.index;
                return null;
        }
    }
}
