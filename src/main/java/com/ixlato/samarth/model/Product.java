package com.ixlato.samarth.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Contain Product related Parameters.
 * Product details are define in this
 * Class.
 */
public class Product implements Serializable
{
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or renaming a member makes earlier serialized Product objects fail to load.
     */
    private int Id;
    private String Name;
    private String Unit;
    private String Description;
    /**
     * Price, Discount and NetPrice are float and cannot hold most cent amounts exactly. For
     * example, 19.99f is stored as 19.9899997711181640625, so round before comparing or totalling
     * them.
     */
    private float Price;
    /**
     * MaxOrderLimit has no range check and reads 0 until it is set, so 0 can mean either unset or
     * an explicit zero.
     */
    private int MaxOrderLimit;
    private String Imagelink;
    /**
     * Nothing here links Discount or Price to NetPrice. Each setter stores its own value alone, so
     * changing the price leaves NetPrice as it was.
     */
    private float Discount;
    /**
     * The Date getters and setters pass the same Date object in and out. Mutating a returned Date
     * therefore changes this product as well.
     */
    private Date ExpectedDeliveryDate;
    private Date ExpiryDate;
    /**
     * No rule ties RemainingStock to TotalStock; either may be set above, below or equal to the
     * other. Both read 0 until set.
     */
    private int TotalStock;
    private int RemainingStock;
    private float NetPrice;
    private String Thumbnail;
    private Date CancellationDate;
    /**
     * IsStockVisible is held as an int, not a boolean, and no range is checked. It reads 0 until
     * set.
     */
    private int IsStockVisible;

    /**
     * Get ProductId
     * @return productId
     */
    public int getId() {
        return Id;
    }

    /**
     * Set ProductId
     * @param id
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * Get Product Name.
     * @return productName
     */
    public String getName() {
        return Name;
    }

    /**
     * Set Product Name.
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * Get Product Unit.
     * @return unit
     */
    public String getUnit() {
        return Unit;
    }

    /**
     * Set Product unit.
     * @param unit
     */
    public void setUnit(String unit) {
        Unit = unit;
    }

    /**
     * Get Product Description
     * @return description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * Set Product Description
     * @param description
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Get Product Price
     * @return price
     */
    public float getPrice() {
        return Price;
    }

    /**
     * Set Product Price
     * @param price
     */
    public void setPrice(float price) {
        Price = price;
    }

    /**
     * Get Max Order Limit
     * @return orderLimit
     */
    public int getMaxOrderLimit() {
        return MaxOrderLimit;
    }

    /**
     * Set Max Limitation for Purchase.
     * @param maxOrderLimit
     */
    public void setMaxOrderLimit(int maxOrderLimit) {
        MaxOrderLimit = maxOrderLimit;
    }

    /**
     * Get Product Image link.
     * @return imageLink
     */
    public String getImagelink() {
        return Imagelink;
    }

    /**
     * Set Product Image Link.
     * @param imagelink
     */
    public void setImagelink(String imagelink) {
        Imagelink = imagelink;
    }

    /**
     * Get Product Discount.
     * @return discount
     */
    public float getDiscount() {
        return Discount;
    }

    /**
     * Set Discount on Product.
     * @param discount
     */
    public void setDiscount(float discount) {
        Discount = discount;
    }

    /**
     * Get Expected Delivery Date of Product.
     * @return deliveryDate
     */
    public Date getExpectedDeliveryDate() {
        return ExpectedDeliveryDate;
    }

    /**
     * Set Expected Delivery Date of Product.
     * @param expectedDeliveryDate
     */
    public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
        ExpectedDeliveryDate = expectedDeliveryDate;
    }

    /**
     * Get Exipry Date.
     * @return expiryDate
     */
    public Date getExpiryDate() {
        return ExpiryDate;
    }

    /**
     * Set Expiry Date of Product.
     * @param expiryDate
     */
    public void setExpiryDate(Date expiryDate) {
        ExpiryDate = expiryDate;
    }

    /**
     * Get Total stock of Product.
     * @return totalStock
     */
    public int getTotalStock() {
        return TotalStock;
    }

    /**
     * Set Total Stock of Product.
     * @param totalStock
     */
    public void setTotalStock(int totalStock) {
        TotalStock = totalStock;
    }

    /**
     * Get Remaining Stock for Product.
     * @return remainingStock
     */
    public int getRemainingStock() {
        return RemainingStock;
    }

    /**
     * Set Remaining Stock for product who is not sold.
     * @param remainingStock
     */
    public void setRemainingStock(int remainingStock) {
        RemainingStock = remainingStock;
    }

    /**
     * Get Net Price of Product.
     * @return netPrice
     */
    public float getNetPrice() {
        return NetPrice;
    }

    /**
     * Set Net Price of Product.
     * @param netPrice
     */
    public void setNetPrice(float netPrice) {
        NetPrice = netPrice;
    }

    /**
     * Get Thumbnail Image for Product.
     * @return thumbNail
     */
    public String getThumbnail() {
        return Thumbnail;
    }

    /**
     * Set Thumbnail Image for Product.
     * @param thumbnail
     */
    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    /**
     * Get Product Cancellation Date
     *
     * @return CancellationDate
     */
    public Date getCancellationDate() {
        return CancellationDate;
    }

    /**
     * Set Product Cancellation Date
     *
     * @param cancellationDate
     */
    public void setCancellationDate(Date cancellationDate) {
        CancellationDate = cancellationDate;
    }

    /**
     * Get Is Stock Visible
     *
     * @return IsStockVisible
     */
    public int getIsStockVisible() {
        return IsStockVisible;
    }

    /**
     * Set IsStockVisible Value
     *
     * @param isStockVisible
     */
    public void setIsStockVisible(int isStockVisible) {
        IsStockVisible = isStockVisible;
    }
}
