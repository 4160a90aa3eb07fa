// Stand-in for Kotlin's MapsKt (mapOf, mapCapacity, putAll) under the shrunk build's names.
package f2;

import e2.KeyValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    public static LinkedHashMap mapOf(KeyValuePair... pairs) {
        LinkedHashMap map = new LinkedHashMap(capacityFor(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static int capacityFor(int size) {
        return MapsKt.mapCapacity(size);
    }

    public static void putAll(Map map, KeyValuePair[] pairs) {
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
