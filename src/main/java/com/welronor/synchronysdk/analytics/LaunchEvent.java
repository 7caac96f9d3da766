/*
 * Carries one app-launch analytics event: a Builder takes every value in its constructor, build
 * hands the builder to the public LaunchEvent constructor, and the event copies five fields once.
 * Getters return stored date, session, username and sequence values or reach through DeviceData,
 * giving null when no device data was given.
 */
package com.welronor.synchronysdk.analytics;

import com.welronor.synchronysdk.utils.DateUtils;

import java.util.Date;

public class LaunchEvent
{
  public static final String userProfileId = "";
  private Date date;
  
  private DeviceData deviceData;
  private int sequenceNumber;
  private String sessionId;
  private String username;
  
  /**
   * Public, so an event can be made from a builder without calling build; values are read through
   * the builder's static readers.
   */
  public LaunchEvent(Builder builder)
  {
    this.date = Builder.dateOf(builder);
    this.sessionId = Builder.sessionIdOf(builder);
    this.deviceData = Builder.deviceDataOf(builder);
    this.username = Builder.usernameOf(builder);
    this.sequenceNumber = Builder.sequenceNumberOf(builder);
  }
  
  /**
   * Each device getter returns null without deviceData, else the DeviceData value unchanged,
   * matching ActivityEvent's device getters.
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
  
  /**
   * The same Date object the builder held, not a copy.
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
  
  public int getSequenceNumber()
  {
    return this.sequenceNumber;
  }
  
  public String getSessionId()
  {
    return this.sessionId;
  }
  
  /**
   * Stored directly, unlike ActivityEvent, which reads the username through AccountData.
   */
  public String getUsername()
  {
    return this.username;
  }
  
  /**
   * Has no setters: every value is fixed by the chosen constructor, so one builder always yields
   * events with identical values.
   */
  public static class Builder
  {
    private Date date;
    private DeviceData deviceData;
    private int sequenceNumber;
    private String sessionId;
    private String username;
    
    /**
     * Takes an explicit date, which may be null; nothing is validated.
     */
    public Builder(Date date, String sessionId, DeviceData deviceData, String username, int sequenceNumber)
    {
      this.date = date;
      this.sessionId = sessionId;
      this.deviceData = deviceData;
      this.username = username;
      this.sequenceNumber = sequenceNumber;
    }
    
    /**
     * Fills the date from DateUtils.now() at builder creation, so repeated build calls share that
     * same date.
     */
    public Builder(String sessionId, DeviceData deviceData, String username, int sequenceNumber)
    {
      this.date = DateUtils.now();
      this.sessionId = sessionId;
      this.deviceData = deviceData;
      this.username = username;
      this.sequenceNumber = sequenceNumber;
    }
    
    /**
     * Package-level readers the LaunchEvent constructor uses to copy builder fields.
     */
    static Date dateOf(Builder builder)
    {
      return builder.date;
    }
    
    static DeviceData deviceDataOf(Builder builder)
    {
      return builder.deviceData;
    }
    
    static int sequenceNumberOf(Builder builder)
    {
      return builder.sequenceNumber;
    }
    
    static String sessionIdOf(Builder builder)
    {
      return builder.sessionId;
    }
    
    static String usernameOf(Builder builder)
    {
      return builder.username;
    }
    
    /**
     * Each call makes a new event; events from one builder share the same Date and DeviceData
     * objects.
     */
    public LaunchEvent build()
    {
      return new LaunchEvent(this);
    }
  }
}
