package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * References to one layout's views under a ConstraintLayout root. Only bind constructs it, and
 * only after every lookup has returned a view, so every field is set.
 */
public final class ScrollableFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The four separators are typed as plain View, so a view of any type at these ids satisfies
     * the lookup.
     */
    @NonNull
    public final View separatorTop;

    @NonNull
    public final View separatorMiddle;

    @NonNull
    public final View separatorUpper;

    @NonNull
    public final View separatorLower;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final TextView summaryLabel;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView noteLabel;

    @NonNull
    public final TextView captionLabel;

    @NonNull
    public final TextView footnoteLabel;

    private ScrollableFormBinding(@NonNull ConstraintLayout root, @NonNull View separatorTop,
            @NonNull View separatorMiddle, @NonNull View separatorUpper,
            @NonNull View separatorLower, @NonNull ImageView logo,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleLabel,
            @NonNull Button primaryButton, @NonNull TextView detailLabel,
            @NonNull TextView summaryLabel, @NonNull Button secondaryButton,
            @NonNull ZalvoLinToolbar toolbar, @NonNull LinearLayout footerLayout,
            @NonNull ScrollView scrollView, @NonNull Button actionButton,
            @NonNull TextView noteLabel, @NonNull TextView captionLabel,
            @NonNull TextView footnoteLabel) {
        this.root = root;
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorUpper = separatorUpper;
        this.separatorLower = separatorLower;
        this.logo = logo;
        this.contentLayout = contentLayout;
        this.titleLabel = titleLabel;
        this.primaryButton = primaryButton;
        this.detailLabel = detailLabel;
        this.summaryLabel = summaryLabel;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.noteLabel = noteLabel;
        this.captionLabel = captionLabel;
        this.footnoteLabel = footnoteLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static ScrollableFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ScrollableFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attaching: LayoutInflater would return the parent instead, and
        // bind needs the layout's own root. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.scrollable_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollableFormBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The first null jumps past the return to the throw, so only the first missing id in this
        // order is reported.
        missingId: {
            id = R.id.separatorTop;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = R.id.separatorMiddle;
            View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
            if (separatorMiddle == null) {
                break missingId;
            }

            id = R.id.separatorUpper;
            View separatorUpper = ViewBindings.findChildViewById(rootView, id);
            if (separatorUpper == null) {
                break missingId;
            }

            id = R.id.separatorLower;
            View separatorLower = ViewBindings.findChildViewById(rootView, id);
            if (separatorLower == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The titleLabel field is found under R.id.contentTitleLabel, not R.id.titleLabel.
            // Renaming that id in the layout breaks this lookup.
            id = R.id.contentTitleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.detailLabel;
            TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
                break missingId;
            }

            id = R.id.summaryLabel;
            TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (summaryLabel == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The toolbar field is found under R.id.contentToolbar. Its id and field name differ,
            // as with titleLabel above.
            id = R.id.contentToolbar;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.noteLabel;
            TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            id = R.id.captionLabel;
            TextView captionLabel = ViewBindings.findChildViewById(rootView, id);
            if (captionLabel == null) {
                break missingId;
            }

            id = R.id.footnoteLabel;
            TextView footnoteLabel = ViewBindings.findChildViewById(rootView, id);
            if (footnoteLabel == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass. A non-ConstraintLayout root with every
            // child present therefore throws ClassCastException here.
            return new ScrollableFormBinding((ConstraintLayout) rootView, separatorTop,
                    separatorMiddle, separatorUpper, separatorLower, logo, contentLayout, titleLabel,
                    primaryButton, detailLabel, summaryLabel, secondaryButton, toolbar, footerLayout,
                    scrollView, actionButton, noteLabel, captionLabel, footnoteLabel);
        }
        // id still holds the failed lookup. Its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
