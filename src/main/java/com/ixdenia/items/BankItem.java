/*
 * Holds one row of any of several list screens as public string fields, so a single type serves
 * bank lists, member lists, pincode areas, sub-limit members and courier destinations. Each
 * overloaded constructor fills only the fields its screen uses and leaves the rest null, and
 * callers then read or write the fields directly. No field is checked or converted.
 */
package com.ixdenia.items;

public final class BankItem {
  public String id;
  public String name;
  public String code;
  public String value;
  public String label;
  public String type;
  public String status;
  public String amount;
  public String date;
  public String description;
  public String reference;
  public String accountNumber;
  public String ifsc;
  public String branch;
  public String address;
  public String city;
  public String phone;
  public String email;
  public String state;
  public String stateCode;
  public String country;
  public String pincode;
  // Bank list entries from the dashboard's bank list reply.
  public String ifscAlias;
  public String bank;
  public String ifscCode;
  public String aeps;
  public String imps;
  public String aliasName;
  public String shortName;
  /** Logo URL of the bank (the AEPS bank list leaves it empty). */
  public String iconUrl;
  /** Member name as listed (the stock transfer member list). */
  public String displayName;
  public String iciciGetName;
  public String askIfsc;
  public String apiGetName;
  public String bankIin;
  // Member list entries (stock transfer / collection member lists).
  public String userId;
  public String balance;
  public String outstanding;
  public String memberId;
  public String memberName;
  public String memberMobile;
  public String memberBalance;
  // City / area entries of the available-pincodes screen (stateCode is declared above).
  public String areaCode;
  public String areaName;
  // Sub-limit member entries.
  public String parent;
  public String availableLimit;
  // Courier destination entries.
  public String mode;
  public String price;
  public String quantity;
  
  /**
   * Leaves every field null, for callers that fill the fields one by one after construction.
   */
  public BankItem(){}

  /** Copies a bank list entry (the beneficiary screen's bank search copies its rows). */
  public BankItem(BankItem other){
    this.id = other.id;
    this.bank = other.bank;
    this.ifscCode = other.ifscCode;
    this.aeps = other.aeps;
    this.imps = other.imps;
    this.shortName = other.shortName;
    this.ifscAlias = other.ifscAlias;
    this.iciciGetName = other.iciciGetName;
    this.apiGetName = other.apiGetName;
    this.askIfsc = other.askIfsc;
  }
  
  public BankItem(String id, String name){
    this.id = id;
    this.name = name;
  }
  
  public BankItem(String code, String value, String label){
    this.code = code;
    this.value = value;
    this.label = label;
  }
  
  public BankItem(String type, String status, String amount, String date){
    this.type = type;
    this.status = status;
    this.amount = amount;
    this.date = date;
  }
  
  /**
   * Mind the argument order: status comes first and id second, so new BankItem("SUCCESS", "42",
   * ref, desc, color) sets status to SUCCESS and id to 42.
   */
  public BankItem(String status, String id, String reference, String description, int statusColor){
    this.description = description;
    this.reference = reference;
    this.status = status;
    this.id = id;
  }
  
  /**
   * The seven-argument branch form, where ifsc is the second argument; name stays null, and email
   * and state are not set.
   */
  public BankItem(String accountNumber, String ifsc, String id, String branch, String address, String city, String phone){
    this.accountNumber = accountNumber;
    this.ifsc = ifsc;
    this.id = id;
    this.branch = branch;
    this.address = address;
    this.city = city;
    this.phone = phone;
    this.name = null;
  }
  
  /**
   * In this nine-argument form ifsc is the eighth argument, after name, unlike the seven-argument
   * form where it is second; since every parameter is a String, swapping them still compiles.
   */
  public BankItem(String accountNumber, String id, String branch, String address, String city, String email, String name, String ifsc, String state){
    this.accountNumber = accountNumber;
    this.id = id;
    this.branch = branch;
    this.address = address;
    this.city = city;
    this.email = email;
    this.name = name;
    this.ifsc = ifsc;
    this.state = state;
  }
  
  /**
   * The eleven-argument form adds country, pincode and phone to the address fields; ifsc is not
   * taken and stays null.
   */
  public BankItem(String accountNumber, String id, String branch, String address, String city, String email, String name, String state,
      String country, String pincode, String phone){
    this.accountNumber = accountNumber;
    this.id = id;
    this.branch = branch;
    this.address = address;
    this.city = city;
    this.email = email;
    this.name = name;
    this.ifsc = null;
    this.state = state;
    this.country = country;
    this.pincode = pincode;
    this.phone = phone;
  }
}
