package com.valsadex.ubdtsdk;

import com.valsadex.ubdtsdk.device.UBDTDeviceInfo;

/**
 * Registered through UBDTManager.initialize for plug-in and removal events and for initialization
 * failure.
 */
public interface UBDTDeviceStatusCallback {

    /**
     * 设备已插入
     * @param deviceInfo 设备信息
     */
    void  onDeviceInput(UBDTDeviceInfo deviceInfo);

    /**
     * 设备已拔出
     * @param deviceInfo 设备信息
     */
    void onDeviceOutput(UBDTDeviceInfo deviceInfo);

    /** 初始化失败 */
    void onInitError(String msg);
}
