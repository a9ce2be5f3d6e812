/*
 * Holds the mileage and freight amounts as strings for the home view's
 * updateOrderDistanceAndFeight; both fields stay null until set and are never parsed here.
 */
package com.valrovik.hongcangcouplet.module.homepage.main.model;

public class OrderFreightEntity {
    String mileage;
    String feight;


    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFeight() {
        return feight;
    }

    public void setFeight(String feight) {
        this.feight = feight;
    }

    @Override
    public String toString() {
        return "OrderFreightEntity{" +
                "mileage='" + mileage + '\'' +
                ", feight='" + feight + '\'' +
                '}';
    }
}
