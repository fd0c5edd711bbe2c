/*
 * Serializable product record holding catalog fields, which are set through the eleven-argument
 * constructor or through setters. It also holds pricing, category and detail strings kept in
 * private fields that are reached only through their accessors. Getters return the stored
 * references directly, so the list from getCategories is the product's own list and changes to it
 * show in the product. Numeric fields other than id are boxed and start null, so unboxing them
 * without a null check throws NullPointerException.
 */
package com.ixdenia.accessories;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Default Java serialization writes every field, including the nested categories list, whose
 * Product elements serialize the same way.
 */
public class Product implements Serializable {

    public String name;
    public String image;
    /**
     * Boxed Double values that stay null until set, unlike the primitive id.
     */
    public Double price, price_discount;
    public Long stock;
    public String description;
    /**
     * Primitive int, so it reads 0 when the no-argument constructor is used and setId is never
     * called.
     */
    public int id;
    public String status;
    public Integer draft;
    public Long created_at;
    public Long last_update;


    /**
     * These private strings are set and read only through their setters and getters; neither
     * constructor assigns them, so they start null.
     */
    private String image1, image2, image3;
    private String catidvalue, fromqty, toqty, cateogry;
    /**
     * Public, yet it also has setIdprice and getIdprice, so it can be changed either way.
     */
    public String idprice;




    private String subidvalue;
    private String subidprice;
    private String productidprice;
    private String ratevalue;
    private String model;
    private String brand;
    private String color;
    private String review;
    private String warranty;
    private String validtill;
    /**
     * Starts as an empty ArrayList for each instance, so getCategories returns a usable list until
     * setCategories replaces it, possibly with null.
     */
    public List<Product> categories = new ArrayList<>();

    /**
     * Assigns the eleven catalog fields only; categories keeps its empty list and every private
     * string stays null.
     */
    public Product(int id, String name, String image, Double price, Double price_discount, Long stock, Integer draft, String description, String status, Long created_at, Long last_update) {

        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.price_discount = price_discount;
        this.stock = stock;
        this.draft = draft;
        this.description = description;
        this.status = status;
        this.created_at = created_at;
        this.last_update = last_update;
    }

    /**
     * Leaves every field at its default so that setters can fill the product one value at a time.
     */
    public Product() {
    }

    public void setIdprice(String idprice) {
        this.idprice = idprice;
    }

    public String getIdprice() {
        return idprice;
    }

    public void setValidtill(String validtill) {
        this.validtill = validtill;
    }

    public String getValidtill() {
        return validtill;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getReview() {
        return review;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setRatevalue(String ratevalue) {
        this.ratevalue = ratevalue;
    }

    public String getRatevalue() {
        return ratevalue;
    }

    public void setProductidprice(String productidprice) {
        this.productidprice = productidprice;
    }

    public String getProductidprice() {
        return productidprice;
    }

    public void setSubidprice(String subidprice) {
        this.subidprice = subidprice;
    }

    public String getSubidprice() {
        return subidprice;
    }

    public void setSubidvalue(String subidvalue) {
        this.subidvalue = subidvalue;
    }

    public String getSubidvalue() {
        return subidvalue;
    }


    public void setCatidvalue(String catidvalue) {
        this.catidvalue = catidvalue;
    }

    public String getCatidvalue() {
        return catidvalue;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getImage3() {
        return image3;
    }

    public void setFromqty(String fromqty) {
        this.fromqty = fromqty;
    }

    public String getFromqty() {
        return fromqty;
    }

    public void setToqty(String toqty) {
        this.toqty = toqty;
    }

    public String getToqty() {
        return toqty;
    }

    public void setCateogry(String cateogry) {
        this.cateogry = cateogry;
    }

    public String getCateogry() {
        return cateogry;
    }

    /**
     * Stores the given reference without copying it, so later changes by the caller show up in
     * this product.
     */
    public void setCategories(List<Product> categories) {
        this.categories = categories;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<Product> getCategories() {
        return categories;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDraft(Integer draft) {
        this.draft = draft;
    }

    public Integer getDraft() {
        return draft;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public Long getLast_update() {
        return last_update;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice_discount(Double price_discount) {
        this.price_discount = price_discount;
    }

    public Double getPrice_discount() {
        return price_discount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStock(Long stock) {
        this.stock = stock;
    }

    public Long getStock() {
        return stock;
    }


}
