/*
 * Immutable carrier for one decoded power-bank status packet: the constructor takes every value by
 * position and stores each, unchecked and unconverted, in the public final field of the same name.
 * Many neighbouring parameters share the type int or String, so swapping two of them still
 * compiles, and callers must keep the declared order.
 */
package device;

import java.util.List;

/**
 * One status packet of the power bank (type 1), in the order MidiConnection.parseSysEx reads it.
 */
public final class BatteryInfoPacket {
    public final int productCode;
    public final int productRevision;
    /**
     * The two versions are the only short fields, so a caller holding an int must narrow it before
     * passing it.
     */
    public final short hardwareVersion;
    public final short firmwareVersion;
    public final int designCapacity;
    public final int fullChargeCapacity;
    public final int remainingCapacity;
    public final int cycleCount;
    public final int stateOfHealth;
    public final int stateOfCharge;
    public final int voltage;
    public final int current;
    public final int power;
    public final int temperature;
    public final int chargeStatus;
    public final int dischargeStatus;
    /**
     * A raw List, so nothing checks what it holds; the constructor keeps the caller's list itself,
     * not a copy, so later changes to that list show through this field.
     */
    public final List cellVoltages;
    /**
     * Texts are stored as passed, so null or "" reaches readers unchanged.
     */
    public final String serialNumber;
    public final String modelName;
    public final String manufacturer;
    public final String manufactureDate;
    public final String deviceName;
    public final String softwareVersion;

    public BatteryInfoPacket(int productCode, int productRevision, short hardwareVersion, short firmwareVersion, int designCapacity, int fullChargeCapacity, int remainingCapacity, int cycleCount, int stateOfHealth, int stateOfCharge, int voltage, int current, int power, int temperature, int chargeStatus, int dischargeStatus, List cellVoltages, String serialNumber, String modelName, String manufacturer, String manufactureDate, String deviceName, String softwareVersion) {
        this.productCode = productCode;
        this.productRevision = productRevision;
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.designCapacity = designCapacity;
        this.fullChargeCapacity = fullChargeCapacity;
        this.remainingCapacity = remainingCapacity;
        this.cycleCount = cycleCount;
        this.stateOfHealth = stateOfHealth;
        this.stateOfCharge = stateOfCharge;
        this.voltage = voltage;
        this.current = current;
        this.power = power;
        this.temperature = temperature;
        this.chargeStatus = chargeStatus;
        this.dischargeStatus = dischargeStatus;
        this.cellVoltages = cellVoltages;
        this.serialNumber = serialNumber;
        this.modelName = modelName;
        this.manufacturer = manufacturer;
        this.manufactureDate = manufactureDate;
        this.deviceName = deviceName;
        this.softwareVersion = softwareVersion;
    }
}
