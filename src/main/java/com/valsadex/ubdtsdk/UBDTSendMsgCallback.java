package com.valsadex.ubdtsdk;

/**
 * MIDI SysEx 收发回调
 */
public interface UBDTSendMsgCallback {

    /**
     * 收到设备发来的数据
     */
    void onMessageReceived(byte[] data);

    /** 发送结果 */
    void onMessageSent(boolean success);

    /** 发送失败原因 */
    void onError(String msg);
}
