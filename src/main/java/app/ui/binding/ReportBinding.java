package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A panel that ComposeContainerBinding includes and binds by id; it reads none of its children.
 */
public final class ReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ReportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ReportBinding((ConstraintLayout) rootView);
  }
}
