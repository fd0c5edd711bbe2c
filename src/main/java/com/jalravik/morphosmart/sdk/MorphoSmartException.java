/*
 * Unchecked exception that carries two separate texts: the usual message and cause, passed to the
 * superclass, and a fixed description chosen from an integer device status code. Only the
 * three-argument coded constructor fills that description. It maps the code through a switch and
 * stores the result in a per-instance field, which getErrorMessage returns. The other constructors
 * mirror the standard RuntimeException ones and leave the description empty, so callers that need
 * the code text must build the exception with the code.
 */
package com.jalravik.morphosmart.sdk;

public class MorphoSmartException extends RuntimeException {
    /**
     * Fixed serialization version for this exception class.
     */
    private static final long serialVersionUID = 1;
    /**
     * Held per instance, so each exception keeps its own text. Only the coded constructor sets it,
     * and the other constructors leave it empty.
     */
    private String error_msg = "";

    /**
     * Leaves both texts unset: getMessage returns null here, while getErrorMessage returns the
     * empty string.
     */
    public MorphoSmartException() {

    }

    /**
     * Sets only the superclass message; getErrorMessage still returns the empty string, since no
     * code is given.
     */
    public MorphoSmartException(String message) {
        super(message);

    }

    /**
     * Message and cause go to the superclass, and the code description stays empty.
     */
    public MorphoSmartException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message and cause go to the superclass unchanged, and the code only selects the separate
     * description, so getMessage and getErrorMessage can return different text. Zero maps to a
     * no-error text. Any code without a case, including every positive value, reaches the default
     * branch.
     */
    public MorphoSmartException(int nErrorCode, String message, Throwable cause) {
        super(message, cause);
        // Starts empty, but every branch of the switch below assigns it, so the field never keeps
        // this empty value once this constructor finishes.
        String strMessage = "";

        // Each case assigns one fixed sentence and then breaks; without the break, control would
        // fall into the next case and overwrite the text.
        switch (nErrorCode) {
            // Cases are listed from the most negative code toward zero; the order only aids
            // reading, since a switch picks its case by value, not by position.
            case -110:
                strMessage = "A connected device to the Android service has been lost, this can occur when the Android OS goes to sleep or device detached.";
                break;
            case -99:
                strMessage = "Could not grant permissions to USB";
                break;
            case -97:
                strMessage = "USB permission denied.";
                break;
            case -96:
                strMessage = "Resume Connexion Already Started.";
                break;
            case -95:
                strMessage = "Cannot connect biometrics device. USB Permission denied.";
                break;
            case -94:
                strMessage = "Integer initialization error, you must initialize the Integer object with new Integer(0).";
                break;
            case -93:
                strMessage = "Long initialization error, you must initialize the Long object with new Long(0).";
                break;
            case -76:
                strMessage = "User area data is not empty";
                break;
            case -75:
                strMessage = "The finger is invalid.";
                break;
            case -74:
                strMessage = "The finger can be too shiny or too much external light.";
                break;
            case -73:
                strMessage = "The finger moved during acquisition or removed earlier.";
                break;
            case -64:
                strMessage = "A required license is missing.";
                break;
            case -63:
                strMessage = "Misplaced or withdrawn finger has been detected during acquisition (MorphoSmart FINGER VP only).";
                break;
            case -62:
                strMessage = "Security level mismatch: attempt to match fingerprint template in high security level (MorphoSmart FINGER VP only).";
                break;
            case -61:
                strMessage = "ILV_OTP_ENROLL_USER Locked.";
                break;
            case -60:
                strMessage = "ILV_OTP_SET_PARAMETERS  Locked.";
                break;
            case -59:
                strMessage = "ILV_OTP_GENERATE Locked.";
                break;
            case -58:
                strMessage = "The device is not locked.";
                break;
            case -57:
                strMessage = "The device is locked.";
                break;
            case -56:
                strMessage = "Enrollment needed before generating OTP.";
                break;
            // Two codes share one text through stacked case labels, so both -55 and -8 yield the
            // same authentication-or-identification sentence.
            case -55:
            case -8:
                strMessage = "Authentication or Identification failed.";
                break;
            case -54:
                strMessage = "No more OTP available (sequence number = 0).";
                break;
            case -53:
                strMessage = "Identification failed.";
                break;
            case -52:
                strMessage = "Enrollment failed.";
                break;
            case -51:
                strMessage = "User is not allowed to be reenrolled.";
                break;
            case -50:
                strMessage = "Code pin is needed : it is the first enrollment.";
                break;
            case -49:
                strMessage = "No parameter has been initialized.";
                break;
            case -48:
                strMessage = "The Morpho MorphoSmart Service Provider Usb Server is stopped or not installed.";
                break;
            case -47:
                strMessage = "The finger can be too moist or the scanner is wet.";
                break;
            case -46:
                strMessage = "False Finger Detected.";
                break;
            case -45:
                strMessage = "The X984 certificate identity size is different to 20 octets (SHA_1 size).";
                break;
            case -44:
                strMessage = "The certificate identity is not the same than the X984 certificate identity.";
                break;
            case -43:
                strMessage = "The certificate is not valid.";
                break;
            case -42:
                strMessage = "The specified Usb device is not plugged.";
                break;
            case -41:
                strMessage = "The class has been destroyed.";
                break;
            case -40:
                strMessage = "The MSO has not the certificate necessary to verify the signature.";
                break;
            case -39:
                strMessage = "Security error.";
                break;
            case -38:
                strMessage = "The Compression is not valid.";
                break;
            case -37:
                strMessage = "The communication callback functions returns error between -10000 and -10499.";
                break;
            case -36:
                strMessage = "You have to call C_MORPHO_Database::DbQueryFirst to initialize the querry.";
                break;
            case -35:
                strMessage = "This element is already present in the list.";
                break;
            case -34:
                strMessage = "Serial COM has not been opened.";
                break;
            case -33:
                strMessage = "User is not found.";
                break;
            case -32:
                strMessage = "Additional field name length is more than MORPHO_FIELD_NAME_LEN.";
                break;
            case -31:
                strMessage = "The user data are not valid.";
                break;
            case -30:
                strMessage = "UserID is not valid.";
                break;
            case -29:
                strMessage = "The number of the additional field is more than 128.";
                break;
            case -28:
                strMessage = "User gave twice the same finger.";
                break;
            case -27:
                strMessage = "Invalid PK format.";
                break;
            case -26:
                strMessage = "Command has been aborted.";
                break;
            case -25:
                strMessage = "Templates with differents formats are mixed.";
                break;
            case -24:
                strMessage = "There are too many fields.";
                break;
            case -23:
                strMessage = "There are too many templates.";
                break;
            case -22:
                strMessage = "Class has been corrupted.";
                break;
            case -21:
                strMessage = "Field does not exist.";
                break;
            case -20:
                strMessage = "No templates have been registered.";
                break;
            case -19:
                strMessage = "No response after defined time.";
                break;
            case -18:
                strMessage = "Command not yet implemented in this release.";
                break;
            case -17:
                strMessage = "The template is not valid.";
                break;
            case -16:
                strMessage = "Database object has been instanciated without C_MORPHO_Device::GetDatabase.";
                break;
            case -15:
                strMessage = "User object has been instanciated without C_MORPHO_Database::GetUser.";
                break;
            case -14:
                strMessage = "The specified base already exist.";
                break;
            case -13:
                strMessage = "The specified base does not exist.";
                break;
            case -12:
                strMessage = "User has already been enrolled.";
                break;
            case -11:
                strMessage = "The database is empty.";
                break;
            case -10:
                strMessage = "The database is full.";
                break;
            case -9:
                strMessage = "MSO returned an unknown status error.";
                break;
            // There is no separate case for -8 between -9 and -7, because that code is handled by
            // the shared -55 branch above.
            case -7:
                strMessage = "Not enough memory for the creation of a database in the MSO.";
                break;
            case -6:
                strMessage = "Not enough memory (in the PC).";
                break;
            case -5:
                strMessage = "Invalid parameter.";
                break;
            case -4:
                strMessage = "Error while closing communication port.";
                break;
            case -3:
                strMessage = "Can not connect biometrics device.";
                break;
            case -2:
                strMessage = "Communication protocole error.";
                break;
            case -1:
                strMessage = "Biometrics device performed an internal error.";
                break;
            // Zero is a real case, so a caller passing a success code still gets an exception
            // whose description says no error.
            case 0:
                strMessage = "No error.";
                break;
            // Unlisted codes get a text formatted from the code, with the second placeholder
            // filled by a constant zero; for example, code 5 gives "Unknown error 5, Internal
            // Error = 0" and code -100 gives "Unknown error -100, Internal Error = 0".
            default:
                strMessage = String.format("Unknown error %d, Internal Error = %d", nErrorCode, 0);
                break;
        }

        // Stores the chosen text after the switch; without this line the coded constructor would
        // act like the others, and getErrorMessage would return empty.
        error_msg = strMessage;
    }

    /**
     * Passes only the cause; RuntimeException then builds its message from the cause's toString
     * when the cause is non-null, and the code description stays empty.
     */
    public MorphoSmartException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns the text for this exception's code. It is empty unless this exception was built by
     * the coded constructor.
     */
    public String getErrorMessage() {
        return error_msg;
    }
}
