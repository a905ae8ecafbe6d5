/*
 * Describes one entry with a list of String queue items, a String id, a name and a boolean flag,
 * all stored by setters and read by getters. For the list and the two Strings, the getters never
 * return null. getAdQueue returns the stored list itself, or a fresh empty ArrayList when the
 * field is null.
 */
package com.briretra.audiorecord.bean.appinfo;

import java.util.ArrayList;
import java.util.List;

public class AdSort {

    private List<String> adQueue;
    private String adver_location_id;
    private boolean isOnly;
    private String locationName;

    public List<String> getAdQueue() {
        if(adQueue == null){
            // The fresh list is not kept in the field, so items added to it are lost. To store a
            // queue, pass it to setAdQueue.
            return new ArrayList<>();
        }
        return adQueue;
    }

    public String getAdver_location_id() {
        if(adver_location_id == null){
            return "";
        }
        return adver_location_id;
    }

    public String getLocationName() {
        if(locationName == null){
            return "";
        }
        return locationName;
    }

    /**
     * The flag starts false. The getter isOnly and the setter setOnly both drop the "is" prefix
     * that the field name carries.
     */
    public boolean isOnly() {
        return isOnly;
    }

    public void setAdQueue(List<String> adQueue) {
        this.adQueue = adQueue;
    }

    public void setAdver_location_id(String adver_location_id) {
        this.adver_location_id = adver_location_id;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setOnly(boolean only) {
        isOnly = only;
    }

}
