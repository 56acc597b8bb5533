/*
 * Carries one counter's journey-plan entry and the counter profile saved for a visit: store and
 * counter type, counter dimensions, two profile photo names and a set-up date. Only the store
 * name, dimensions, photos and set-up date have setters, so counter, user and store type are never
 * changed through this class. It is Serializable, which lets a whole profile travel as an Intent
 * extra.
 */
package com.bratetix.lorealbaautomation.gsonGetterSetter;

import java.io.Serializable;

/** A counter's journey-plan entry, and the counter profile saved for a visit. */
public class JourneyPlan implements Serializable {

    private String counterId;
    private String userId;
    private String storeName;
    private String storeTypeName;
    /**
     * A primitive, so an unset dimension reads as 0.0 rather than null; a prefilled 6 shows on
     * screen as "6.0".
     */
    private double counterlength;
    private double counterwidth;
    /**
     * Photo file names, null until a photo is set; a saved profile keeps null in a slot never
     * filled.
     */
    private String profileImage1;
    private String profileImage2;
    /**
     * Kept as text, month first, for example "12/22/2019".
     */
    private String setupDate;

    public String getCounterId() {
        return counterId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public double getCounterlength() {
        return counterlength;
    }

    public void setCounterlength(double counterlength) {
        this.counterlength = counterlength;
    }

    public double getCounterwidth() {
        return counterwidth;
    }

    public void setCounterwidth(double counterwidth) {
        this.counterwidth = counterwidth;
    }

    public String getProfileImage1() {
        return profileImage1;
    }

    public void setProfileImage1(String profileImage1) {
        this.profileImage1 = profileImage1;
    }

    public String getProfileImage2() {
        return profileImage2;
    }

    public void setProfileImage2(String profileImage2) {
        this.profileImage2 = profileImage2;
    }

    public String getSetupDate() {
        return setupDate;
    }

    public void setSetupDate(String setupDate) {
        this.setupDate = setupDate;
    }
}
