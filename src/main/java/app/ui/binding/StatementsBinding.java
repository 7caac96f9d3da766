/*
 * Binds the statements layout, which combines an ExpandableListView, two included layouts wrapped
 * in their own bindings, a custom not-enrolled view and a ComposeView. inflate builds
 * R.layout.statements and passes its root to bind. bind looks up the five IDs in order and binds
 * each included layout as soon as it is found. It builds this binding only when all five are
 * present; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.accounthistory.statements.StatementNotEnrolledStateView;

import com.welronor.cc.R;

public final class StatementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView statementsListView;

  /**
   * Comes from the included view with ID summary_header, bound as a ScrollLayoutBinding;
   * errorLayout below comes from footer_layout_off_any_time, bound as a ButtonCardBinding.
   */
  @NonNull
  public final ScrollLayoutBinding noStatementsLayout;

  @NonNull
  public final ButtonCardBinding errorLayout;

  /**
   * Found by not_enrolled_view; the view there must be a StatementNotEnrolledStateView, or bind
   * throws ClassCastException. disclosureView below is found by compose_layout.
   */
  @NonNull
  public final StatementNotEnrolledStateView notEnrolledView;

  @NonNull
  public final ComposeView disclosureView;

  private StatementsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView statementsListView, @NonNull ScrollLayoutBinding noStatementsLayout,
      @NonNull ButtonCardBinding errorLayout,
      @NonNull StatementNotEnrolledStateView notEnrolledView, @NonNull ComposeView disclosureView) {
    this.rootView = rootView;
    this.statementsListView = statementsListView;
    this.noStatementsLayout = noStatementsLayout;
    this.errorLayout = errorLayout;
    this.notEnrolledView = notEnrolledView;
    this.disclosureView = disclosureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.statements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.expandable_list;
      ExpandableListView statementsListView = ViewBindings.findChildViewById(rootView, id);
      if (statementsListView == null) {
        break missingId;
      }

      id = R.id.summary_header;
      View summaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeader == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If it throws, footer_layout_off_any_time and
      // the later IDs are never checked, and the missing-view message below is not built.
      ScrollLayoutBinding noStatementsLayout = ScrollLayoutBinding.bind(summaryHeader);

      id = R.id.footer_layout_off_any_time;
      View footerLayoutOffAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (footerLayoutOffAnyTime == null) {
        break missingId;
      }
      ButtonCardBinding errorLayout = ButtonCardBinding.bind(footerLayoutOffAnyTime);

      id = R.id.not_enrolled_view;
      StatementNotEnrolledStateView notEnrolledView = ViewBindings.findChildViewById(rootView, id);
      if (notEnrolledView == null) {
        break missingId;
      }

      id = R.id.compose_layout;
      ComposeView disclosureView = ViewBindings.findChildViewById(rootView, id);
      if (disclosureView == null) {
        break missingId;
      }

      // Reached only when all five IDs were found; the root must be a LinearLayout for this cast.
      return new StatementsBinding((LinearLayout) rootView, statementsListView, noStatementsLayout,
          errorLayout, notEnrolledView, disclosureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
