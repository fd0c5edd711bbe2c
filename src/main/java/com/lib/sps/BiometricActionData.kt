package com.lib.sps

/**
 * Class to hold biometric action and related data.
 */
class BiometricActionData(
    var action: String,
    var packageName: String,
    var pidOptXML: String,
    var isError: Boolean,
    var errorMessage: String
)
