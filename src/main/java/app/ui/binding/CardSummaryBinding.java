/*
 * Gives typed access to the children of an already inflated card view; no inflate method exists
 * here, so callers pass the root to bind. bind looks the children up in a fixed order, remembers
 * the ID being sought, and throws a NullPointerException naming the first missing one; only when
 * all are found is the root cast to CardView and the binding built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class CardSummaryBinding
        implements ViewBinding {
    /**
     * Same object as content; bind passes the root for both.
     */
    private final CardView rootView;

    public final ConstraintLayout constraintLayout;
    /**
     * Holds linear_layout; image below holds image_view_2.
     */
    public final LinearLayout summary;
    public final ImageView image;
    /**
     * health, numberDash, numberHealth and type hold text_view_2, text_view2, text_view3_2 and
     * text_view4_2, in that order.
     */
    public final TextView health;
    public final TextView numberDash;
    public final TextView numberHealth;
    public final TextView type;
    public final CardView content;

    /**
     * Reached only from bind once every lookup succeeded, so no child argument is null.
     */
    private CardSummaryBinding(CardView cardView, ConstraintLayout constraintLayout, LinearLayout summary, ImageView image, TextView health, TextView numberDash, TextView numberHealth, TextView type, CardView content) {
        this.rootView = cardView;
        this.constraintLayout = constraintLayout;
        this.summary = summary;
        this.image = image;
        this.health = health;
        this.numberDash = numberDash;
        this.numberHealth = numberHealth;
        this.type = type;
        this.content = content;
    }

    public static CardSummaryBinding bind(View view) {
        // Updated before each lookup so the failure path names the ID that came back null.
        int i2 = R.id.constraint_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout);
        if (constraintLayout != null) {
            i2 = R.id.linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout);
            if (linearLayout != null) {
                i2 = R.id.image_view_2;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_2);
                if (imageView != null) {
                    i2 = R.id.text_view_2;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_2);
                    if (textView != null) {
                        i2 = R.id.text_view2;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2);
                        if (textView2 != null) {
                            i2 = R.id.text_view3_2;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3_2);
                            if (textView3 != null) {
                                i2 = R.id.text_view4_2;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view4_2);
                                if (textView4 != null) {
                                    // A root that isn't a CardView throws ClassCastException here,
                                    // after every child was found.
                                    CardView cardView = (CardView) view;
                                    return new CardSummaryBinding(cardView, constraintLayout, linearLayout, imageView, textView, textView2, textView3, textView4, cardView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name for the message.
        String str = view.getResources().getResourceName(i2);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        throw nullPointerException;
    }

    @Override
    public final CardView getRoot() {
        // Returns the root, which content also refers to.
        return rootView;
    }
}
