package com.paxsz.calderio.model;

/**
 * Stand-in for the PAX CaldeRio SDK DataModel, which is not available: only the kind of data
 * (transaction or configuration) that TLV calls name.
 */
public class DataModel {

    public enum DataType {
        TRANSACTION_DATA,
        CONFIGURATION_DATA
    }
}
