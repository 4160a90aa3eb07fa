/*
 * Immutable snapshot of battery power readings: six integer measurements plus a list of per-cell
 * voltages. Equality, hashing and the text form are built from all seven fields. The list
 * reference is stored as passed in, so later changes to that list also change what equals,
 * hashCode and toString see.
 */
package app.battery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryPowerInfo {
    public final int voltage;
    public final int current;
    public final int portVoltage;
    public final int portCurrent;
    public final int temperature;
    public final int chargeState;
    /**
     * The constructor keeps the caller's list reference, and hashCode calls the list's hashCode,
     * so the list must not be null when an instance is hashed.
     */
    public final List cellsVoltage;

    public BatteryPowerInfo(int voltage, int current, int portVoltage, int portCurrent, int temperature, int chargeState, List cellsVoltage) {
        this.voltage = voltage;
        this.current = current;
        this.portVoltage = portVoltage;
        this.portCurrent = portCurrent;
        this.temperature = temperature;
        this.chargeState = chargeState;
        this.cellsVoltage = cellsVoltage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BatteryPowerInfo)) return false;
        BatteryPowerInfo batteryPowerInfo = (BatteryPowerInfo) obj;
        if (this.voltage != batteryPowerInfo.voltage) return false;
        if (this.current != batteryPowerInfo.current) return false;
        if (this.portVoltage != batteryPowerInfo.portVoltage) return false;
        if (this.portCurrent != batteryPowerInfo.portCurrent) return false;
        if (this.temperature != batteryPowerInfo.temperature) return false;
        if (this.chargeState != batteryPowerInfo.chargeState) return false;
        // The list is compared with Intrinsics.areEqual, after all int fields.
        return Intrinsics.areEqual(this.cellsVoltage, batteryPowerInfo.cellsVoltage);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based fold in the same field order as equals: voltage first and the
        // list's own hash last. Equal lists give equal hashes, which keeps hashCode consistent
        // with equals.
        return this.cellsVoltage.hashCode() + ((Integer.hashCode(this.chargeState) + ((Integer.hashCode(this.temperature) + ((Integer.hashCode(this.portCurrent) + ((Integer.hashCode(this.portVoltage) + ((Integer.hashCode(this.current) + (Integer.hashCode(this.voltage) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BatteryPowerInfo(voltage=" + this.voltage + ", current=" + this.current + ", portVoltage=" + this.portVoltage + ", portCurrent=" + this.portCurrent + ", temperature=" + this.temperature + ", chargeState=" + this.chargeState + ", cellsVoltage=" + this.cellsVoltage + ")";
    }
}
