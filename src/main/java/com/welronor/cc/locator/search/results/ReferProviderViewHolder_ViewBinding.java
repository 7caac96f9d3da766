/*
 * ButterKnife binding that assigns the refer-provider TextView to the holder and routes its
 * debounced clicks to clickReferProvider. unbind clears the field and the listener.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReferProviderViewHolder_ViewBinding implements Unbinder {

    private ReferProviderViewHolder target;

    private View clickView;

    public ReferProviderViewHolder_ViewBinding(final ReferProviderViewHolder target, View view) {
        this.target = target;

        View provider = Utils.findRequiredView(view, R.id.refer_provider, "field 'referProvider' and method 'clickReferProvider'");
        target.referProvider = (TextView) Utils.castView(provider, R.id.refer_provider, "field 'referProvider'", TextView.class);
        // Kept so unbind can remove the click listener.
        clickView = provider;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickReferProvider();
            }
        });
    }

    @Override
    public void unbind() {
        ReferProviderViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.referProvider = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }

}
