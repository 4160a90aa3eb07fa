package com.valsadex.ubdtsdk;

/**
 * Receives the connection state through this callback; UBDTManager.isConnected returns nothing
 * itself.
 */
public interface UBDTConnectStatusCallback {
    /**
     * @param isConnect true 已连接，false 未连接
     */
    void isConnect(boolean isConnect);
}
