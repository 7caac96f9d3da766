/*
 * Shows a web page or inline HTML in a WebView with a toolbar and optional bottom navigation, set
 * up entirely from intent extras. The static factories fill those extras, including a user-agent
 * suffix of app label and version computed when the intent is created. onCreate reads the extras
 * back, installs NavigationWebViewClient, and then loads HTML, POSTs a SAML token, or routes the
 * URL through the same override logic the client applies to later navigations. On every page start
 * and navigation, the client checks the launch flow type to decide whether to restart the app,
 * open a deep link, or hand the URL to another app.
 */
package com.welronor.cc.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.newstartup.StartUpActivity;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.synchronysdk.analytics.AnalyticLogger;

import androidx.appcompat.content.res.AppCompatResources;
import deeplinks.DeepLinkRouter;

import java.net.URLEncoder;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

@Instrumented
public class WebViewActivity extends BaseActivity {


    @BindView(R.id.vp_webview)
    WebView webview;
    @BindView(R.id.toolbar)
    ZalvoLinToolbar toolbar;
    @BindView(R.id.web_nav)
    WebViewBottomNavigationView webViewBottomNavigationView;

    Context activityContext;

    // Returns the non-localized label if set, otherwise the label resolved in en-US; the previous locales are restored afterwards.
    private static String getAppLabel(Context context) {
        // A null context yields no label.
        if (context == null) return null;
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getApplicationInfo().packageName;
        try {
            // A label given as a literal string in the manifest is returned as-is, and no
            // resources are touched.
            String unlocailizedLabel = (String) context.getApplicationInfo().nonLocalizedLabel;
            if (unlocailizedLabel != null) return unlocailizedLabel;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Resources resources = packageManager.getResourcesForApplication(packageName);
                Configuration configuration = resources.getConfiguration();
                Locale engUS = new Locale("en", "US");
                // The current locale list is saved before setLocale overwrites it, so the original
                // locales can be reapplied once the label string has been read.
                LocaleList localeList = configuration.getLocales();
                configuration.setLocale(engUS);
                resources.updateConfiguration(configuration, context.getResources().getDisplayMetrics());
                String label = resources.getString(applicationInfo.labelRes);
                configuration.setLocales(localeList);
                resources.updateConfiguration(configuration, context.getResources().getDisplayMetrics());
                return label;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the package lookup throws or returns no info; getUserAgentSuffix then
        // produces an empty suffix.
        return null;
    }

    /**
     * Builds "label/version" with all whitespace stripped from the label; for example, label "My
     * Card App" with version "4.2.0" gives "MyCardApp/4.2.0". With no label the result is the
     * empty string even if a version exists. An unknown package falls back to version "0.0.0", and
     * a null versionName leaves just the label.
     */
    protected static String getUserAgentSuffix(Context context) {
        String appName = null;
        String appVersion = null;
        if (context != null) {
            String packageName = context.getPackageName();
            appName = getAppLabel(context);
            if (appName != null) appName = appName.replaceAll("\\s+", "");
            PackageManager packageManager = context.getPackageManager();
            String defaultVersion = "0.0.0";
            try {
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appVersion = defaultVersion;
            }
        }
        String userAgentSuffix = "";
        if (StringUtils.isNotEmpty(appName)) {
            if (StringUtils.isNotEmpty(appVersion)) {
                userAgentSuffix = appName + "/" + appVersion;
            } else {
                userAgentSuffix = appName;
            }
        }
        return userAgentSuffix;
    }

    /**
     * Sends the toolbar back button through the normal back handling.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }


    /**
     * Same as newIntentWithNav with the bottom navigation shown. If computing the user-agent
     * suffix throws, the USER_AGENT extra is simply absent, and onCreate leaves the WebView's
     * default agent unchanged.
     */
    public static Intent newIntent(Context context, String urlString, String title, int flowType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WEB_SITE_URL", urlString);
        intent.putExtra("WEB_VIEW_TITLE", title);
        intent.putExtra("flow_type", flowType);
        intent.putExtra("SHOW_BOTTOM_NAV", true);
        try {
            intent.putExtra("USER_AGENT", getUserAgentSuffix(context));
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Same extras as newIntent plus the token; onCreate POSTs the token only when flowType is 18
     * and ignores it otherwise.
     */
    public static Intent newSamlIntent(Context context, String urlString, String title, int flowType, String token) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WEB_SITE_URL", urlString);
        intent.putExtra("WEB_VIEW_TITLE", title);
        intent.putExtra("flow_type", flowType);
        intent.putExtra("SHOW_BOTTOM_NAV", true);
        intent.putExtra("KEY_SAML_TOKEN", token);
        try {
            intent.putExtra("USER_AGENT", getUserAgentSuffix(context));
        } catch (Exception e) {
        }
        return intent;
    }

    public static Intent newIntentWithNav(Context context, String urlString, String title, int flowType, boolean showBottomNav) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("WEB_SITE_URL", urlString);
        intent.putExtra("WEB_VIEW_TITLE", title);
        intent.putExtra("flow_type", flowType);
        intent.putExtra("SHOW_BOTTOM_NAV", showBottomNav);
        try {
            intent.putExtra("USER_AGENT", getUserAgentSuffix(context));
        } catch (Exception e) {
        }
        return intent;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Being an inner class, it also reaches the activity's intent, resources and inherited fields
     * directly, besides the three references passed to the constructor.
     */
    private class NavigationWebViewClient extends WebViewClient {

        WebViewActivity activity;
        DeepLinkRouter intentResolver;
        WebViewBottomNavigationView bottomNav;

        NavigationWebViewClient(WebViewActivity activity,
                                DeepLinkRouter intentResolver,
                                WebViewBottomNavigationView bottomNav) {
            this.activity = activity;
            this.intentResolver = intentResolver;
            this.bottomNav = bottomNav;
        }

        private int getFlowType() {
            // Read from the launching intent on each call, defaulting to 0 when the extra is
            // absent.
            return getIntent().getIntExtra("flow_type", 0);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (activity != null) {
                // Ends the loading indicator started at the end of onCreate.
                activity.hideLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            int i = getFlowType();
            // For every flow type except 18, 35, 37, 42 and 45, a page whose URL contains any
            // configured home host sends the user back through StartUpActivity with CLEAR_TOP and
            // NEW_TASK. Matching is a substring test, so the host may appear anywhere in the URL,
            // including the query.
            if (i != 18 && i != 35 && i != 37 && i != 42 && i != 45) {
                String[] uriHosts = getResources().getStringArray(R.array.home_uri_hosts);
                for (String uriHost : uriHosts) {
                    if (url.contains(uriHost)) {
                        // Flow type 19 also resets the stored fingerprint state before the
                        // restart.
                        if (getFlowType() == 19) {
                            AppUtils.resetFingerprintState(datastore);
                        }
                        startActivity(StartUpActivity.createRestartIntent(WebViewActivity.this)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }

            // Runs on every page start, after any restart has been requested.
            bottomNav.bindWebView(webview);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Flow type 35 never uses the deep-link router. Other flows first offer the URL to it,
            // and if building or starting its intent fails, the URL falls through to the checks
            // below.
            if (getFlowType() != 35) {
                if (intentResolver != null && intentResolver.canHandle(url)) {
                    try {
                        Intent intent = intentResolver.createIntent(url);
                        startActivity(intent);
                        return true;
                    } catch (UnsupportedOperationException | NullPointerException | ActivityNotFoundException e) {
                    }
                }
            }

            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {

            }
            if (!URLUtil.isNetworkUrl(url) || uri != null && uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".pdf")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (UnsupportedOperationException | NullPointerException | ActivityNotFoundException e) {
                }
            }

            // False lets the WebView load the URL itself.
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (datastore.isQualtricsEnabled()) {
            Qualtrics.instance().registerViewVisit("webview");
        }

        setContentView(R.layout.activity_webview);
        // Binding must happen before any of the view fields below are used, since they are null
        // until then.
        ButterKnife.bind(this);
        activityContext = this;


        NavigationWebViewClient webViewClient;
        // The client is kept in a local so the initial URL can be run through its override logic
        // further down.
        webview.setWebViewClient(webViewClient = new NavigationWebViewClient(this, deepLinkRouter, webViewBottomNavigationView));
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A page that opens a new window gets a fresh WebView returned through the
                // transport; returning true tells the WebView the window was created.
                WebView newWebView = new WebView(view.getContext());
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(false);


        // Defaults to visible when the extra is missing, matching what newIntent and newSamlIntent
        // set.
        final boolean showBottomNav = getIntent().getBooleanExtra("SHOW_BOTTOM_NAV", true);
        webViewBottomNavigationView.setVisibility(showBottomNav ? View.VISIBLE : View.GONE);
        try {
            String userAgentSuffix = getIntent().getStringExtra("USER_AGENT");
            if (StringUtils.isNotEmpty(userAgentSuffix)) {
                // The suffix is appended after a space to the WebView's default agent, giving for
                // example "<default agent> MyCardApp/4.2.0".
                webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + " " + userAgentSuffix);
            }
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }
        // load html data if "HTML_CONTENT" value is passed to intent
        if (getIntent().hasExtra("HTML_CONTENT")) {
            // Takes precedence over WEB_SITE_URL when both extras are present.
            webview.loadDataWithBaseURL(null, getIntent().getStringExtra("HTML_CONTENT"), "text/html; charset=utf-8", "UTF-8", null);
        } else if (getIntent().hasExtra("WEB_SITE_URL")) {
            String url = getIntent().getStringExtra("WEB_SITE_URL");
            int flowType = getIntent().getIntExtra("flow_type", 0);
            if (flowType == 18) {
                try {
                    // The token is sent form-encoded as SAMLResponse in a POST body. A missing
                    // token makes encode throw, which is caught, so nothing is loaded.
                    String postdata = "SAMLResponse=" + URLEncoder.encode(getIntent().getStringExtra("KEY_SAML_TOKEN"), "UTF-8");
                    webview.clearCache(true);
                    webview.postUrl(url, postdata.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!webViewClient.shouldOverrideUrlLoading(webview, url)) {
                // Reached only when the override logic did not already hand the URL to a deep link
                // or an external app, so the first URL is routed exactly like later navigations.
                webview.loadUrl(url);
            }
        }
        setupToolbar();
        // The loading indicator stays until onPageFinished or onPause hides it.
        showLoading();
    }

    public void setupToolbar() {
        String title = getIntent().getStringExtra("WEB_VIEW_TITLE");
        TextView toolbarTitle = toolbar.getTitle();
        // With no title, the text view is made INVISIBLE, keeping its space, while its text is
        // still set to the URL.
        toolbarTitle.setVisibility(!StringUtils.isEmpty(title) ? View.VISIBLE : View.INVISIBLE);
        toolbarTitle.setText(StringUtils.isEmpty(title) ? getIntent().getStringExtra("WEB_SITE_URL") : title);
        ImageButton backButton = toolbar.getBackButton();
        backButton.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.back_button));
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading indicator when leaving, so it is not left showing if the page never
        // finished.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the inherited app session object.
        appSession.onActivityResumed(this);
    }
}
