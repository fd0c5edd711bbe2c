package apdu;

/**
 * The card's PPSE reply, kept by PaymentManager.findContactlessCardNetwork and offered to the
 * PayPass, PayWave and RuPay application selections in turn.
 */
public final class ApduSource {
    private byte[] data = new byte[0];

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return data.length;
    }

    // Names used by the Kotlin caller (ByteUtils.sendCommand).
    public byte[] data() {
        return data;
    }

    public int length() {
        return data.length;
    }
}
