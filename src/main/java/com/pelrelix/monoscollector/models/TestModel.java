/*
 * Mirrors a product lookup result: a code, a list of items, an offset and a total. Each item
 * carries product details, recorded price bounds, images and a list of offers. All fields are
 * public with no accessors or logic, and the snake_case names such as highest_recorded_price stay
 * exactly as written.
 */
package com.pelrelix.monoscollector.models;

import java.util.ArrayList;
import java.util.List;

public class TestModel {

    public String code;
    public List<Items> items;
    public int offset;
    public int total;

    public static class Items {
        public String brand;
        public String color;
        public String currency;
        public String description;
        public String dimension;
        public String ean;
        public String elid;
        /**
         * The highest recorded price is a float while the lowest is a double, so comparing them
         * mixes the two precisions.
         */
        public float highest_recorded_price;
        public ArrayList<String> images;
        public double lowest_recorded_price;
        public String model;
        public List<Offers> offers;
        public String size;
        public String title;
        public String upc;
        public String weight;
    }

    public static class Offers {
        public String availability;
        public String condition;
        public String currency;
        public String domain;
        public String link;
        /**
         * In an offer, list_price is a String while price is a double, so the two need conversion
         * before they can be compared as numbers.
         */
        public String list_price;
        public String merchant;
        public double price;
        public String shipping;
        public String title;
        /**
         * This is an int and is kept exactly as received.
         */
        public int updated_t;
    }
}
