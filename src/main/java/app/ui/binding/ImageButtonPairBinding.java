/*
 * Gives typed access to the two image buttons of the image-button-pair layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind finds both
 * buttons by id, in order, and either builds the instance or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/** Binding for a pair of image buttons. */
public final class ImageButtonPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final ImageButton secondImageButton;

  private ImageButtonPairBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton firstImageButton,
      @NonNull final ImageButton secondImageButton) {
    this.rootView = rootView;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonPairBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it.
    // The attach, when requested, happens once below and needs a non-null parent.
    final View root = inflater.inflate(R.layout.image_button_pair_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonPairBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first button is checked before the second, so if both are absent the error names
      // firstImageButton.
      id = R.id.firstImageButton;
      final ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = R.id.secondImageButton;
      final ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ImageButtonPairBinding((ConstraintLayout) rootView, firstImageButton,
          secondImageButton);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
