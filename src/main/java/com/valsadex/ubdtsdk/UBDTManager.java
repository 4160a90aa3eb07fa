/*
 * Process-wide facade over one Ubdt object: each public method forwards its arguments to the
 * matching Ubdt call and returns nothing, so results come back only through the callback
 * interfaces.
 */
package com.valsadex.ubdtsdk;

import android.content.Context;

import com.valsadex.ubdtsdk.device.UBDTDeviceInfo;
import com.jni.Ubdt;

public class UBDTManager {

    Ubdt ubdt = new Ubdt();

    private UBDTManager() {}

    /**
     * The instance is created when the nested holder class is initialized, which the first call
     * here triggers.
     */
    public static UBDTManager getInstance() {
        return UBDTManagerHolder.instance;
    }

    public static class UBDTManagerHolder {
        public static UBDTManager instance = new UBDTManager();
    }

    public void initialize(Context context, UBDTDeviceStatusCallback callback) {
        ubdt.initUBDT(context, callback, ubdt);

    }

    public void getDeviceList(UBDTGetDeviceListCallback callback) {
        ubdt.getDeviceList(callback);
    }

    public void connectDevice(UBDTDeviceInfo deviceInfo, UBDTDeviceConnectCallback callback) {
        ubdt.connectDevice(deviceInfo,callback);
    }

    public void disconnect() {
        ubdt.disconnect();
    }


    public void isConnected(UBDTConnectStatusCallback callback) {
        ubdt.isConnected(callback);
    }


    public void sendSysExHex(byte[] hexData) {
        ubdt.sendSysExHex(hexData);
    }

    /**
     * Incoming data and send results share one callback type, registered through Ubdt's
     * setSendMsgCallback.
     */
    public void setReceiveListener(UBDTSendMsgCallback callback) {
        ubdt.setSendMsgCallback(callback);
    }

}
