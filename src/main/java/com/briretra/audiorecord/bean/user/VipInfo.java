/*
 * Carries one user's membership record as three strings: an id, a validity value and an end
 * timestamp. It implements Serializable, so an instance can be written through Java serialization.
 * Every getter replaces null with a default instead of returning it.
 */
package com.briretra.audiorecord.bean.user;

import java.io.Serializable;

public class VipInfo implements Serializable {
    /**
     * 会员ID
     */
    private String member_id;
    private String valid;
    /**
     * 会员到期时间戳
     */
    private String end_time;

    /**
     * A null end time reads as "0" rather than an empty string, so code that parses it as a number
     * gets zero instead of a parse failure.
     */
    public String getEnd_time() {
        return end_time == null ? "0" : end_time;
    }

    public String getMember_id() {
        return member_id == null ? "" : member_id;
    }

    public String getValid() {
        return valid == null ? "" : valid;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VipInfo{");
        sb.append("member_id='").append(member_id).append('\'');
        sb.append(", valid='").append(valid).append('\'');
        sb.append(", end_time='").append(end_time).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
