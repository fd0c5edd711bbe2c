/*
 * Plain data holder for one bookable slot, with public mutable fields and no behaviour.
 */
package com.ixdenia.accessories;

public final class BookingSlot {

    public String endTime;
    public Long itemId;
    public Long discountId;
    public Long parentId;
    public Integer quantity;
    public int slotNumber;
    public String slotName;
    public String slotType;
    public String startTime;
    public String status;
    public Long timestamp;
    public String title;
    public String imageUrl;
    public Double price;
    /**
     * Defaults itemId to -1 and sets quantity, timestamp and discountId to 0; the other boxed
     * fields stay null and slotNumber is 0.
     */
    public BookingSlot() {
        this.itemId = -1L;
        this.quantity = 0;
        this.timestamp = 0L;
        this.discountId = 0L;
    }

    /**
     * Also sets itemId to -1, but leaves discountId null rather than 0 and never assigns parentId,
     * so parentId stays null.
     */
    public BookingSlot(int slotNumber, String slotName, String slotType, Integer quantity, Double price, Long timestamp, String imageUrl, String title, String startTime, String endTime, String status) {

        this.itemId = -1L;
        this.slotNumber = slotNumber;
        this.slotName = slotName;
        this.slotType = slotType;
        this.quantity = quantity;
        this.price = price;
        this.discountId = null;
        this.timestamp = timestamp;
        this.imageUrl = imageUrl;
        this.title = title;
        this.endTime = endTime;
        this.startTime = startTime;
        this.status = status;
    }
}
