/*
 * Assigns WebViewActivity's three bound view fields by looking up their ids under the given root
 * view; findRequiredViewAsType fails if a view is absent or has another type. unbind sets those
 * fields back to null.
 */
package com.welronor.cc.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.vp_webview, "field 'webview'", WebView.class);
        target.webViewBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.web_nav, "field 'webViewBottomNavigationView'", WebViewBottomNavigationView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Clearing the reference first makes a second unbind a no-op.
        this.target = null;
        if (target != null) {
            target.toolbar = null;
            target.webview = null;
            target.webViewBottomNavigationView = null;
        }
    }
}
