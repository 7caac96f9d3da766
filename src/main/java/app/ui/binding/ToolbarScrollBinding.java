package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * Holds typed references to every view of one inflated layout whose root is a RelativeLayout. The
 * constructor is private, so bind is the only way to build one, and a binding never exists with a
 * required view missing.
 */
public final class ToolbarScrollBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout row1Container;

    @NonNull
    public final LinearLayout row2Container;

    @NonNull
    public final TextView row3Text;

    @NonNull
    public final LinearLayout row4Container;

    @NonNull
    public final TextView row5Text;

    @NonNull
    public final TextView row6Text;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    /**
     * Argument order must match the call in bind exactly. Many parameters share a type, so
     * swapping two TextViews or LinearLayouts still compiles and wires the wrong views.
     */
    private ToolbarScrollBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerContainer,
                                 @NonNull TextView titleText, @NonNull TextView subtitleText,
                                 @NonNull LinearLayout detailsContainer, @NonNull ImageView logoImage,
                                 @NonNull LinearLayout bannerContainer, @NonNull TextView messageText,
                                 @NonNull LinearLayout footerContainer, @NonNull TextView amountText,
                                 @NonNull TextView dateText, @NonNull Button submitButton,
                                 @NonNull LinearLayout row1Container, @NonNull LinearLayout row2Container,
                                 @NonNull TextView row3Text, @NonNull LinearLayout row4Container,
                                 @NonNull TextView row5Text, @NonNull TextView row6Text,
                                 @NonNull LinearLayout contentContainer, @NonNull RelativeLayout mainLayout,
                                 @NonNull ScrollView scrollView, @NonNull ZalvoLinToolbar toolbar,
                                 @NonNull TextView captionText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsContainer = detailsContainer;
        this.logoImage = logoImage;
        this.bannerContainer = bannerContainer;
        this.messageText = messageText;
        this.footerContainer = footerContainer;
        this.amountText = amountText;
        this.dateText = dateText;
        this.submitButton = submitButton;
        this.row1Container = row1Container;
        this.row2Container = row2Container;
        this.row3Text = row3Text;
        this.row4Container = row4Container;
        this.row5Text = row5Text;
        this.row6Text = row6Text;
        this.contentContainer = contentContainer;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    /**
     * This is the same view passed to bind, which is also exposed as mainLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root-level layout attributes in the XML are not applied until
     * the caller adds the view to a container.
     */
    @NonNull
    public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent build layout params for the root
        // while inflate still returns the inflated root. With true, inflate would return parent,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.toolbar_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required view is absent, so a layout edit that drops or renames an id
        // fails at inflation rather than at first use.
        return bind(root);
    }

    @NonNull
    public static ToolbarScrollBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, control falls out of
        // the nested blocks and this value names the missing view in the exception.
        int id;
        {
            // Lookups run in this fixed order and stop at the first miss, so only that view is
            // reported even if several are absent.
            id = R.id.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer != null) {
                id = R.id.title_text_11;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text_5;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.details_container;
                        LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
                        if (detailsContainer != null) {
                            id = R.id.image;
                            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                            if (logoImage != null) {
                                id = R.id.banner_container;
                                LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
                                if (bannerContainer != null) {
                                    id = R.id.message_text_3;
                                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                    if (messageText != null) {
                                        id = R.id.footer_container;
                                        LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (footerContainer != null) {
                                            id = R.id.amount_text;
                                            TextView amountText = ViewBindings.findChildViewById(rootView, id);
                                            if (amountText != null) {
                                                id = R.id.date_text_2;
                                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                if (dateText != null) {
                                                    id = R.id.submit_button_3;
                                                    Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (submitButton != null) {
                                                        id = R.id.row1_container;
                                                        LinearLayout row1Container = ViewBindings.findChildViewById(rootView, id);
                                                        if (row1Container != null) {
                                                            id = R.id.row2_container;
                                                            LinearLayout row2Container = ViewBindings.findChildViewById(rootView, id);
                                                            if (row2Container != null) {
                                                                id = R.id.row3_text;
                                                                TextView row3Text = ViewBindings.findChildViewById(rootView, id);
                                                                if (row3Text != null) {
                                                                    id = R.id.row4_container;
                                                                    LinearLayout row4Container = ViewBindings.findChildViewById(rootView, id);
                                                                    if (row4Container != null) {
                                                                        id = R.id.row5_text;
                                                                        TextView row5Text = ViewBindings.findChildViewById(rootView, id);
                                                                        if (row5Text != null) {
                                                                            id = R.id.row6_text;
                                                                            TextView row6Text = ViewBindings.findChildViewById(rootView, id);
                                                                            if (row6Text != null) {
                                                                                id = R.id.content_container;
                                                                                LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (contentContainer != null) {
                                                                                    // The root is exposed as mainLayout by a cast, not a
                                                                                    // lookup, because findChildViewById searches below
                                                                                    // the root. If the layout root is not a
                                                                                    // RelativeLayout, this cast throws
                                                                                    // ClassCastException before the remaining lookups
                                                                                    // run.
                                                                                    RelativeLayout mainLayout = (RelativeLayout) rootView;

                                                                                    id = R.id.scroll_view_8;
                                                                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (scrollView != null) {
                                                                                        id = R.id.toolbar_3;
                                                                                        ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (toolbar != null) {
                                                                                            id = R.id.caption_text;
                                                                                            TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (captionText != null) {
                                                                                                id = R.id.footer_text_3;
                                                                                                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerText != null) {
                                                                                                    // A root of the wrong type has already failed at the
                                                                                                    // mainLayout cast, so this second cast cannot fail
                                                                                                    // once reached.
                                                                                                    return new ToolbarScrollBinding((RelativeLayout) rootView, headerContainer,
                                                                                                            titleText, subtitleText, detailsContainer, logoImage, bannerContainer,
                                                                                                            messageText, footerContainer, amountText, dateText, submitButton,
                                                                                                            row1Container, row2Container, row3Text, row4Container, row5Text,
                                                                                                            row6Text, contentContainer, mainLayout, scrollView, toolbar, captionText,
                                                                                                            footerText);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name for the message. It throws Resources.NotFoundException itself if the id is
        // unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
