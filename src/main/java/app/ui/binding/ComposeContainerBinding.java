/*
 * Binds a container layout that holds a ComposeView, an inner ConstraintLayout and four included
 * panels, each wrapped in its own binding. inflate inflates the layout and calls bind. bind finds
 * each child by id and, for each panel, at once calls that panel binding's own bind on the found
 * view. So a failure inside a panel comes from that panel's bind before the remaining lookups here
 * run. The first missing id found by this class ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ComposeContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  public final ConstraintLayout containerLayout;

  /**
   * A sub-binding over the footer_panel view, created by ReportBinding.bind rather than holding a
   * raw view reference.
   */
  public final ReportBinding footerPanel;

  public final LoginBinding headerPanel;

  public final SplashBinding middlePanel;

  public final BankBinding sidePanel;

  private ComposeContainerBinding(ConstraintLayout rootView,
      ComposeView composeView, ConstraintLayout containerLayout,
      ReportBinding footerPanel, LoginBinding headerPanel,
      SplashBinding middlePanel, BankBinding sidePanel) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerLayout = containerLayout;
    this.footerPanel = footerPanel;
    this.headerPanel = headerPanel;
    this.middlePanel = middlePanel;
    this.sidePanel = sidePanel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists. To inflate detached, pass a null parent with
   * attachToParent false; attachToParent true needs a non-null parent.
   */
  public static ComposeContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeContainerBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.footer_panel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      // Binding the panel right after its lookup means the panel's required children are checked
      // before compose_view is even looked up.
      ReportBinding footerPanelBinding = ReportBinding.bind(footerPanel);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.header_panel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      LoginBinding headerPanelBinding = LoginBinding.bind(headerPanel);

      id = R.id.middle_panel;
      View middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }
      SplashBinding middlePanelBinding = SplashBinding.bind(middlePanel);

      id = R.id.side_panel;
      View sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }
      BankBinding sidePanelBinding = BankBinding.bind(sidePanel);

      // Looked up last, so a missing container_layout is reported only if every panel bound
      // without error.
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The sub-bindings are stored, not the raw panel views, so callers reach panel children
      // through them.
      return new ComposeContainerBinding((ConstraintLayout) rootView, composeView, containerLayout,
          footerPanelBinding, headerPanelBinding, middlePanelBinding, sidePanelBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
