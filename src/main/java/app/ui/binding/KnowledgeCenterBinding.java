package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.knowledgecenter.SocialMediaIconView;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * Binds a ConstraintLayout root holding both a NestedScrollView and a ScrollView, a list and
 * several buttons. Every view is required, and bind throws if any is absent.
 */
public final class KnowledgeCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final SocialMediaIconView socialIcons;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView bodyLabel;

    @NonNull
    public final Button shareButton;

    private KnowledgeCenterBinding(@NonNull ConstraintLayout root, @NonNull ImageView headerImage,
            @NonNull NestedScrollView nestedScroll, @NonNull ZalvoLinToolbar toolbar,
            @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
            @NonNull Button actionButton, @NonNull SocialMediaIconView socialIcons,
            @NonNull TextView titleLabel, @NonNull TextView bodyLabel,
            @NonNull Button shareButton) {
        this.root = root;
        this.headerImage = headerImage;
        this.nestedScroll = nestedScroll;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.socialIcons = socialIcons;
        this.titleLabel = titleLabel;
        this.bodyLabel = bodyLabel;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KnowledgeCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static KnowledgeCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attaching: LayoutInflater would return the parent instead, and
        // bind needs the layout's own root. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.knowledge_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeCenterBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The first null jumps past the return to the throw, so only the first missing id in this
        // order is reported.
        missingId: {
            // Several ids differ from their field names. headerImage uses R.id.logo, toolbar uses
            // knowledgeCenterToolbar, titleLabel uses noteLabel and bodyLabel uses footnoteLabel.
            // When the layout's ids change, edit these lookups, not the field names.
            id = R.id.logo;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.nestedScroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.knowledgeCenterToolbar;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            id = R.id.socialIcons;
            SocialMediaIconView socialIcons = ViewBindings.findChildViewById(rootView, id);
            if (socialIcons == null) {
                break missingId;
            }

            id = R.id.noteLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.footnoteLabel;
            TextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
            if (bodyLabel == null) {
                break missingId;
            }

            id = R.id.shareButton;
            Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass. A non-ConstraintLayout root with every
            // child present therefore throws ClassCastException here.
            return new KnowledgeCenterBinding((ConstraintLayout) rootView, headerImage, nestedScroll,
                    toolbar, recyclerView, scrollView, actionButton, socialIcons, titleLabel,
                    bodyLabel, shareButton);
        }
        // id still holds the failed lookup. Its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
