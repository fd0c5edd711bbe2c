package garteto;

/**
 * One entry of the TLV data list a card read hands to CardReaderListener.onTlvData.
 */
public final class DeviceInfo {
    public String address;
    public String name;
}
