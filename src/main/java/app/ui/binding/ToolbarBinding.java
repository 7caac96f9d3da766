/*
 * Holds typed references to the views of a toolbar layout whose root is a LinearLayout. inflate
 * reads the layout and passes its root to bind, and bind finds four child views by id. The root is
 * stored twice, as rootView and as buttonBox, so getRoot() and buttonBox return one object. A
 * missing id ends in an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final LinearLayout buttonBox;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final ConstraintLayout columnProfile;

  @NonNull
  public final ImageButton imageBack;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView textHistory,
      @NonNull LinearLayout buttonBox, @NonNull TextView buttonEdit,
      @NonNull ConstraintLayout columnProfile, @NonNull ImageButton imageBack) {
    this.rootView = rootView;
    this.textHistory = textHistory;
    this.buttonBox = buttonBox;
    this.buttonEdit = buttonEdit;
    this.columnProfile = columnProfile;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. A caller with no container passes null and false.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand. The parent, when given, only supplies
    // layout params, and it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      // buttonBox is the root itself, cast after only the text_history lookup. A root that is not
      // a LinearLayout throws ClassCastException before button_edit, column_profile and image_back
      // are checked, so a missing one of those is then not reported.
      LinearLayout buttonBox = (LinearLayout) rootView;

      // button_edit is read as TextView, so a Button under this id also passes because Button
      // extends TextView.
      id = R.id.button_edit;
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.column_profile;
      ConstraintLayout columnProfile = ViewBindings.findChildViewById(rootView, id);
      if (columnProfile == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // The same LinearLayout is passed for both rootView and buttonBox.
      return new ToolbarBinding(buttonBox, textHistory, buttonBox, buttonEdit, columnProfile,
          imageBack);
    }
    // Names the id whose lookup returned null, using its full resource name, and throws
    // NullPointerException with that message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
