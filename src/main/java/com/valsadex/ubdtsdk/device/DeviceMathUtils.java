/*
 * Maps the host app's package name to a Factory constant and derives device-matching rules from
 * it. getFactoryForPackage does the lookup by exact string comparison. getDeviceMatchForPackage
 * returns the name pairs accepted for that factory, and checkProtocol tells whether a device's two
 * protocol strings are allowed. Both rule methods repeat the lookup on every call, so an unlisted
 * or null package falls into their default paths.
 */
package com.valsadex.ubdtsdk.device;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备匹配
 */
public class DeviceMathUtils {

    public enum Factory {
        Valsadex, Beisi, Ugreen, Diansi, Anker, Momax, Zxw
    }

    public static final Factory cUseFactory = Factory.Valsadex;


    /**
     * Returns false to exclude a device. Ugreen and Anker packages are always excluded. Beisi and
     * Valsadex packages are excluded only when either protocol string equals their blocked name.
     * Packages with no known factory (null) return true.
     */
    public static boolean checkProtocol(String packageName, String protocolBackifi, String protocolBluetooth) {
        Factory factory = getFactoryForPackage(packageName);
        // The literal's equals is called, so null protocol strings never trigger exclusion; a null
        // factory and factories not tested below fall through to true.
        if (factory == Factory.Ugreen || factory == Factory.Anker) {
            return false;
        } else if (factory == Factory.Beisi) {
            if ("Baseus Charging Device".equals(protocolBackifi)
                    || "Baseus Charging Device".equals(protocolBluetooth)) {
                return false;
            }
        } else if (factory == Factory.Valsadex) {
            if ("supercharging".equals(protocolBackifi)
                    || "supercharging".equals(protocolBluetooth)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 当前应用包名针对对应的协议约束
     *
     * @param packageName 应用包名
     */
    public static List<DeviceMathBean> getDeviceMatchForPackage(String packageName) {
        // A new mutable list is built on every call, so a caller may change it without affecting
        // later calls.
        List<DeviceMathBean> list = new ArrayList<>();
        Factory factory = getFactoryForPackage(packageName);
        // Exactly one branch runs: the first two factories get a single pair, the next gets two
        // and the next three.
        if (factory == Factory.Ugreen) {
            list.add(new DeviceMathBean("UGREEN", "PB"));
        } else if (factory == Factory.Anker) {
            list.add(new DeviceMathBean("Anker", "Charging Device"));
        } else if (factory == Factory.Beisi) {
            list.add(new DeviceMathBean("superbattery", "superbattery"));

            list.add(new DeviceMathBean("Baseus Charging Device", "Baseus Charging Device"));
        } else if (factory == Factory.Valsadex) {
            // Valsadex accepts three names.
            list.add(new DeviceMathBean("superbattery", "superbattery"));

            list.add(new DeviceMathBean("iPower Bank", "iPower Bank"));

            list.add(new DeviceMathBean("supercharging", "supercharging"));
        } else {
            // The default covers a null lookup and every factory without its own branch, giving
            // the two shared names without the third.
            list.add(new DeviceMathBean("superbattery", "superbattery"));

            list.add(new DeviceMathBean("iPower Bank", "iPower Bank"));
        }
        return list;
    }

    public static Factory getFactoryForPackage(String packageName) {
        // Matching is exact and case-sensitive with no trimming; a null packageName matches
        // nothing and ends in null.
        if ("com.baseus.intelligent".equals(packageName) || "www.baseus.com.BaseusAPPTest".equals(packageName)) {
            return Factory.Beisi;
        } else if ("com.ugreen.iot.connect".equals(packageName) || "com.ugreen.iot.cmdtest".equals(packageName) || "com.ugreen.aiot.connect".equals(packageName)) {
            return Factory.Ugreen;
        } else if ("com.anker.charging".equals(packageName)) {
            return Factory.Anker;
        } else if ("com.zeqisz.diansi".equals(packageName)) {
            return Factory.Diansi;
        } else if ("com.momax.rechargehub".equals(packageName)) {
            return Factory.Momax;
        } else if ("net.loowoko.pinqiu".equals(packageName)) {
            return Factory.Zxw;
        } else if ("com.zalvatec.powerbank".equals(packageName)) {
            return Factory.Valsadex;
        }
        // Null marks an unknown package; both callers treat it like the factories they do not test
        // for.
        return null;
    }
}
