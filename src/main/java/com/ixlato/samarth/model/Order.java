/*
 * Serializable read-only record of one order: product, status, timestamp, image link, pricing,
 * delivery and cancellation dates and a rating.
 */
package com.ixlato.samarth.model;

import java.io.Serializable;

public class Order implements Serializable {

    private int Id;
    private String ProductName;
    private String Status;
    private String Timestamp;
    private String Imagelink;
    private float Price;
    private int Quantity;
    /**
     * Stored as received, not computed: nothing here multiplies Price by Quantity, so a price of
     * 2.5 and quantity 4 yields 10 only if the source sent 10.
     */
    private float TotalPrice;
    /**
     * Text, while CancellationDate below is a Date.
     */
    private String ExpectedDeliveryDate;
    private java.util.Date CancellationDate;
    private float Rating;

    public int getId() {
        return Id;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getStatus() {
        return Status;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getImagelink() {
        return Imagelink;
    }

    public float getPrice() {
        return Price;
    }

    public int getQuantity() {
        return Quantity;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public String getExpectedDeliveryDate() {
        return ExpectedDeliveryDate;
    }

    public java.util.Date getCancellationDate() {
        return CancellationDate;
    }

    public float getRating() {
        return Rating;
    }
}
