/*
 * RecyclerView row for a provider search result: practice name, address, distance, doctor names
 * and a favorite checkbox. create inflates the row. The constructor binds views, saves the click
 * area's starting background and injects the Datastore. bind fills the views for one Provider; in
 * search modes 8, 9 and 10 it also bolds each occurrence of the search terms in the name, address
 * and doctor text. A row click notifies the ProviderActionListener and tints the row, and a click
 * on the favorite toggle flips the checkbox and reports the new state to the
 * FavoriteToggleListener.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import providers.ProviderActionListener;

import favorites.FavoriteToggleListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.AddressFormatter;
import com.welronor.cc.utils.AppUtils;
import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.core.util.Pair;

public class PmpProviderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.practice_name_text) TextView practiceName;
    @BindView(R.id.address_line1_text) TextView addressLine1;
    @BindView(R.id.distance_text) TextView distance;
    @BindView(R.id.favoriteheart) CheckBox favoriteCheckBox;
    @BindView(R.id.doctor_text) TextView doctorName;
    @BindView(R.id.cl_offices_cell) ConstraintLayout clickArea;
    @Inject Datastore datastore;

    private Provider provider;
    private FavoriteToggleListener favoriteListener;
    private ProviderActionListener actionListener;
    /**
     * Set only in the constructor, so it stays fixed for the holder's life: 7 hides the distance,
     * and 8 to 10 turn on highlighting and keep the doctor typeface unchanged.
     */
    private int mode;
    /**
     * Kept as a ConstantState so every bind can build a fresh drawable and undo the accent colour
     * a click applies; null when the layout had no background.
     */
    private Drawable.ConstantState defaultBackground;

    private PmpProviderViewHolder(View view, int mode, FavoriteToggleListener favoriteListener, ProviderActionListener actionListener) {
        super(view);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because clickArea is still null before the views are
        // bound.
        defaultBackground = clickArea.getBackground() == null ? null : clickArea.getBackground().getConstantState();
        BaseApplication.getDaggerComponent().inject(this);
        this.favoriteListener = favoriteListener;
        this.actionListener = actionListener;
        this.mode = mode;
    }

    /**
     * Builds on the view's current text, so bold spans from earlier terms are carried over and new
     * ones add to them. Each pair is a start-inclusive, end-exclusive character range.
     */
    private void applyHighlights(TextView textview, List<Pair<Integer, Integer>> ranges) {
        SpannableString newString = new SpannableString(textview.getText());
        for (Pair<Integer, Integer> range : ranges) {
            // A new span per range is required, since setting the same span object again would
            // move it instead of adding a second one.
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            newString.setSpan(bold, range.first, range.second, 0);
        }
        textview.setText(newString);
    }

    private void highlightTerms(String searchTerm) {

        // Example: "  Main st" trims and lower-cases to "main st", which splits into ["main",
        // "st"]. Two spaces in a row produce an empty term, which findMatches skips.
        String[] searchTerms = searchTerm.trim().toLowerCase().split(" ");

        // Each term is matched and applied on its own, so matches for every term stay bold in the
        // same view.
        for (String term : searchTerms) {
             applyHighlights(practiceName, findMatches(practiceName, term));
        }

        for (String term : searchTerms) {
            applyHighlights(addressLine1, findMatches(addressLine1, term));
        }

        for (String term : searchTerms) {
            applyHighlights(doctorName, findMatches(doctorName, term));
        }

    }

    // Start and end positions of every occurrence of the term in the view's lower-cased text
    private List<Pair<Integer, Integer>> findMatches(TextView textView, String term) {
        // Example: text "Anna Annex" with term "ann" is lower-cased to "anna annex" and gives
        // (0,3) and (5,8). The search resumes at 3 and then at 8, where nothing more is found.
        List<Pair<Integer, Integer>> results = new ArrayList<>();
        if (term.isEmpty()) {
            return results;
        }
        // The term is already lower-cased by highlightTerms, so matching ignores case.
        String views_title = textView.getText().toString().toLowerCase();
        int pos = 0;

        while ((pos = views_title.indexOf(term, pos)) != -1) {
            results.add(new Pair<>(pos, pos + term.length()));
            // Moving past the whole match means overlaps are not reported: "aa" in "aaa" yields
            // only (0,2).
            pos += term.length();
        }

        return results;
    }

    /**
     * A null first address line becomes empty, so the result then starts with the single space
     * before the city, state and ZIP part.
     */
    private String buildAddress(Provider item) {
        String address = "";
        address = item.getAddress1() == null ? address.concat("") : address.concat(item.getAddress1());
        return address.concat(" ").concat(AddressFormatter.formatCityStateZip(item.getCity(), item.getState(), item.getZip5()));
    }

    private String buildDoctorNames(Provider item) {
        // Trimmed so an all-blank join counts as empty, which makes bindDoctorName hide the view.
        return AppUtils.joinStrings(item.getDoctors()).trim();
    }

    // Search types 8, 9 and 10 get matched search terms highlighted
    private boolean isSpecialMode() {
        return mode == 8 || mode == 9 || mode == 10;
    }

    public static PmpProviderViewHolder create(ViewGroup parent, int mode, FavoriteToggleListener favoriteListener, ProviderActionListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_search_results_list_row, parent, false);
        return new PmpProviderViewHolder(view, mode, favoriteListener, listener);
    }

    /**
     * Sets the bold font only outside the highlight modes. Because mode never changes, a recycled
     * holder never needs the typeface reset.
     */
    private void bindDoctorName(Provider item, boolean special) {
        final String doctorText = buildDoctorNames(item);
        if (doctorText.isEmpty()) {
            doctorName.setVisibility(View.GONE);
        } else {
            doctorName.setText(doctorText);
            doctorName.setVisibility(View.VISIBLE);
            if (!special) {
                doctorName.setTypeface(AppUtils.loadFontBold(itemView.getContext()));
            }
        }
    }

    /**
     * Order matters: the texts are set first, which also drops spans left from a previous item,
     * and only then does highlightTerms read them and add bold spans.
     */
    public void bind(Provider item, String searchTerm) {
        String addressText = buildAddress(item);

        // The name view's accessibility hint combines the doctor names and the address, in that
        // order.
        AppUtils.setAccessibilityHint(practiceName, buildDoctorNames(item) + " " + addressText);

        this.provider = item;
        // Gives each bind a new drawable from the saved state, which removes the accent colour a
        // previous click left on a recycled row.
        clickArea.setBackground(defaultBackground == null ? null : defaultBackground.newDrawable());
        practiceName.setText(item.getName());


        addressLine1.setText(addressText);

        // Distance is hidden when the provider has none or the holder is in mode 7; otherwise both
        // the spoken description and the shown text are set from it.
        if (item.getDistance() == null || mode == 7) {
            distance.setVisibility(View.GONE);
        } else {
            distance.setVisibility(View.VISIBLE);
            distance.setContentDescription(distance.getContext().getString(R.string.mi_away, item.getDistance()));
            distance.setText(AddressFormatter.formatDistance(distance.getContext(), item.getDistance()));
        }

        // Add visual indicator to favorite item
        favoriteCheckBox.setChecked(datastore.getFavorites().contains(item));

        // Favorite Toggle Accessibility
        favoriteCheckBox.setContentDescription(favoriteCheckBox.getContext().getString(R.string.add_to_favorites_list) + item.getName());

        // Must run before highlighting, since highlightTerms reads doctorName's text.
        bindDoctorName(item, isSpecialMode());

        // StringUtils.isEmpty treats null and "" alike, so trim is never called on a null term.
        if (isSpecialMode() && !org.apache.commons.lang3.StringUtils.isEmpty(searchTerm)) {
            highlightTerms(searchTerm);
        }
    }

    @OnClick(R.id.cl_offices_cell)
    void onOfficeClicked() {
        // Reports the provider stored by the latest bind.
        actionListener.onProviderSelected(this.provider);

        Resources res = itemView.getResources();
        // The accent colour stays until the next bind restores the saved background.
        clickArea.setBackgroundColor(res.getColor(R.color.liking_accent));
    }

    @OnClick(R.id.provider_favorite_toggle)
    void setFavoriteChecked() {
        // Flips the checkbox directly and then reports the resulting state; no change listener is
        // set on this checkbox in this class, so only this callback fires.
        favoriteCheckBox.setChecked(!favoriteCheckBox.isChecked());
        favoriteListener.onFavoriteToggled(this.provider, favoriteCheckBox.isChecked());
        favoriteCheckBox.performHapticFeedback(0);
    }
}
