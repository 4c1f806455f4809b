/*
 * Holds one payment record and the plan usage figures tied to it, all as strings kept exactly as
 * set, with no parsing or checks between them.
 */
package com.sysatia.knamatrimony.model;

public class PaymentModel {
    /**
     * Written through its setter only; no getter is declared in this class.
     */
    private String paymentID;
    /**
     * The payment and plan dates are plain text, so any comparison or date arithmetic needs
     * parsing by the caller.
     */
    private String paymentDate;
    private String planStartDate;
    private String planExpireDate;
    /**
     * The amount stays text, so its formatting and currency are whatever the setter received.
     */
    private String paidAmount;
    private String packageName;
    /**
     * The remaining, total and used counts are separate strings, and nothing here derives one from
     * the others or keeps them in step. A caller must parse them before any arithmetic, for
     * example Integer.parseInt on each, and a null or non-numeric value makes that parse throw.
     */
    private String remainingContacts;
    private String remainingHoroscope;
    private String totalContacts;
    private String totalHoroscopes;
    private String contactedCount;
    private String horoscopeCount;

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public String getPlanExpireDate() {
        return planExpireDate;
    }

    public void setPlanExpireDate(String planExpireDate) {
        this.planExpireDate = planExpireDate;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRemainingContacts() {
        return remainingContacts;
    }

    public void setRemainingContacts(String remainingContacts) {
        this.remainingContacts = remainingContacts;
    }

    public String getRemainingHoroscope() {
        return remainingHoroscope;
    }

    public void setRemainingHoroscope(String remainingHoroscope) {
        this.remainingHoroscope = remainingHoroscope;
    }

    public String getTotalContacts() {
        return totalContacts;
    }

    public void setTotalContacts(String totalContacts) {
        this.totalContacts = totalContacts;
    }

    public String getTotalHoroscopes() {
        return totalHoroscopes;
    }

    public void setTotalHoroscopes(String totalHoroscopes) {
        this.totalHoroscopes = totalHoroscopes;
    }

    public String getContactedCount() {
        return contactedCount;
    }

    public void setContactedCount(String contactedCount) {
        this.contactedCount = contactedCount;
    }

    public String getHoroscopeCount() {
        return horoscopeCount;
    }

    public void setHoroscopeCount(String horoscopeCount) {
        this.horoscopeCount = horoscopeCount;
    }
}
