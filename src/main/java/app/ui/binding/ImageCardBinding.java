/*
 * Binds an already inflated card layout to typed fields through bind alone; there is no inflate
 * here, so the caller supplies the root view. bind looks up eight required views in a fixed order
 * under the root and stops at the first one that is absent. The found views, together with the
 * root cast to LinearLayout, are kept in final public fields for the caller to fill and style.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final LinearLayout imagesHolder;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * The parameter order follows bind's lookup order (title, image1, text, image2, imagesHolder,
     * image3, card, secondaryText), not the field order. Every argument has already been checked
     * for null.
     */
    private ImageCardBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull ImageView image1, @NonNull TextView text, @NonNull ImageView image2,
            @NonNull LinearLayout imagesHolder, @NonNull ImageView image3,
            @NonNull CardView card, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.title = title;
        this.image1 = image1;
        this.text = text;
        this.image2 = image2;
        this.imagesHolder = imagesHolder;
        this.image3 = image3;
        this.card = card;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // The first absent view in the order below decides the message. If both image2 and card
        // are missing, image2 is reported, because it is looked up first.
        missingId: {
            id = R.id.title_3;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            // Each lookup searches the whole tree under rootView. bind does not check that image1
            // to image3 sit inside imagesHolder or that any view is inside card.
            id = R.id.images_holder;
            LinearLayout imagesHolder = ViewBindings.findChildViewById(rootView, id);
            if (imagesHolder == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // This field is bound from the secondary_text_2 id, not secondary_text.
            id = R.id.secondary_text_2;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException, even when
            // all eight views were found.
            return new ImageCardBinding((LinearLayout) rootView, title, image1, text, image2,
                    imagesHolder, image3, card, secondaryText);
        }
        // The id left over from the failed lookup is turned into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
