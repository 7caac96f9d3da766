/*
 * Builds and fills the promo list row that shows a plain banner message. createViewHolder inflates
 * the banner layout into a holder, and the binding class fills its view fields. bind hides both
 * dividers, sets the text and replaces the text view's layout parameters with wrap-content sizes
 * and fixed margins.
 */
package com.welronor.cc.promos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welronor.cc.ViewExtensionsKt;
import com.welronor.cc.R;

class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.promo_item_txt)
    TextView bannerTextView;
    @BindView(R.id.promo_item_dvdr_1)
    View divider1;
    @BindView(R.id.promo_item_dvdr_2)
    View divider2;


    public BannerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_item_promo_banner,parent,false);
        return new BannerViewHolder(view);
    }

    public void bind(String bannerText){
        // Both dividers are set GONE on every bind rather than relying on the layout, so a
        // recycled row ends up looking the same as a new one.
        divider1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);

        bannerTextView.setText(bannerText);

        // Fresh params are built on each bind, so whatever size and margins the layout XML gave
        // the text view are replaced every time.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are left 25 and top, right and bottom 10, each passed through
        // ViewExtensionsKt.toPixels.
        params.setMargins(ViewExtensionsKt.toPixels(25), ViewExtensionsKt.toPixels(10), ViewExtensionsKt.toPixels(10), ViewExtensionsKt.toPixels(10));
        bannerTextView.setLayoutParams(params);
    }
   }
