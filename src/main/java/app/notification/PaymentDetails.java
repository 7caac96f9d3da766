/*
 * A mutable holder for one pay-my-provider flow. It keeps the chosen provider, profession and
 * specialty ids, promotions and their response, a token, the patient's identity and contact
 * fields, and three status flags. Most members are plain accessors. setProfessionId normalizes its
 * input, and getFormattedDateOfBirth reorders the stored date string.
 */
package app.notification;

import com.welronor.synchronysdk.zalvolin.locator.models.Provider;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse;
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion;
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse;

public class PaymentDetails {
    private Provider provider;
    private Integer professionId;
    private Integer specialtyId;
    private PmpPromotion promotion;
    /**
     * Stored separately from promotion; setting one never changes the other.
     */
    private PmpPromotion selectedPromotion;
    private PmpPromotionResponse promotionResponse;
    private String token;
    private String ssn;
    private String accountNumber;
    private String email;
    private String phone;

    private String dateOfBirth;
    private String zipCode;
    private PatientDetailsResponse patientDetails;

    private String firstName;
    private String lastName;

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Like pendingReview and active, this starts false and changes only through its setter.
     */
    private boolean enrolled;

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }

    public void setSelectedPromotion(PmpPromotion selectedPromotion) {
        this.selectedPromotion = selectedPromotion;
    }

    public void setPatientDetails(PatientDetailsResponse patientDetails) {
        this.patientDetails = patientDetails;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * A null input falls back to the current provider's profession id, so setProvider must be
     * called first; with no provider the id stays null. An input of 30 is stored as 107. For
     * example, setProfessionId(30) makes getProfessionId() return 107, while setProfessionId(12)
     * stores 12.
     */
    public void setProfessionId(Integer professionId) {
        if (professionId == null) {
            this.professionId = provider != null
                    ? provider.getProfession().getId()
                    : null;
        } else if ( 30 == professionId ){
            this.professionId = 107;
        } else {
            this.professionId = professionId;
        }
    }

    public void setPromotionResponse(PmpPromotionResponse promotionResponse) {
        this.promotionResponse = promotionResponse;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setPromotion(PmpPromotion promotion) {
        this.promotion = promotion;
    }

    /**
     * Both flags start false and change only through setActive and setPendingReview.
     */
    private boolean pendingReview = false;
    private boolean active = false;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSpecialtyId(Integer specialtyId) {
        this.specialtyId = specialtyId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSsn() {
        return ssn;
    }

    public String getEmail() {
        return email;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getLastName() {
        return lastName;
    }

    public PmpPromotion getSelectedPromotion() {
        return selectedPromotion;
    }

    public PatientDetailsResponse getPatientDetails() {
        return patientDetails;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Expects exactly 10 characters, with two-digit fields at positions 0-1 and 3-4 and a
     * four-digit field at 6-9. For example, "04/15/1990" becomes "1990-04-15". The characters at
     * positions 2 and 5 are not checked, so "04-15-1990" gives the same result. Any other length
     * returns an empty string.
     */
    public String getFormattedDateOfBirth() {
        if (dateOfBirth.length() == 10) {
            return dateOfBirth.substring(6, 10) + "-" + dateOfBirth.substring(0, 2) + "-" + dateOfBirth.substring(3, 5);
        }
        return "";
    }

    public Integer getProfessionId() {
        return professionId;
    }

    public PmpPromotionResponse getPromotionResponse() {
        return promotionResponse;
    }

    public Provider getProvider() {
        return provider;
    }

    public PmpPromotion getPromotion() {
        return promotion;
    }

    public String getToken() {
        return token;
    }

    public Integer getSpecialtyId() {
        return specialtyId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPendingReview() {
        return pendingReview;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPendingReview(boolean pendingReview) {
        this.pendingReview = pendingReview;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
