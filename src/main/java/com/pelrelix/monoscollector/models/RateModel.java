/*
 * Stores four integer ratings, one each for sculpt, paint, articulation and accessories, plus a
 * float total. Every rating starts at 0.
 */
package com.pelrelix.monoscollector.models;

import java.io.Serializable;

public class RateModel implements Serializable {
    private int rateSculpt = 0;
    private int ratePaint = 0;
    private int rateArticulation = 0;
    private int rateAcceossories = 0;
    /**
     * The total is stored separately. Nothing here computes it from the four ratings, so any
     * caller that changes a rating must update it through setTotalRate.
     */
    private float totalRate = 0f;

    public int getRateSculpt() {
        return rateSculpt;
    }

    public void setRateSculpt(int rateSculpt) {
        this.rateSculpt = rateSculpt;
    }

    public int getRatePaint() {
        return ratePaint;
    }

    public void setRatePaint(int ratePaint) {
        this.ratePaint = ratePaint;
    }

    public int getRateArticulation() {
        return rateArticulation;
    }

    public void setRateArticulation(int rateArticulation) {
        this.rateArticulation = rateArticulation;
    }

    public float getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(float totalRate) {
        this.totalRate = totalRate;
    }

    public int getRateAcceossories() {
        return rateAcceossories;
    }

    public void setRateAcceossories(int rateAcceossories) {
        this.rateAcceossories = rateAcceossories;
    }

    /**
     * The output lists sculpt, paint, articulation and total. The accessories rating is not
     * included.
     */
    @Override
    public String toString() {
        return "RateModel{" +
                "rateSculpt=" + rateSculpt +
                ", ratePaint=" + ratePaint +
                ", rateArticulation=" + rateArticulation +
                ", totalRate=" + totalRate +
                '}';
    }
}
