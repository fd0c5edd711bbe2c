package in.raltevik.payment.sdk;

/**
 * Outcome of the terminal login and of the password and OTP steps that PaymentManager.login,
 * forgotPassword, verifyTerminalOtp and changePassword may ask for. Only the login screen
 * answers the password and OTP steps; other callers keep the empty defaults.
 */
public interface LoginListener {

    void onSuccess();

    void onFailure(String error);

    default void requestChangePassword(boolean forgot) {
    }

    default void requestVerifyOtp() {
    }

    default void onVerifyOtpFailure(String error) {
    }

    default void onChangePasswordSuccess() {
    }

    default void onChangePasswordFailure(String error) {
    }
}
