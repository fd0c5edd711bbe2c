/*
 * Twelve outcome constants with no stored codes; only their declaration order distinguishes them
 * beyond name.
 */
package garteto;

public enum ErrorCode {
    NOERROR,
    CMDNOTSUPPORT,
    PARAMSERR,
    DATALENERR,
    PARSEDATAERR,
    LRCDATAERR,
    OTHERERR,
    TIMEOUT,
    STATUS,
    CONNFAIL,
    CONNDISCONNECT,
    CANCEL;
}
