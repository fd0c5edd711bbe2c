package com.paxsz.calderio.model;

/**
 * Stand-in for the PAX CaldeRio SDK TLVDataObject, which is not available: one tag and its value.
 */
public class TLVDataObject {
    private final byte[] tag;
    private final byte[] value;

    public TLVDataObject(byte[] tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public byte[] getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }
}
