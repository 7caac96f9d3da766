/*
 * Binds the enrollment_review layout: a title, a nested scroll view, an inner content layout,
 * consent, delivery-method and submit custom views, a ComposeView and the toolbar. inflate creates
 * the tree, optionally attaches it, and passes it to bind. bind checks eight child ids in turn,
 * throws a NullPointerException with the resource name of the first one absent, and otherwise
 * builds the binding with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.statement.enrollment.view.consent.ConsentView;
import com.welronor.cc.statement.enrollment.view.delivery.DeliveryMethodView;
import com.welronor.cc.statement.enrollment.view.submit.SubmitView;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class EnrollmentReviewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is distinct from contentLayout, which is a
   * child found under content_layout_2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConsentView consentView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DeliveryMethodView deliveryView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only located here; nothing in this binding sets its composable content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SubmitView submitView;

  @NonNull
  public final ZalvoLinToolbar toolbar;

  /**
   * Called only from bind after every lookup has returned non-null, so every NonNull field holds a
   * view.
   */
  private EnrollmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConsentView consentView, @NonNull ConstraintLayout contentLayout,
      @NonNull DeliveryMethodView deliveryView, @NonNull TextView titleText,
      @NonNull NestedScrollView scrollView, @NonNull ComposeView composeView,
      @NonNull SubmitView submitView, @NonNull ZalvoLinToolbar toolbar) {
    this.rootView = rootView;
    this.consentView = consentView;
    this.contentLayout = contentLayout;
    this.deliveryView = deliveryView;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.composeView = composeView;
    this.submitView = submitView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not parent, then attaches it
    // explicitly. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.enrollment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentReviewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so on a break it identifies the child that failed. For
    // example, if consent_view and content_layout_2 are found but delivery_view is not, the
    // message names delivery_view. A view whose class does not match its field type throws a
    // ClassCastException at assignment instead.
    missingId: {
      id = R.id.consent_view;
      ConsentView consentView = ViewBindings.findChildViewById(rootView, id);
      if (consentView == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_view;
      DeliveryMethodView deliveryView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryView == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scroll_view_4;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.compose_view_2;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.submit_view;
      SubmitView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      // The same toolbar_3 id is used by other bindings here. The lookup is confined to this
      // root's subtree, so those layouts do not interfere.
      id = R.id.toolbar_3;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EnrollmentReviewBinding((ConstraintLayout) rootView, consentView, contentLayout,
          deliveryView, titleText, scrollView, composeView, submitView, toolbar);
    }
    // Resolves the failing id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
