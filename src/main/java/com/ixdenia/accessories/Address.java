/*
 * Holds one delivery address as public, mutable fields that callers set and read directly.
 * Implementing Serializable lets a whole Address be written to a serialized stream or carried as a
 * Serializable extra.
 */
package com.ixdenia.accessories;

import java.io.Serializable;

public class Address implements Serializable {
    public boolean checkfordefault;
    public String firstname;
    public String lastname;
    public String mobilenumber;
    public String addressnew;
    public String country;
    public String apartmentno;
    public String streetdetails;
    public String defaultadrress;
    public String addresstype;
    public String landmark;
    public String houseno;
    public String addressid;
    public String city;
    public String pincode;
    public String areadetails;
    public String nickname;

    public Address(){}

    /**
     * Sets the name, mobile number, addressnew, country, defaultadrress, addresstype, landmark,
     * addressid and city. houseno, pincode, areadetails, nickname and checkfordefault keep their
     * default values.
     */
    public Address(String firstname,String lastname,String mobilenumber,String addressnew,String country,String defaultadrress,
                   String addresstype,String landmark,String addressid,String city) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.mobilenumber = mobilenumber;
        this.addressnew = addressnew;
        this.country = country;
        this.apartmentno = apartmentno;
        this.streetdetails = streetdetails;
        this.defaultadrress = defaultadrress;
        this.addresstype = addresstype;
        this.landmark = landmark;
        this.addressid = addressid;
        this.city = city;
    }

    /**
     * Fills the house, apartment, street, area, city and pincode parts, plus nickname and
     * defaultadrress. addressnew, country, addresstype, landmark and addressid stay null.
     */
    public Address(String firstname,String lastname,String mobilenumber,String houseno,String apartmentno,String streetdetails,String defaultadrress,String unusedDetail,String areadetails,String city,String pincode,String nickname) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.mobilenumber = mobilenumber;
        this.houseno = houseno;
        this.apartmentno = apartmentno;
        this.streetdetails = streetdetails;
        this.defaultadrress = defaultadrress;
        this.areadetails = areadetails;
        this.city = city;
        this.pincode = pincode;
        this.nickname = nickname;
    }
}
