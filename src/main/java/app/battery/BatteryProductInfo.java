/*
 * Immutable record of a battery's identity, settings and current readings, grouping four integer
 * settings, the nested capacity and power snapshots, and six text fields. toMap turns it into an
 * ordered key-value map with the nested snapshots as sub-maps, for callers that need a generic map
 * form. equals and hashCode cover every field and delegate to the nested objects' own equals and
 * hashCode, so two records are equal only when their nested snapshots are equal too.
 */
package app.battery;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryProductInfo {
    public final int specVersion;
    public final int firmwareVersion;
    public final int languageId;
    public final int chargeMode;
    /**
     * Must be non-null, as must powerInfo: toMap reads their fields directly and hashCode calls
     * their hashCode.
     */
    public final BatteryCapacityInfo capacityInfo;
    public final BatteryPowerInfo powerInfo;
    /**
     * All six text fields must be non-null, because toMap calls length() and hashCode calls
     * hashCode() on each. An empty string is the value toMap treats as absent.
     */
    public final String productType;
    public final String brandInfo;
    public final String batteryFactoryInfo;
    public final String produceFactoryInfo;
    public final String produceDateInfo;
    public final String serialNumber;

    public BatteryProductInfo(int specVersion, int firmwareVersion, int languageId, int chargeMode, BatteryCapacityInfo capacityInfo, BatteryPowerInfo powerInfo, String productType, String brandInfo, String batteryFactoryInfo, String produceFactoryInfo, String produceDateInfo, String serialNumber) {
        this.specVersion = specVersion;
        this.firmwareVersion = firmwareVersion;
        this.languageId = languageId;
        this.chargeMode = chargeMode;
        this.capacityInfo = capacityInfo;
        this.powerInfo = powerInfo;
        this.productType = productType;
        this.brandInfo = brandInfo;
        this.batteryFactoryInfo = batteryFactoryInfo;
        this.produceFactoryInfo = produceFactoryInfo;
        this.produceDateInfo = produceDateInfo;
        this.serialNumber = serialNumber;
    }

    /**
     * Builds the map in a fixed key order: the four integer settings, then capacityInfo and
     * powerInfo as nested maps, then only the non-empty text fields. For example, with productType
     * empty and every other text field set, the result has eleven entries and no productType key.
     */
    public final LinkedHashMap toMap() {
        // Holds exactly the six entries that are always present; the ints are boxed into the
        // pairs.
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("specVersion", this.specVersion);
        pairs[1] = new Pair("firmwareVersion", this.firmwareVersion);
        pairs[2] = new Pair("languageId", this.languageId);
        pairs[3] = new Pair("chargeMode", this.chargeMode);

        Pair[] capacityPairs = new Pair[6];
        BatteryCapacityInfo capacity = this.capacityInfo;
        capacityPairs[0] = new Pair("cycle", capacity.cycle);
        capacityPairs[1] = new Pair("designCapacity", capacity.designCapacity);
        capacityPairs[2] = new Pair("chargeCapacity", capacity.chargeCapacity);
        capacityPairs[3] = new Pair("realCapacity", capacity.realCapacity);
        capacityPairs[4] = new Pair("lifeCapacity", capacity.lifeCapacity);
        capacityPairs[5] = new Pair("batterySoc", capacity.batterySoc);
        // The nested map keeps the order in which the pairs are listed, with cycle first.
        pairs[4] = new Pair("capacityInfo", MapsKt.mapOf(capacityPairs));

        Pair[] powerPairs = new Pair[7];
        BatteryPowerInfo power = this.powerInfo;
        powerPairs[0] = new Pair("voltage", power.voltage);
        powerPairs[1] = new Pair("current", power.current);
        powerPairs[2] = new Pair("portVoltage", power.portVoltage);
        powerPairs[3] = new Pair("portCurrent", power.portCurrent);
        powerPairs[4] = new Pair("temperature", power.temperature);
        powerPairs[5] = new Pair("chargeState", power.chargeState);
        // The cell list goes in as the same list object that powerInfo holds, so the map and
        // powerInfo share it.
        powerPairs[6] = new Pair("cellsVoltage", power.cellsVoltage);
        pairs[5] = new Pair("powerInfo", MapsKt.mapOf(powerPairs));

        // Sized for the six fixed entries; text fields added below can make it grow. putAll keeps
        // the array order, so the six fixed keys always come first.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(6));
        MapsKt.putAll(linkedHashMap, pairs);

        // Text fields are only included when they carry a value.
        if (this.productType.length() > 0) {
            linkedHashMap.put("productType", this.productType);
        }
        if (this.brandInfo.length() > 0) {
            linkedHashMap.put("brandInfo", this.brandInfo);
        }
        if (this.batteryFactoryInfo.length() > 0) {
            linkedHashMap.put("batteryFactoryInfo", this.batteryFactoryInfo);
        }
        if (this.produceFactoryInfo.length() > 0) {
            linkedHashMap.put("produceFactoryInfo", this.produceFactoryInfo);
        }
        if (this.produceDateInfo.length() > 0) {
            linkedHashMap.put("produceDateInfo", this.produceDateInfo);
        }
        if (this.serialNumber.length() > 0) {
            linkedHashMap.put("serialNumber", this.serialNumber);
        }
        return linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BatteryProductInfo)) return false;
        BatteryProductInfo batteryProductInfo = (BatteryProductInfo) obj;
        if (this.specVersion != batteryProductInfo.specVersion) return false;
        if (this.firmwareVersion != batteryProductInfo.firmwareVersion) return false;
        if (this.languageId != batteryProductInfo.languageId) return false;
        if (this.chargeMode != batteryProductInfo.chargeMode) return false;
        // Nested snapshots are compared with their own equals through Intrinsics.areEqual, which
        // also treats two nulls as equal.
        if (!Intrinsics.areEqual(this.capacityInfo, batteryProductInfo.capacityInfo)) return false;
        if (!Intrinsics.areEqual(this.powerInfo, batteryProductInfo.powerInfo)) return false;
        if (!Intrinsics.areEqual(this.productType, batteryProductInfo.productType)) return false;
        if (!Intrinsics.areEqual(this.brandInfo, batteryProductInfo.brandInfo)) return false;
        if (!Intrinsics.areEqual(this.batteryFactoryInfo, batteryProductInfo.batteryFactoryInfo)) return false;
        if (!Intrinsics.areEqual(this.produceFactoryInfo, batteryProductInfo.produceFactoryInfo)) return false;
        if (!Intrinsics.areEqual(this.produceDateInfo, batteryProductInfo.produceDateInfo)) return false;
        return Intrinsics.areEqual(this.serialNumber, batteryProductInfo.serialNumber);
    }

    @Override
    public final int hashCode() {
        // Uses the same h = h*31 + next fold as the snapshot classes, starting at specVersion and
        // ending with serialNumber. It mixes in the nested hashCode values, so it agrees with
        // equals.
        return this.serialNumber.hashCode() + ((this.produceDateInfo.hashCode() + ((this.produceFactoryInfo.hashCode() + ((this.batteryFactoryInfo.hashCode() + ((this.brandInfo.hashCode() + ((this.productType.hashCode() + ((this.powerInfo.hashCode() + ((this.capacityInfo.hashCode() + ((Integer.hashCode(this.chargeMode) + ((Integer.hashCode(this.languageId) + ((Integer.hashCode(this.firmwareVersion) + (Integer.hashCode(this.specVersion) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BatteryProductInfo(specVersion=" + this.specVersion + ", firmwareVersion=" + this.firmwareVersion + ", languageId=" + this.languageId + ", chargeMode=" + this.chargeMode + ", capacityInfo=" + this.capacityInfo + ", powerInfo=" + this.powerInfo + ", productType=" + this.productType + ", brandInfo=" + this.brandInfo + ", batteryFactoryInfo=" + this.batteryFactoryInfo + ", produceFactoryInfo=" + this.produceFactoryInfo + ", produceDateInfo=" + this.produceDateInfo + ", serialNumber=" + this.serialNumber + ")";
    }
}
