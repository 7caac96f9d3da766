package com.welronor.synchronysdk.promopurchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * Attributes:
 *     String promoBal - The outstanding balance for this promotion
 *     String promoDesc - The name/description of this promotion
 *     String promoExpDt - The most recent expiration date associated with this promotion.
 *     String initPurchAmt - The amount for this promotion purchased or transferred onto this account when it originated
 *     String initPurchDt - A string date representing when this promotion was initially purchased
 *     String promoStatus - Promotion status, such as ACTIVE or SUPPRESS
 *     Integer promoDaysLeft - Number of days until promotion expires
 * </pre>
 */

public class PromotionalPurchase {

    /**
     * Amounts and dates stay as unparsed strings here. Only promoExpDt is parsed, by
     * PromoPurchasesResponse.
     */
    @SerializedName("init_purch_amt")
    @Expose
    private String initPurchAmt;

    @SerializedName("init_purch_dt")
    @Expose
    private String initPurchDt;

    @SerializedName("promo_bal")
    @Expose
    private String promoBal;

    /**
     * This value is overwritten for ACTIVE promotions when PromoPurchasesResponse computes its
     * views. For others it keeps whatever was deserialized.
     */
    @SerializedName("promo_days_left")
    @Expose
    private Integer promoDaysLeft;

    @SerializedName("promo_desc")
    @Expose
    private String promoDesc;

    @SerializedName("promo_exp_dt")
    @Expose
    private String promoExpDt;

    /**
     * Compared case-sensitively against "ACTIVE" and "SUPPRESS". Other spellings count as
     * inactive.
     */
    @SerializedName("promo_status")
    @Expose
    private String promoStatus;


    /**
     * Leaves every field null, so the status must be set before the purchase goes into a
     * PromoPurchasesResponse.
     */
    public PromotionalPurchase() {
    }

    /**
     * promoDaysLeft is not taken here and stays null until it is computed. The argument order
     * differs from the field order.
     */
    public PromotionalPurchase(String promoStatus, String promoDesc, String promoBal, String promoExpDt, String initPurchAmt, String initPurchDt) {
        this.promoStatus = promoStatus;
        this.promoDesc = promoDesc;
        this.promoBal = promoBal;
        this.promoExpDt = promoExpDt;
        this.initPurchAmt = initPurchAmt;
        this.initPurchDt = initPurchDt;

    }

    /**
     * @return The amount for this promotion purchased or transferred onto this account when it originated
     */
    public String getInitPurchAmt() {
        return initPurchAmt;
    }

    /**
     * @return A string date representing when this promotion was initially purchased
     */
    public String getInitPurchDt() {
        return initPurchDt;
    }

    /**
     * @return The outstanding balance for this promotion
     */
    public String getPromoBal() {
        return promoBal;
    }

    /**
     * @return Number of days until promotion expires
     */
    public Integer getPromoDaysLeft() {
        return promoDaysLeft;
    }

    /**
     * @return The name/description of this promotion
     */
    public String getPromoDesc() {
        return promoDesc;
    }

    /**
     * @return The most recent expiration date associated with this promotion.
     */
    public String getPromoExpDt() {
        return promoExpDt;
    }

    /**
     * @return Promotion status, such as ACTIVE or SUPPRESS
     */
    public String getPromoStatus() {
        return promoStatus;
    }

    /**
     * @param initPurchAmt The amount for this promotion purchased or transferred onto this account when it originated
     */
    public void setInitPurchAmt(String initPurchAmt) {
        this.initPurchAmt = initPurchAmt;
    }

    /**
     * @param initPurchDt A string date representing when this promotion was initially purchased
     */
    public void setInitPurchDt(String initPurchDt) {
        this.initPurchDt = initPurchDt;
    }

    /**
     * @param promoBal The outstanding balance for this promotion
     */
    public void setPromoBal(String promoBal) {
        this.promoBal = promoBal;
    }

    /**
     * Called by PromoPurchasesResponse with the computed days, where -1 marks a missing or
     * unparsable expiry date.
     */
    public void setPromoDaysLeft(Integer days) {
        promoDaysLeft = days;
    }

    /**
     * @param promoDesc The name/description of this promotion
     */
    public void setPromoDesc(String promoDesc) {
        this.promoDesc = promoDesc;
    }

    /**
     * @param promoExpDt The most recent expiration date associated with this promotion.
     */
    public void setPromoExpDt(String promoExpDt) {
        this.promoExpDt = promoExpDt;
    }

    /**
     * @param promoStatus Promotion status, such as ACTIVE or SUPPRESS
     */
    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }


}
