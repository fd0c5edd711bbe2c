package `in`.raltevik.payment.sdk.app

// Accepts its arguments and does nothing with them.
class IgnoreArgsFunction : (Int, String, () -> Unit) -> Unit {
    /**
     * The supplied function is never invoked.
     */
    override fun invoke(number: Int, s: String, function: () -> Unit) {

    }
}
