/*
 * Binds the loading layout, a ConstraintLayout root holding an image and a progress bar. bind
 * resolves the image under the loadingAnimView id and then the progress bar. The root itself
 * doubles as contentLayout. inflate builds the layout and passes its root straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/** Binding for a loading indicator. */
public final class LoadingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the one cast root for both, so changes through either
   * field reach the same view.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView imageView;

  @NonNull public final ProgressBar progressBar;

  private LoadingBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final ImageView imageView,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply layout params; the single
    // attach below needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId:
    {
      // The root is cast before any lookup, so a root of the wrong class throws ClassCastException
      // even when children are missing as well.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      // The field is named imageView but the id is loadingAnimView, so renaming either side means
      // keeping the other in step.
      id = R.id.loadingAnimView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The one root is passed twice, filling both rootView and contentLayout.
      return new LoadingBinding(contentLayout, contentLayout, imageView, progressBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
