/*
 * Carries one analytics activity event: a Builder collects optional page, element, error,
 * transaction and session fields plus AccountData and DeviceData, and build passes itself to the
 * private constructor, which copies every field once. The event has no setters, so its fields stay
 * as copied. Most getters either return a stored field or reach through accountData or deviceData,
 * giving null when that holder is absent; the status getters give an empty string instead.
 * toString prints a subset of the fields.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.models.common.AccountDetails;
import com.welronor.synchronysdk.utils.DateUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class ActivityEvent
{
  private AccountData accountData;
  private String attribution;
  private String confirmationNumber;
  private Date date;
  private DeviceData deviceData;
  private String elementTitle;
  private String elementType;
  private String errorMessage;
  private String merchantId;
  private String pageFunction;
  private String pageKind;
  private String pageName;
  private String pageSubFunction;
  private int sequenceNumber;
  private String sessionId;
  private String transactionAmount;
  
  /**
   * Private, so events come only from Builder.build; each field is copied through the builder's
   * static readers, and later builder changes do not reach this event.
   */
  private ActivityEvent(Builder builder)
  {
    this.date = Builder.dateOf(builder);
    this.sessionId = Builder.sessionIdOf(builder);
    this.deviceData = Builder.deviceDataOf(builder);
    this.accountData = Builder.accountDataOf(builder);
    this.pageKind = Builder.pageKindOf(builder);
    this.pageFunction = Builder.pageFunctionOf(builder);
    this.pageSubFunction = Builder.pageSubFunctionOf(builder);
    this.pageName = Builder.pageNameOf(builder);
    this.errorMessage = Builder.errorMessageOf(builder);
    this.attribution = Builder.attributionOf(builder);
    this.elementType = Builder.elementTypeOf(builder);
    this.elementTitle = Builder.elementTitleOf(builder);
    this.sequenceNumber = Builder.sequenceNumberOf(builder);
    this.merchantId = Builder.merchantIdOf(builder);
    this.transactionAmount = Builder.transactionAmountOf(builder);
    this.confirmationNumber = Builder.confirmationNumberOf(builder);
  }
  
  /**
   * Account getters reach through accountData and give null when it is absent; getAccountType and
   * getProgramName then apply AccountData's own null-details fallbacks.
   */
  public String getAccountAlias()
  {
    if (this.accountData != null) {
      return this.accountData.getAccountAlias();
    }
    return null;
  }
  
  public AccountData getAccountData()
  {
    return this.accountData;
  }
  
  /**
   * Null both when accountData is absent and when it holds no details; the two cases are not told
   * apart.
   */
  public AccountDetails getAccountDetails()
  {
    if (this.accountData != null) {
      return this.accountData.getAccountDetails();
    }
    return null;
  }
  
  /**
   * Returns AccountData's shared empty-string constant, not a per-account number, whenever
   * accountData is set; null only when it is absent.
   */
  public String getAccountNumber()
  {
    if (this.accountData != null) {
      return AccountData.accountNumber;
    }
    return null;
  }
  
  public String getAccountType()
  {
    if (this.accountData != null) {
      return this.accountData.getAccountType();
    }
    return null;
  }
  
  /**
   * Each device getter (app, device and operating-system values) returns null without deviceData,
   * else the DeviceData value as is.
   */
  public String getAppName()
  {
    if (this.deviceData != null) {
      return this.deviceData.getAppName();
    }
    return null;
  }
  
  public String getAppStore()
  {
    if (this.deviceData != null) {
      return this.deviceData.getAppStore();
    }
    return null;
  }
  
  public String getAppType()
  {
    if (this.deviceData != null) {
      return this.deviceData.getAppType();
    }
    return null;
  }
  
  public String getAppVersion()
  {
    if (this.deviceData != null) {
      return this.deviceData.getAppVersion();
    }
    return null;
  }
  
  public String getAttribution()
  {
    return this.attribution;
  }
  
  /**
   * Same value as getProgramName; both read AccountData's program name.
   */
  public String getClientName()
  {
    return getProgramName();
  }
  
  public String getConfirmationNumber()
  {
    return this.confirmationNumber;
  }
  
  /**
   * Returns the stored Date reference itself, so a caller changing it changes the event's date
   * too.
   */
  public Date getDate()
  {
    return this.date;
  }
  
  public String getDeviceCountry()
  {
    if (this.deviceData != null) {
      return this.deviceData.getDeviceCountry();
    }
    return null;
  }
  
  public DeviceData getDeviceData()
  {
    return this.deviceData;
  }
  
  public String getDeviceIP()
  {
    if (this.deviceData != null) {
      return this.deviceData.getDeviceIP();
    }
    return null;
  }
  
  public String getDeviceIdentifier()
  {
    if (this.deviceData != null) {
      return this.deviceData.getDeviceIdentifier();
    }
    return null;
  }
  
  public String getDeviceLanguage()
  {
    if (this.deviceData != null) {
      return this.deviceData.getDeviceLanguage();
    }
    return null;
  }
  
  public String getDeviceType()
  {
    if (this.deviceData != null) {
      return this.deviceData.getDeviceType();
    }
    return null;
  }
  
  public String getElementTitle()
  {
    return this.elementTitle;
  }
  
  public String getElementType()
  {
    return this.elementType;
  }
  
  public String getErrorMessage()
  {
    return this.errorMessage;
  }
  
  /**
   * Unlike the other account getters, this and getInternalStatus return an empty string, not null,
   * when there are no details; getAccountDetails already covers a missing accountData.
   */
  public String getExternalStatus()
  {
    AccountDetails accountDetails = getAccountDetails();
    if (accountDetails != null) {
      return accountDetails.getExternalStatus();
    }
    return "";
  }
  
  public String getInternalStatus()
  {
    AccountDetails accountDetails = getAccountDetails();
    if (accountDetails != null) {
      return accountDetails.getInternalStatus();
    }
    return "";
  }
  
  /**
   * When StringUtils.isBlank holds for the stored id, callers get an empty string rather than the stored value.
   */
  public String getMerchantIdentifier()
  {
    if (StringUtils.isBlank(this.merchantId)) {
      return "";
    }
    return this.merchantId;
  }
  
  public String getOperatingSystem()
  {
    if (this.deviceData != null) {
      return this.deviceData.getOperatingSystem();
    }
    return null;
  }
  
  public String getOperatingSystemVersion()
  {
    if (this.deviceData != null) {
      return this.deviceData.getOperatingSystemVersion();
    }
    return null;
  }
  
  public String getPageFunction()
  {
    return this.pageFunction;
  }
  
  public String getPageKind()
  {
    return this.pageKind;
  }
  
  public String getPageName()
  {
    return this.pageName;
  }
  
  public String getPageSubFunction()
  {
    return this.pageSubFunction;
  }
  
  public String getProgramName()
  {
    if (this.accountData != null) {
      return this.accountData.getProgramName();
    }
    return null;
  }
  
  /**
   * Defaults to 0 when the builder never set it.
   */
  public int getSequenceNumber()
  {
    return this.sequenceNumber;
  }
  
  /**
   * sessionId and the other plain fields are returned as the builder left them, possibly null.
   */
  public String getSessionId()
  {
    return this.sessionId;
  }
  
  public String getTransactionAmount()
  {
    // Stored as text; no number parsing or format check happens anywhere in this class.
    return this.transactionAmount;
  }
  
  /**
   * Same pattern as getAccountNumber: the shared empty-string constant when accountData is set,
   * null otherwise.
   */
  public String getUserProfileId()
  {
    if (this.accountData != null) {
      return AccountData.userProfileId;
    }
    return null;
  }
  
  /**
   * Comes from AccountData rather than a field of this event, so it is null without accountData.
   */
  public String getUsername()
  {
    if (this.accountData != null) {
      return this.accountData.getUsername();
    }
    return null;
  }
  
  @Override
  public String toString()
  {
    // Leaves out merchantId, transactionAmount and confirmationNumber; string fields are quoted,
    // so a null shows as 'null', and accountData prints in Object's default form since AccountData
    // defines no toString.
    return "ActivityEvent{date=" + this.date + ", sequenceNumber=" + Integer.toString(this.sequenceNumber) + ", pageKind='" + this.pageKind + '\'' + ", pageFunction='" + this.pageFunction + '\'' + ", pageSubFunction='" + this.pageSubFunction + '\'' + ", pageName='" + this.pageName + '\'' + ", errorMessage='" + this.errorMessage + '\'' + ", attribution='" + this.attribution + '\'' + ", elementType='" + this.elementType + '\'' + ", elementTitle='" + this.elementTitle + '\'' + ", accountData=" + this.accountData + ", sessionId='" + this.sessionId + '\'' + ", deviceData=" + this.deviceData + '}';
  }
  
  /**
   * Fluent builder with no required fields and no checks: each setter stores its argument and
   * returns this, so calls chain in any order, and a later call to the same setter replaces the
   * earlier value.
   */
  public static class Builder
  {
    private AccountData accountData;
    private String attribution;
    private String confirmationNumber;
    /**
     * Filled from DateUtils.now() when the builder is made, so the event's date is builder
     * creation time, not build time, unless date() overrides it; date(null) leaves it null.
     */
    private Date date = DateUtils.now();
    private DeviceData deviceData;
    private String elementTitle;
    private String elementType;
    private String errorMessage;
    private String merchantId;
    private String pageFunction;
    private String pageKind;
    private String pageName;
    private String pageSubFunction;
    private int sequenceNumber;
    private String sessionId;
    private String transactionAmount;
    
    /**
     * Package-level readers the private ActivityEvent constructor uses to copy builder fields.
     */
    static AccountData accountDataOf(Builder builder)
    {
      return builder.accountData;
    }
    
    static String attributionOf(Builder builder)
    {
      return builder.attribution;
    }
    
    static String confirmationNumberOf(Builder builder)
    {
      return builder.confirmationNumber;
    }
    
    static Date dateOf(Builder builder)
    {
      return builder.date;
    }
    
    static DeviceData deviceDataOf(Builder builder)
    {
      return builder.deviceData;
    }
    
    static String elementTitleOf(Builder builder)
    {
      return builder.elementTitle;
    }
    
    static String elementTypeOf(Builder builder)
    {
      return builder.elementType;
    }
    
    static String errorMessageOf(Builder builder)
    {
      return builder.errorMessage;
    }
    
    static String merchantIdOf(Builder builder)
    {
      return builder.merchantId;
    }
    
    static String pageFunctionOf(Builder builder)
    {
      return builder.pageFunction;
    }
    
    static String pageKindOf(Builder builder)
    {
      return builder.pageKind;
    }
    
    static String pageNameOf(Builder builder)
    {
      return builder.pageName;
    }
    
    static String pageSubFunctionOf(Builder builder)
    {
      return builder.pageSubFunction;
    }
    
    static int sequenceNumberOf(Builder builder)
    {
      return builder.sequenceNumber;
    }
    
    static String sessionIdOf(Builder builder)
    {
      return builder.sessionId;
    }
    
    static String transactionAmountOf(Builder builder)
    {
      return builder.transactionAmount;
    }
    
    /**
     * Passing null here is allowed and makes every account getter return null or an empty string.
     */
    public Builder accountData(AccountData accountData)
    {
      this.accountData = accountData;
      return this;
    }
    
    public Builder attribution(String attribution)
    {
      this.attribution = attribution;
      return this;
    }
    
    /**
     * Each call makes a new event from the builder's current values, so one builder can produce
     * several events that share the same AccountData and DeviceData objects.
     */
    public ActivityEvent build()
    {
      return new ActivityEvent(this);
    }
    
    public Builder confirmationNumber(String confirmationNumber)
    {
      this.confirmationNumber = confirmationNumber;
      return this;
    }
    
    public Builder date(Date date)
    {
      this.date = date;
      return this;
    }
    
    /**
     * With null, every device getter on the built event returns null.
     */
    public Builder deviceData(DeviceData deviceData)
    {
      this.deviceData = deviceData;
      return this;
    }
    
    public Builder elementTitle(String elementTitle)
    {
      this.elementTitle = elementTitle;
      return this;
    }
    
    public Builder elementType(String elementType)
    {
      this.elementType = elementType;
      return this;
    }
    
    public Builder errorMessage(String errorMessage)
    {
      this.errorMessage = errorMessage;
      return this;
    }
    
    /**
     * Stored as given; the blank-to-empty conversion happens only in getMerchantIdentifier.
     */
    public Builder merchantId(String merchantId)
    {
      this.merchantId = merchantId;
      return this;
    }
    
    public Builder pageFunction(String pageFunction)
    {
      this.pageFunction = pageFunction;
      return this;
    }
    
    public Builder pageKind(String pageKind)
    {
      this.pageKind = pageKind;
      return this;
    }
    
    public Builder pageName(String pageName)
    {
      this.pageName = pageName;
      return this;
    }
    
    public Builder pageSubFunction(String pageSubFunction)
    {
      this.pageSubFunction = pageSubFunction;
      return this;
    }
    
    /**
     * Any int is accepted; no ordering or uniqueness between events is checked here.
     */
    public Builder sequenceNumber(int sequenceNumber)
    {
      this.sequenceNumber = sequenceNumber;
      return this;
    }
    
    public Builder sessionId(String sessionId)
    {
      this.sessionId = sessionId;
      return this;
    }
    
    public Builder transactionAmount(String transactionAmount)
    {
      this.transactionAmount = transactionAmount;
      return this;
    }
  }
}
