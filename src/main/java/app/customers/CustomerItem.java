package app.customers;

/**
 * A saved customer or biller account of the customer screens.
 */
public class CustomerItem {

    public String status;
    public String id;
    public String mobile;
    public String name;
    public String email;
    public String custId;
    public String hint;
    public String providerKey;
    public String amount;
    public String serviceId;
    public String account;
    public String service;
    public String uid;
    public String details;
    public String operatorKey;
    public String hints;
    public String provider;
    public String operatorName;
    public String editedName;
    public String userId;

    public CustomerItem() {
    }

    public CustomerItem(String providerKey, String mobile, String name) {
        this.providerKey = providerKey;
        this.mobile = mobile;
        this.name = name;
    }
}
