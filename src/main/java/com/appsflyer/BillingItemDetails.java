/*
 * Plain product data that the engine bridge turns into JSON for the game.
 */
package com.appsflyer;

public class BillingItemDetails {
    public String id;
    public String type;
    public String price;
    public String originalPrice;
}
