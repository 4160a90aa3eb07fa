/*
 * Plain mutable holder for one MIDI device's description, filled by Utils.converBean from an
 * Android MidiDeviceInfo and passed to the SDK callbacks. Fields are public and also exposed
 * through getters and setters, so both paths change the same values, and nothing is validated.
 */
package com.valsadex.ubdtsdk.device;

public class UBDTDeviceInfo {
    public String manufacturer;//厂商
    public String product; //产品
    public int  inputPorts;// MIDI输入端口数量
    public int outputPorts;// MIDI输出端口数量
    public int type;// MIDI设备类型常量值, 如TYPE_USB

    public int getInputPorts() {
        return inputPorts;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getOutputPorts() {
        return outputPorts;
    }

    public String getProduct() {
        return product;
    }

    public int getType() {
        return type;
    }

    public void setInputPorts(int inputPorts) {
        this.inputPorts = inputPorts;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOutputPorts(int outputPorts) {
        this.outputPorts = outputPorts;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setType(int type) {
        this.type = type;
    }
}
