/*
 * Checks the battery model classes off-device: how BatteryProductInfo turns into the map sent to
 * Dart, that equality and hash follow every field including the nested infos, and how
 * BatteryValueMapper kind 0 prints a byte. product varies only the cycle, the cells and the
 * serial, so each inequality case changes exactly one field.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryModelTest {
    static BatteryProductInfo product(int cycle, List cells, String serial) {
        // The four empty texts after "PB-20" are the ones toMap must leave out.
        return new BatteryProductInfo(1, 2, 3, 4, new BatteryCapacityInfo(cycle, 20000, 19000, 18000, 95, 80),
                new BatteryPowerInfo(5000, 1200, 9000, 2000, 31, 1, cells), "PB-20", "", "", "", "", serial);
    }

    @Test
    public void toMapPutsFixedKeysFirstNestsInfosAndLeavesOutEmptyTexts() {
        List cells = Arrays.asList(3700, 3710);
        Map map = product(7, cells, "SN1").toMap();
        // Keys are compared as an ordered list, so toMap must keep insertion order, and no keys
        // may appear for the empty texts.
        assertEquals(Arrays.asList("specVersion", "firmwareVersion", "languageId", "chargeMode", "capacityInfo",
                "powerInfo", "productType", "serialNumber"), Arrays.asList(map.keySet().toArray()));
        assertEquals("PB-20", map.get("productType"));
        Map capacity = (Map) map.get("capacityInfo");
        assertEquals(Arrays.asList("cycle", "designCapacity", "chargeCapacity", "realCapacity", "lifeCapacity",
                "batterySoc"), Arrays.asList(capacity.keySet().toArray()));
        assertEquals(7, capacity.get("cycle"));
        Map power = (Map) map.get("powerInfo");
        assertEquals(31, power.get("temperature"));
        assertEquals(cells, power.get("cellsVoltage"));
    }

    @Test
    public void infosAreEqualWhenEveryFieldIs() {
        BatteryProductInfo a = product(7, Arrays.asList(3700), "SN1");
        BatteryProductInfo b = product(7, Arrays.asList(3700), "SN1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // An exact pinned value, so a change to how the hash is computed fails here even while
        // equal objects still hash alike.
        assertEquals(28629151, new BatteryCapacityInfo(1, 0, 0, 0, 0, 0).hashCode());
        assertNotEquals(a, product(8, Arrays.asList(3700), "SN1"));
        assertNotEquals(a, product(7, Arrays.asList(3701), "SN1"));
        assertNotEquals(a, product(7, Arrays.asList(3700), "SN2"));
    }

    @Test
    public void mapperKindZeroFormatsByteAsTwoHexDigits() {
        BatteryValueMapper mapper = new BatteryValueMapper(0);
        // The byte -1 must print as "FF", not as a sign-extended "FFFFFFFF", and 10 is padded to
        // "0A".
        assertEquals("FF", mapper.invoke((byte) -1));
        assertEquals("0A", mapper.invoke((byte) 10));
    }
}
