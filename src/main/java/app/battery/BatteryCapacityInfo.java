/*
 * Immutable holder for six integer battery capacity readings. Equality, hashing and the text form
 * are all computed from the same six fields in the same order, so two instances with equal fields
 * compare equal, hash alike and print alike.
 */
package app.battery;

public final class BatteryCapacityInfo {
    public final int cycle;
    public final int designCapacity;
    public final int chargeCapacity;
    public final int realCapacity;
    public final int lifeCapacity;
    public final int batterySoc;

    public BatteryCapacityInfo(int cycle, int designCapacity, int chargeCapacity, int realCapacity, int lifeCapacity, int batterySoc) {
        this.cycle = cycle;
        this.designCapacity = designCapacity;
        this.chargeCapacity = chargeCapacity;
        this.realCapacity = realCapacity;
        this.lifeCapacity = lifeCapacity;
        this.batterySoc = batterySoc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // A null argument fails instanceof and is reported unequal. Otherwise fields are checked
        // one by one and the first mismatch returns false.
        if (!(obj instanceof BatteryCapacityInfo)) return false;
        BatteryCapacityInfo batteryCapacityInfo = (BatteryCapacityInfo) obj;
        if (this.cycle != batteryCapacityInfo.cycle) return false;
        if (this.designCapacity != batteryCapacityInfo.designCapacity) return false;
        if (this.chargeCapacity != batteryCapacityInfo.chargeCapacity) return false;
        if (this.realCapacity != batteryCapacityInfo.realCapacity) return false;
        if (this.lifeCapacity != batteryCapacityInfo.lifeCapacity) return false;
        return this.batterySoc == batteryCapacityInfo.batterySoc;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as h = h*31 + next, starting from cycle. For example, cycle=1,
        // designCapacity=2 and the rest 0 give 1*31^5 + 2*31^4 = 30476193. Larger values wrap
        // around in int arithmetic.
        return Integer.hashCode(this.batterySoc) + ((Integer.hashCode(this.lifeCapacity) + ((Integer.hashCode(this.realCapacity) + ((Integer.hashCode(this.chargeCapacity) + ((Integer.hashCode(this.designCapacity) + (Integer.hashCode(this.cycle) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BatteryCapacityInfo(cycle=" + this.cycle + ", designCapacity=" + this.designCapacity + ", chargeCapacity=" + this.chargeCapacity + ", realCapacity=" + this.realCapacity + ", lifeCapacity=" + this.lifeCapacity + ", batterySoc=" + this.batterySoc + ")";
    }
}
