/*
 * Serializable holder for one wishlist entry, with public fields and an optional stock value.
 */
package com.ixdenia.accessories;

import java.io.Serializable;

public class Wishlist implements Serializable {
    /**
     * created_at and stockvalue start at 0L before any constructor body runs. The five-argument
     * constructor therefore leaves stockvalue at 0L, and the no-argument constructor leaves
     * product_id null.
     */
    public Long product_id,created_at=0L,stockvalue =0L;
    public String name,image,selectedspinner;


    public Wishlist() {
    }

    public Wishlist(long product_id, String name, String image, Long created_at, String selectedspinner) {

        this.product_id=product_id;
        this.name =name;
        this.image= image;
        this.created_at =created_at;
        this.selectedspinner = selectedspinner;
    }

    public Wishlist(long product_id, String name, String image, Long created_at, String selectedspinner, Long stockvalue) {

        this.product_id=product_id;
        this.name =name;
        this.image= image;
        this.created_at =created_at;
        this.selectedspinner = selectedspinner;
        this.stockvalue = stockvalue;
    }

    public String getSelectedspinner() {
        return selectedspinner;
    }

    public void setSelectedspinner(String selectedspinner) {
        this.selectedspinner = selectedspinner;
    }
}
