package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * Binding for a LinearLayout root with buttons and texts. It has no inflate method, so callers
 * pass a view that is already inflated.
 */
public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bodyContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final Button buttonFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * Argument order must match bind. There are four Buttons, six TextViews and two LinearLayouts,
     * so a swap within a type compiles and binds the wrong view.
     */
    private ButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyContainer,
                               @NonNull TextView titleText, @NonNull Button buttonOne,
                               @NonNull TextView noteText, @NonNull Button buttonTwo,
                               @NonNull Button buttonThree, @NonNull Button buttonFour,
                               @NonNull TextView labelOne, @NonNull TextView labelTwo,
                               @NonNull TextView labelThree, @NonNull TextView labelFour) {
        this.rootView = rootView;
        this.bodyContainer = bodyContainer;
        this.titleText = titleText;
        this.buttonOne = buttonOne;
        this.noteText = noteText;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the layout root itself, not a parent of it. Lookups search below rootView,
     * and the cast at the end expects the root type.
     */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // Tracks the id in progress so the message names the first missing view. Once one view is
        // missing, later views are not checked.
        int id;
        {
            id = R.id.body_container;
            LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (bodyContainer != null) {
                id = R.id.title_text_2;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.button_one;
                    Button buttonOne = ViewBindings.findChildViewById(rootView, id);
                    if (buttonOne != null) {
                        id = R.id.note_text_2;
                        TextView noteText = ViewBindings.findChildViewById(rootView, id);
                        if (noteText != null) {
                            id = R.id.button_two;
                            Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
                            if (buttonTwo != null) {
                                id = R.id.button_three;
                                Button buttonThree = ViewBindings.findChildViewById(rootView, id);
                                if (buttonThree != null) {
                                    id = R.id.button_four;
                                    Button buttonFour = ViewBindings.findChildViewById(rootView, id);
                                    if (buttonFour != null) {
                                        id = R.id.label_one;
                                        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                        if (labelOne != null) {
                                            id = R.id.label_two;
                                            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (labelTwo != null) {
                                                id = R.id.label_three;
                                                TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                if (labelThree != null) {
                                                    id = R.id.label_four;
                                                    TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelFour != null) {
                                                        // Casting rootView throws ClassCastException if the
                                                        // given view is not a LinearLayout. This can only
                                                        // happen after every lookup has succeeded.
                                                        return new ButtonPanelBinding((LinearLayout) rootView, bodyContainer,
                                                                titleText, buttonOne, noteText, buttonTwo, buttonThree,
                                                                buttonFour, labelOne, labelTwo, labelThree, labelFour);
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
        // Reached only on a null lookup. getResourceName resolves the id to its full name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
