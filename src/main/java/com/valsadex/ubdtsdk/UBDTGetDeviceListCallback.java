/*
 * Receives the device list requested through UBDTManager.getDeviceList as UBDTDeviceInfo entries.
 */
package com.valsadex.ubdtsdk;

import com.valsadex.ubdtsdk.device.UBDTDeviceInfo;

import java.util.List;

public interface UBDTGetDeviceListCallback {
    /** 返回当前 MIDI 设备列表 */
    void onDeviceList(List<UBDTDeviceInfo> deviceList);
}
