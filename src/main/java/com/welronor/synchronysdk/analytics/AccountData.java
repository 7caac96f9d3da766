/*
 * Holds a username and optional AccountDetails for analytics, set once through its Builder;
 * getters pass account facts through and fall back to null or an empty string without details.
 * ActivityEvent reads these getters and the two constants.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.models.common.AccountDetails;

public class AccountData
{
  /**
   * Both constants are static empty strings shared by every instance; ActivityEvent returns them
   * in place of per-account values.
   */
  public static final String accountNumber = "";
  public static final String userProfileId = "";
  private AccountDetails accountDetails;
  private String username;
  
  public AccountData(Builder builder)
  {
    this.username = Builder.usernameOf(builder);
    this.accountDetails = Builder.accountDetailsOf(builder);
  }
  
  public String getAccountAlias()
  {
    if (this.accountDetails == null) {
      return null;
    }
    return this.accountDetails.getAccountAlias();
  }
  
  public AccountDetails getAccountDetails()
  {
    return this.accountDetails;
  }
  
  public String getAccountType()
  {
    // isPlcc is three-state: null without details gives "", true gives "plcc consumer", false
    // gives "dc consumer"; the null check first keeps the unboxing on the next line from throwing.
    if (isPlcc() == null) {
      return "";
    }
    if (isPlcc()) {
      return "plcc consumer";
    }
    return "dc consumer";
  }
  
  public String getProgramName()
  {
    if (this.accountDetails == null) {
      return null;
    }
    return this.accountDetails.getCcProgramName();
  }
  
  public String getUsername()
  {
    return this.username;
  }
  
  /**
   * Like isPlcc and isLimitedUseDualCard, returns null rather than false when no details are set.
   */
  public Boolean isDualCard()
  {
    if (this.accountDetails != null) {
      return this.accountDetails.isDualCard();
    }
    return null;
  }
  
  public Boolean isLimitedUseDualCard()
  {
    if (this.accountDetails != null) {
      return this.accountDetails.isLimitedUseDualCard();
    }
    return null;
  }
  
  public Boolean isPlcc()
  {
    if (this.accountDetails != null) {
      return this.accountDetails.isPlcc();
    }
    return null;
  }
  
  public static class Builder
  {
    private AccountDetails accountDetails;
    private String username;
    
    public Builder(String username, AccountDetails accountDetails)
    {
      this.username = username;
      this.accountDetails = accountDetails;
    }
    
    /**
     * Package-level readers the AccountData constructor uses to copy builder fields.
     */
    static AccountDetails accountDetailsOf(Builder builder)
    {
      return builder.accountDetails;
    }
    
    static String usernameOf(Builder builder)
    {
      return builder.username;
    }
    
    public AccountData build()
    {
      return new AccountData(this);
    }
  }
}
