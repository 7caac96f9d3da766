package com.welronor.synchronysdk;

public final class AppResources
{
  private AppResources() {}
  
  public static final class string {
    /**
     * This must stay equal to the id the resource table gives app_name.
     */
    public static final int app_name = 2131951783;
    
    private string() {}
  }
}
