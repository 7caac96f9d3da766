package com.welronor.cc.locator.search.results;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import l1.b_2;
import l1.c_2;

public class ReferProviderViewHolder_ViewBinding implements Unbinder {

    private ReferProviderViewHolder target;

    private View clickView;

    public ReferProviderViewHolder_ViewBinding(final ReferProviderViewHolder target, View view) {
        this.target = target;

        // One view serves as the referProvider field and as the click target; clickReferProvider
        // must stay non-private.
        View provider = c_2.c(view, R.id.refer_provider, "field 'referProvider' and method 'clickReferProvider'");
        target.referProvider = (TextView) c_2.b(provider, R.id.refer_provider, "field 'referProvider'", TextView.class);
        clickView = provider;
        clickView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.clickReferProvider();
            }
        });
    }

}
