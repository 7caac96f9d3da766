package com.welronor.synchronysdk.config.networkconfiguration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.Locale;

import okhttp3.internal.Version;

/**
 * Base class for Webview and Networking UserAgent Builders
 */

public abstract class UserAgentBuilder {

    /**
     * The constructor fills these and subclasses read them in toString(). A null or empty value
     * drops that token from the result.
     */
    protected  String          appName;
    protected  String          appVersion;
    protected  String          osName;
    protected  String          osVersion;
    protected   String          syfSdkName;
    protected   String          syfSdkVersion;
    protected  String          okhttpUa;
    protected  StringBuilder   extraInformation;

    /**
     * append User Agent string
     * @param name      user's custom name
     * @return          user agent builder instance
     */
    public UserAgentBuilder append(@NonNull String name){
        // Adds to earlier extras, keeping call order. A null or empty name is skipped.
        appendNameVersion(extraInformation, name, null);
        return this;
    }

    /**
     * append User Agent name/version pair
     * @param name      user's custom name
     * @param version   name version
     * @return          user agent builder instance
     */
    public UserAgentBuilder append(@NonNull String name, @NonNull String version){
        // Adds "name/version". An empty version yields just the name.
        appendNameVersion(extraInformation, name, version);
        return this;
    }

    /**
     * UserAgentBuilder construct- save mandatory information: App name and version
     * @param context  context of the calling application
     */
    public UserAgentBuilder(Context context){
        // Without a context the app token is left out of every result.
        if (context != null){
            String pkgName = context.getPackageName();

            appName = getAppLabel(context);

            // User-agent tokens are space-separated, so all whitespace in the label is removed:
            // "My Shop App" becomes "MyShopApp".
            if (appName != null)
                appName = appName.replaceAll("\\s+", "");

            PackageManager pm = context.getPackageManager();

            try {
                appVersion = pm.getPackageInfo(pkgName, 0).versionName;
            }catch(PackageManager.NameNotFoundException e){
                // Keeps the app token in name/version form when the package lookup fails.
                appVersion = "0.0.0";
            }
        } else {
            appName = null;
            appVersion=null;
        }

        // use build-in values
        osName = "Android";
        osVersion = android.os.Build.VERSION.RELEASE;
        syfSdkName = "PartnerSDK";
        syfSdkVersion = "2.27.0";
        okhttpUa = Version.userAgent();

        extraInformation = new StringBuilder();
    }

    /**
     * Override local values
     * @param name  user's custom value
     * @return      fluent interface
     */
    public UserAgentBuilder extraInformation (@NonNull String  name){
        // Replaces whatever append() collected instead of adding to it.
        extraInformation.setLength(0); //clear all
        appendNameVersion(extraInformation, name, null);
        return this;
    }

    /**
     * return string representation of the final user agent
     * All implementations must override this method
     * @return user agent string
     */
    @NonNull
    @Override
    public abstract String toString();


    /**
     * Assemble final user agent string, based on value set the builder
     * @return user agent string
     */
    public String build(){
        // Subclasses define the format once, in toString().
        return toString();
    }

    /**
     * Append name and version
     * @param builder   string builder to append to
     * @param name      name
     * @param version   optional version, can be null
     */
    protected void appendNameVersion (@NonNull StringBuilder builder,
                                      String name, String version){
        if (builder == null)
            throw new IllegalArgumentException("StringBuilder is null");

        // A missing name drops the whole token, version included.
        if (name == null || name.isEmpty())
            return;

        // The separator goes only between tokens, so the result never starts with a space.
        if (builder.length()>0)
            builder.append(" ");

        builder.append(name);

        // ("Android", "14") gives "Android/14", while ("Android", null) gives "Android".
        if (!(version == null || version.isEmpty())) {
            builder.append("/");
            builder.append(version);
        }
    }

    /**
     * Returns the app label in en-US, so the user agent does not change with device language.
     * Returns null when the context is null or the package is unknown.
     */
    protected String getAppLabel(Context context)
    {
        if (context == null)
            return null;

        PackageManager pm = context.getPackageManager();
        String pkgName = context.getApplicationInfo().packageName;
        String retValue = null;

        try {
            String nonLocalizedLabel = (String) context.getApplicationInfo().nonLocalizedLabel;

            // A literal label from the manifest needs no resource lookup.
            if (nonLocalizedLabel != null)
                return (nonLocalizedLabel);

            ApplicationInfo ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);

            if (ai == null)
                return (null);

            Resources defaultLocalizationResources = pm.getResourcesForApplication(pkgName);

            Configuration defaultLocalizationConfiguration =
                    defaultLocalizationResources.getConfiguration();

            Locale defaultLocale = new Locale("en", "US");

            // The current locales are saved before switching to en-US and restored after the label
            // is read.
            LocaleList sysLocales = defaultLocalizationConfiguration.getLocales();

            defaultLocalizationConfiguration.setLocale(defaultLocale);
            defaultLocalizationResources.updateConfiguration(
                    defaultLocalizationConfiguration, context.getResources().getDisplayMetrics()
            );

            retValue = defaultLocalizationResources.getString(ai.labelRes);

            defaultLocalizationConfiguration.setLocales(sysLocales);
            defaultLocalizationResources.updateConfiguration(
                    defaultLocalizationConfiguration, context.getResources().getDisplayMetrics()
            );
        }
        catch (PackageManager.NameNotFoundException ignore) {
        }

        return (retValue);
    }

}
