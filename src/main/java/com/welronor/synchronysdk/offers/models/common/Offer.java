/*
 * Gson model for one offer, combining nested link, brand and image objects with text fields, date
 * strings, two Boolean flags and three lists. OffersClient returns these inside maps keyed by
 * string. Most JSON keys start with a capital letter, but offer-status is lowercase and
 * hyphenated, and Gson matches keys by exact case.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Offer {
    @Expose
    @SerializedName("ApplyNowLink")
    private ApplyNowLink applyNowLink;
    @Expose
    @SerializedName("Brand")
    private Brand brand;
    /**
     * Starts as an empty list, because Gson keeps field initializers when it uses the no-argument
     * constructor. So when the key is missing, the getter returns an empty list rather than null.
     * An explicit JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("Category")
    private List<Category> categoryList = new ArrayList<Category>();
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * Start and end dates stay as unparsed strings; any format checking or comparison is left to
     * callers.
     */
    @Expose
    @SerializedName("EndDate")
    private String endDate;
    /**
     * Boxed Boolean, so an absent key leaves null, and unboxing it in a condition throws a
     * NullPointerException. The same holds for zipcode.
     */
    @Expose
    @SerializedName("Featured")
    private Boolean featured;
    @Expose
    @SerializedName("Heading")
    private String heading;
    /**
     * Unlike the category and program-name lists, this one has no initializer, so it is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("Location")
    private List<String> locationList;
    @Expose
    @SerializedName("MerchantLink")
    private MerchantLink merchantLink;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("OfferId")
    private String offerId;
    @Expose
    @SerializedName("OfferImage")
    private OfferImage offerImage;
    @Expose
    @SerializedName("offer-status")
    private String offerStatus;
    @Expose
    @SerializedName("ProgramName")
    private List<String> programNameList = new ArrayList<String>();
    @Expose
    @SerializedName("StartDate")
    private String startDate;
    @Expose
    @SerializedName("Subheading")
    private String subheading;
    /**
     * The JSON Zipcode value is read as a true or false flag, not as a postal code string.
     */
    @Expose
    @SerializedName("Zipcode")
    private Boolean zipcode;


    public ApplyNowLink getApplyNowLink() {
        return applyNowLink;
    }

    public Brand getBrand() {
        return brand;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this offer.
     */
    public List<Category> getCategoryList() {
        return categoryList;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public String getHeading() {
        return heading;
    }

    public List<String> getLocationList() {
        return locationList;
    }

    public MerchantLink getMerchantLink() {
        return merchantLink;
    }

    public String getName() {
        return name;
    }

    public String getOfferId() {
        return offerId;
    }

    public OfferImage getOfferImage() {
        return offerImage;
    }

    public String getOfferStatus() {
        return offerStatus;
    }

    public List<String> getProgramNameList() {
        return programNameList;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubheading() {
        return subheading;
    }

    public Boolean getZipcode() {
        return zipcode;
    }

    public void setApplyNowLink(ApplyNowLink applyNowLink) {
        this.applyNowLink = applyNowLink;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    /**
     * Replaces the list reference itself; passing null makes getCategoryList return null.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setLocationList(List<String> locationList) {
        this.locationList = locationList;
    }

    public void setMerchantLink(MerchantLink merchantLink) {
        this.merchantLink = merchantLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferImage(OfferImage offerImage) {
        this.offerImage = offerImage;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    public void setProgramNameList(List<String> programNameList) {
        this.programNameList = programNameList;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setZipcode(Boolean zipcode) {
        this.zipcode = zipcode;
    }
}
