package payment;

/**
 * Stand-in for the payment-gateway SDK's payment parameters (an outside checkout SDK that can't be
 * had here): the values the app fills in before it starts a PaymentTask.
 */
public class PaymentRequest {

    public String apiKey;
    public String secureHash;
    public String orderId;
    public String customerName;
    public String customerEmail;
    public String customerMobile;
    public String address;
    public String postalCode;
    public String city;
    public String region;
    public String country;
    public String deliveryAddress;
    public String deliveryName;
    public String deliveryMobile;
    public String deliveryPostalCode;
    public String deliveryCity;
    public String deliveryRegion;
    public String deliveryCountry;
}
