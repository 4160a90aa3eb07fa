package com.valsadex.ubdtsdk.device;

/**
 * One accepted device: the manufacturer and product names it must show.
 */
public class DeviceMathBean {
    public final String manufacturer;
    public final String product;

    public DeviceMathBean(String manufacturer, String product) {
        this.manufacturer = manufacturer;
        this.product = product;
    }
}
