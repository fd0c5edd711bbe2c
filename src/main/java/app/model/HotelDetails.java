package app.model;

import json.JsonArrayWrapper;

/**
 * A bus, hotel or booking row of the travel screens.
 */
public class HotelDetails {

    public String operatorName;
    public String fare;
    public String busType;
    public String seats;
    public String departureTime;
    public String arrivalTime;
    public String duration;
    public String address;
    public String city;
    public String totalPrice;
    public String price;
    public String phone;
    public String roomType;
    public String email;
    public String bookingId;
    public String roomPrice;
    public String taxAmount;
    public String startDate;
    public String endDate;
    public String country;
    public String zipCode;
    public String hotelName;
    public String guestName;
    public JsonArrayWrapper checkIn;
    public JsonArrayWrapper checkOut;
    public boolean active;
    public String pointName;
    public String searchName;
    public String hotelId;
    public String hotelCode;
    public String seaterType;
    public String sleeperType;

    public HotelDetails() {
    }

    /** A city row of the bus search lists: its name and its code. */
    public HotelDetails(String hotelId, String hotelCode) {
        this.hotelId = hotelId;
        this.hotelCode = hotelCode;
    }

    /** The filter screens compare the fare, bus type and seat types through these getters. */
    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSeaterType() {
        return seaterType;
    }

    public String getSleeperType() {
        return sleeperType;
    }
}
