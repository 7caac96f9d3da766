package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * Binding for a ConstraintLayout root holding images, buttons, texts and the constraint helpers
 * Group and Barrier. Groups and barriers are views in the hierarchy, so they are looked up and
 * required like any other view. Removing one from the layout makes bind throw, even though it
 * draws no content.
 */
public final class ImageGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * actionButton is typed as AppCompatButton, while secondaryButton is a plain Button. The
     * lookup returns whatever type the receiving variable declares, so the XML element must be
     * that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Group iconGroup;

    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final ImageView badgeOne;

    @NonNull
    public final ImageView badgeTwo;

    @NonNull
    public final ImageView badgeThree;

    @NonNull
    public final ImageView badgeFour;

    @NonNull
    public final ImageView badgeFive;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final Group summaryGroup;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * Argument order must match bind. The five badges, the four labels, the groups and the
     * barriers each share a type, so a swap compiles and binds the wrong view.
     */
    private ImageGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
                              @NonNull FrameLayout frameContainer, @NonNull AppCompatButton actionButton,
                              @NonNull Button secondaryButton, @NonNull Group iconGroup, @NonNull Barrier topBarrier,
                              @NonNull ImageView badgeOne, @NonNull ImageView badgeTwo, @NonNull ImageView badgeThree,
                              @NonNull ImageView badgeFour, @NonNull ImageView badgeFive, @NonNull Barrier bottomBarrier,
                              @NonNull Group detailGroup, @NonNull Group summaryGroup, @NonNull TextView labelOne,
                              @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.iconGroup = iconGroup;
        this.topBarrier = topBarrier;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.badgeFour = badgeFour;
        this.badgeFive = badgeFive;
        this.bottomBarrier = bottomBarrier;
        this.detailGroup = detailGroup;
        this.summaryGroup = summaryGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root-level layout attributes in the XML are not applied until
     * the caller adds the view to a container.
     */
    @NonNull
    public static ImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
     * the returned view the layout root, which bind expects.
     */
    @NonNull
    public static ImageGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageGroupBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a null result, it is the id named in the
        // exception.
        int id;
        {
            // Lookups run in this fixed order and stop at the first miss, so when several views
            // are absent only the first is reported.
            id = R.id.image_view_7;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.frame_container_2;
                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = R.id.action_button_2;
                    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = R.id.secondary_button_3;
                        Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = R.id.icon_group;
                            Group iconGroup = ViewBindings.findChildViewById(rootView, id);
                            if (iconGroup != null) {
                                id = R.id.top_barrier;
                                Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
                                if (topBarrier != null) {
                                    id = R.id.badge_one;
                                    ImageView badgeOne = ViewBindings.findChildViewById(rootView, id);
                                    if (badgeOne != null) {
                                        id = R.id.badge_two;
                                        ImageView badgeTwo = ViewBindings.findChildViewById(rootView, id);
                                        if (badgeTwo != null) {
                                            id = R.id.badge_three;
                                            ImageView badgeThree = ViewBindings.findChildViewById(rootView, id);
                                            if (badgeThree != null) {
                                                id = R.id.badge_four;
                                                ImageView badgeFour = ViewBindings.findChildViewById(rootView, id);
                                                if (badgeFour != null) {
                                                    id = R.id.badge_five;
                                                    ImageView badgeFive = ViewBindings.findChildViewById(rootView, id);
                                                    if (badgeFive != null) {
                                                        id = R.id.bottom_barrier;
                                                        Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                                                        if (bottomBarrier != null) {
                                                            id = R.id.detail_group;
                                                            Group detailGroup = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailGroup != null) {
                                                                id = R.id.summary_group;
                                                                Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
                                                                if (summaryGroup != null) {
                                                                    id = R.id.label_one_2;
                                                                    TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelOne != null) {
                                                                        id = R.id.label_two_2;
                                                                        TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                                                        if (labelTwo != null) {
                                                                            id = R.id.label_three_2;
                                                                            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                                            if (labelThree != null) {
                                                                                id = R.id.label_four_2;
                                                                                TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                                                if (labelFour != null) {
                                                                                    // The root cast throws ClassCastException for a root
                                                                                    // that is not a ConstraintLayout, but only after all
                                                                                    // eighteen lookups have succeeded.
                                                                                    return new ImageGroupBinding((ConstraintLayout) rootView, iconImage, frameContainer,
                                                                                            actionButton, secondaryButton, iconGroup, topBarrier, badgeOne, badgeTwo,
                                                                                            badgeThree, badgeFour, badgeFive, bottomBarrier, detailGroup, summaryGroup,
                                                                                            labelOne, labelTwo, labelThree, labelFour);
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
        // Reached only after a null lookup. getResourceName gives the full resource name, and it
        // throws Resources.NotFoundException itself if the id does not belong to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
