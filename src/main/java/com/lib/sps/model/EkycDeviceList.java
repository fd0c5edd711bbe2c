package com.lib.sps.model;

/**
 * One biometric device offered for eKYC; the drop-down shows its name.
 */
public class EkycDeviceList {

    public String deviceName;
}
