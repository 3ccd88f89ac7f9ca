/*
 * One in-app purchase to report to analytics: the product's id, title and type, the price paid
 * and its currency, the store's purchase id and when it happened. The JSON bridge fills the
 * Key-marked fields by reflection (the date in seconds, the type by its ordinal).
 */
package im.getsocial.sdk.iap;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Date;

public final class PurchaseData {
    public enum ProductType {
        ITEM, SUBSCRIPTION
    }

    @Key("productId")
    String productId;
    @Key("productTitle")
    String productTitle;
    @Key("productType")
    ProductType productType;
    @Key("price")
    double price;
    @Key("priceCurrency")
    String priceCurrency;
    @Key("purchaseId")
    String purchaseId;
    @Key("purchaseDate")
    Date purchaseDate;

    private PurchaseData() {
    }

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public ProductType getProductType() {
        return productType;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }
}
