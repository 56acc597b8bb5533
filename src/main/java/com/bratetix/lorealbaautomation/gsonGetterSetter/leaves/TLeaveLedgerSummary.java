/*
 * Holds one leave type's ledger figures, or a user's totals over all rows. Two rows earning 12 and
 * 6 total 18 earned. Boxed Doubles let absent figures read as null.
 */
package com.bratetix.lorealbaautomation.gsonGetterSetter.leaves;

public class TLeaveLedgerSummary {

    private String leaveType;
    private Double earned;
    private Double takenThisMonth;
    private Double totalLeavesTaken;
    private Double balance;

    public String getLeaveType() {
        return leaveType;
    }

    public Double getEarned() {
        return earned;
    }

    public Double getTakenThisMonth() {
        return takenThisMonth;
    }

    public Double getTotalLeavesTaken() {
        return totalLeavesTaken;
    }

    public Double getBalance() {
        return balance;
    }
}
