/*
 * Re-exposes the app_name string resource id from R under a non-instantiable holder.
 */
package com.welronor.synchronysdk;

import com.welronor.cc.R;

public final class AppResources
{
  private AppResources() {}
  
  public static final class string {
    public static final int app_name = R.string.app_name;
    
    private string() {}
  }
}
