package com.welronor.synchronysdk.promopurchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * Attributes:
 * List{@literal <}PromotionalPurchase{@literal >} gpp
 * All promotional purchases belonging to this account.
 * <p>
 * List{@literal <}PromotionalPurchase{@literal >} expiring_proms
 * Active promotions expiring within 90 days, sorted by days left.
 * <p>
 * List{@literal <}PromotionalPurchase{@literal >} inActiveList
 * Promotions that are neither ACTIVE nor SUPPRESS.
 * <p>
 * HashMap activeHash
 * Active promotions mapped to whether they expire soon.
 * <p>
 * Integer promoCount
 * A number representing how many active and inactive promotional purchases belong to this account.
 * </pre>
 */
public final class PromoPurchasesResponse extends BaseSyfResponse {

    /**
     * The count is cached after its first computation and has no Expose annotation, unlike the
     * lists.
     */
    @SerializedName("promoCount")
    private Integer promoCount;
    @SerializedName("gpp")
    @Expose
    private ArrayList<PromotionalPurchase> promotionalPurchases;
    /**
     * The expiring, inactive and active views are built lazily from gpp on first access and then
     * kept. Setting purchases or time afterwards does not rebuild them.
     */
    @Expose

    @SerializedName("expiring_proms")
    private ArrayList<PromotionalPurchase> expiringPromos;

    @Expose
    @SerializedName("inActiveList")
    private ArrayList<PromotionalPurchase> inActiveList;
    @Expose

    @SerializedName("activeHash")
    private HashMap<PromotionalPurchase, Boolean> activeHash;

    /**
     * This is the reference date for days-left calculations. When it is null, DateUtils.now() is
     * used. It must be set before the first lazy access to have any effect.
     */
    private Date time;
    /**
     * @return A HashMap with tiered promotions for the active promotional purchases.
     */
    private HashMap<PromotionalPurchase, Boolean> filterActivePromos() {
        //promotions expiring within 90 days are flagged as expiring soon
        HashMap<PromotionalPurchase, Boolean> filtered = new HashMap<PromotionalPurchase, Boolean>();
        // Each purchase and its status must be non-null, because the status is dereferenced
        // without a check. SUPPRESS and anything other than exactly "ACTIVE" are left out.
        if (promotionalPurchases != null)
            for (PromotionalPurchase purch : promotionalPurchases) {
                if (purch.getPromoStatus().equals("ACTIVE") && !purch.getPromoStatus().equals("SUPPRESS")) {
                    Integer daysToExpire = numOfDaysTillExpire(purch, time != null ? time : DateUtils.now());
                    // This writes days-left onto the shared purchase object, overwriting any value
                    // deserialized from promo_days_left.
                    purch.setPromoDaysLeft(daysToExpire);
                    //value for whether the promotion will be hot
                    //if the promotion exp date is -1 or empty say false
                    //if the promotion will expire within 90 days (e.g. <= 90) say true
                    filtered.put(purch, (daysToExpire == null || daysToExpire < 0 || daysToExpire > 90) ? false : true);
                }
            }
        return filtered;
    }

    /**
     * @return List<PromotionalPurchase> of promotions that are expiring soon (within 3 months)
     */
    private ArrayList<PromotionalPurchase> filterExpiring() {
        ArrayList<PromotionalPurchase> expiring = new ArrayList<>();
            // This may fill activeHash. getActivePromoList calls back into here only after
            // activeHash is assigned.
            if (activeHash == null) {
                getActivePromoList();
            }
            if (activeHash != null) {
                for (Map.Entry<PromotionalPurchase, Boolean> p:activeHash.entrySet()) {
                    if (p.getValue()) {
                        expiring.add(p.getKey());
                    }
                }
            }
        // Every entry here has non-null days-left, so unboxing is safe. Example: promotions with
        // 40 and 5 days left sort as 5, 40. Ties keep the arbitrary HashMap order.
        Collections.sort(expiring, (p1, p2) -> p1.getPromoDaysLeft()-p2.getPromoDaysLeft());
        return expiring;
    }

