/*
 * RecyclerView row with a single refer-provider text. bind adds a button accessibility delegate
 * and recolours and re-fonts the sentence "Refer them to join ZalvoLin." inside that text. A click
 * opens WebViewActivity on the refer URL from the injected DynamicUrlManager.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.CustomTypefaceSpan;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.cc.webview.WebViewActivity;

import javax.inject.Inject;

import androidx.core.content.res.ResourcesCompat;

public class ReferProviderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.refer_provider) TextView referProvider;
    @Inject DynamicUrlManager session;

    private ReferProviderViewHolder(View view) {
        super(view);
        BaseApplication.getDaggerComponent().inject(this);
        ButterKnife.bind(this, view);
    }

    public static ReferProviderViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refer_provider_list_row, parent, false);
        return new ReferProviderViewHolder(view);
    }

    private void highlightReferText() {
        // toString drops any spans from an earlier bind, so styling never stacks across rebinds.
        String fullString = referProvider.getText().toString();
        String elee = "Refer them to join ZalvoLin.";
        // indexOf returns -1 when the sentence is absent, which the range check below rejects.
        final int start = fullString.indexOf(elee);
        // Highlighted span covers the sentence without its closing period
        final int end = start + 29;

        SpannableString spannablestring = new SpannableString(fullString);
        Context context = itemView.getContext();

        // Styles only when the sentence is found and at least one character follows the end index.
        // Example: with the sentence at index 10 of a 50-character text, the span covers 10 to 39.
        // A text that ends right after the sentence is left unstyled.
        if (start >= 0 && end > start && end < fullString.length()) {
            spannablestring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)), start, end, 0);

            spannablestring.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.muli_semibold)), start, end, 0);
        }

        // The text is reset even when no span was added.
        referProvider.setText(spannablestring);
    }

    /**
     * Runs on every bind, so the delegate and the styling are applied again for a recycled holder.
     */
    public void bind() {
        AppUtils.setButtonAccessibilityDelegate(referProvider);
        highlightReferText();
    }

    @OnClick(R.id.refer_provider)
    void clickReferProvider() {
        Context context = itemView.getContext();
        itemView.getContext().startActivity(WebViewActivity.newIntent(itemView.getContext(),
                session.getReferProviderUrl(), context.getString(R.string.refer_provider_url_label), 34));

    }
}
