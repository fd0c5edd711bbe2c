package com.ixdenia.model;

/**
 * A flight ticket and its passenger, as the ticket screens show it.
 */
public class TicketInfo {

    public String baseFare;
    public String tax;
    public String otherCharges;
    public String totalFare;
    public String ticketId;
    public String ticketNumber;
    public String issueDate;
    public String status;
    public String bookingId;
    public String pnr;
    public String origin;
    public String destination;
    public String publishedFare;
    public String firstName;
    public String lastName;
    public String address;
    public String dob;
    public String fareRuleDetail;
}