    private ArrayList<PromotionalPurchase> filterInactive() {
        ArrayList<PromotionalPurchase> inactive = new ArrayList<PromotionalPurchase>();
        if (promotionalPurchases != null)
            for (PromotionalPurchase pp : promotionalPurchases) {
                if (!pp.getPromoStatus().equals("ACTIVE") && !pp.getPromoStatus().equals("SUPPRESS")) {
                    inactive.add(pp);
                }
            }
        return inactive;
    }

    /**
     * Returns -1 when purch is null, when StringUtils.isBlank reports true for the expiry string, or when the
     * string does not parse to a Calendar.
     */
    private Integer numOfDaysTillExpire(PromotionalPurchase purch, Date currDate) {
        if (purch == null || StringUtils.isBlank(purch.getPromoExpDt())) {
            return -1;
        }

        // Set current date to midnight
        currDate = DateUtils.setCalendarToMidnight(currDate);

        Calendar promoExp = DateUtils.dateStringToCalendar(purch.getPromoExpDt());
        promoExp = (promoExp != null) ? DateUtils.setCalendarToMidnight(promoExp) : promoExp;
        // Both dates are set to midnight, so the difference counts whole days. For example, now at
        // 1 Mar and expiry on 31 Mar gives 30. Past dates give negative values.
        return (promoExp != null) ? (int) Math.round((double) (promoExp.getTime().getTime() - currDate.getTime()) / TimeUnit.DAYS.toMillis(1)) : -1;
    }

    /**
     * Get active promotional purchases
     *
     * @return List<PromotionalPurchase> if there are active promotional purchases if not returns empty list
     */
    public List<PromotionalPurchase> getActivePromoList() {
        if (activeHash == null) {
            // activeHash must be assigned before getExpiringPromos runs. Otherwise filterExpiring
            // would call back here and recurse without end.
            activeHash = filterActivePromos();
            getExpiringPromos();
        }
        // HashMap iteration order is undefined, so the active list has no guaranteed order. Each
        // call returns a fresh copy.
        Set<PromotionalPurchase> list = activeHash.keySet();
        List<PromotionalPurchase> actives = new ArrayList<>();
        actives.addAll(list);
        return actives;
    }

    public List<PromotionalPurchase> getExpiringPromos() {
        if (expiringPromos == null)
            expiringPromos = filterExpiring();

        return expiringPromos;
    }

    /**
     * Get inactive promotional purchases
     *
     * @return List<PromotionalPurchase> if there are inactive promotional purchases if not returns empty list
     */
    public List<PromotionalPurchase> getInactivePromoList() {
        if (inActiveList == null) {
            inActiveList = filterInactive();
        }
        return inActiveList;
    }

    /**
     * @return Integer representing num promo purchases.
     */
    public int getPromoCount() {
        // The count is computed once. It excludes SUPPRESS promotions, so it can be smaller than
        // the gpp size.
        if (promoCount != null) return promoCount;

        if (null == inActiveList)
            getInactivePromoList();

        if (null == activeHash)
            getActivePromoList();

        promoCount = activeHash.size() + inActiveList.size();
        return promoCount;
    }

    /**
     * @return List of promotional purchases
     */
    public List<PromotionalPurchase> getPromotionalPurchases() {
        // Never returns null. An absent gpp is replaced by an empty list that is stored and then
        // shared.
        if (promotionalPurchases == null) promotionalPurchases = new ArrayList<PromotionalPurchase>();
        return promotionalPurchases;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Checks for active or expiring promos
     *
     * @return true if there are any active promos close to expiring
     */
    public boolean hasPromoExpiringSoon() {
        if (activeHash == null)
            getActivePromoList();
        // This is true only when at least one ACTIVE promotion has days-left at or below 90 and
        // not equal to -1.
        return activeHash.containsValue(true);
    }

    /**
     * @param promos List of promotional purchases
     */
    public void setPromotionalPurchases(List<PromotionalPurchase> promos) {
        // The list is copied, so later changes to the caller's list are not seen. promos must be
        // non-null.
        promotionalPurchases = new ArrayList<>(promos);
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
