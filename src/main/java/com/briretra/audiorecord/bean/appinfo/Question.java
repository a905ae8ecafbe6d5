/*
 * Holds a status String and a url String. Both getters return "" instead of null, so callers never
 * need a null check. DiscoverData keeps one instance in its questionnaire field.
 */
package com.briretra.audiorecord.bean.appinfo;

public class Question {

    private String status;
    private String url;

    public String getStatus() {
        if(status == null){
            return "";
        }
        return status;
    }

    public String getUrl() {
        if(url == null){
            return "";
        }
        return url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so unset values print as 'null' even though the getters
        // return "".
        return "Question{" +
                "status='" + status + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
