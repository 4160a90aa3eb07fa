package com.valsadex.ubdtsdk;

import com.valsadex.ubdtsdk.device.UBDTDeviceInfo;

/**
 * Passed to UBDTManager.connectDevice to report connect success, connect failure and later
 * disconnects.
 */
public interface UBDTDeviceConnectCallback {
    /**
     * 设备已连接
     * @param deviceInfo 设备信息
     */
    void onDeviceConnected(UBDTDeviceInfo deviceInfo);

    /**
     * 设备连接失败
     * @param msg 失败原因
     */
    void onConnectError(String msg);

    /**
     * 设备断开
     */
    void onDeviceDisconnected();

}
