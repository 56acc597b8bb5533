/*
 * Holds one leave day: a month-first date string, type, sub-type, reason and a status such as
 * "Pending" or "Accept". For a holiday, the holiday name sits in the leave type.
 */
package com.bratetix.lorealbaautomation.gsonGetterSetter.leaves;

/** A leave day of a user, or a government holiday (its name in the leave type). */
public class TLeaveRequestDetail {

    private String leaveDate;
    private String leaveType;
    private String leaveSubType;
    private String reason;
    private String status;

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getLeaveSubType() {
        return leaveSubType;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }
}
