package app.model;

/**
 * A named option with a value, type and code (boarding and dropping points, payment types).
 */
public class PaymentInfo {

    public String name;
    public String value;
    public String type;
    public String code;
}
