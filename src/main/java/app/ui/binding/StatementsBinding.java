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

/**
 * Holds the views of the statements layout. Only bind creates it, and only after every lookup has
 * succeeded, so no field is ever null.
 */
public final class StatementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final ScrollLayoutBinding summaryBinding;

  @NonNull
  public final ButtonCardBinding footerBinding;

  @NonNull
  public final StatementNotEnrolledStateView notEnrolledView;

  @NonNull
  public final ComposeView composeView;

  private StatementsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandableList, @NonNull ScrollLayoutBinding summaryBinding,
      @NonNull ButtonCardBinding footerBinding,
      @NonNull StatementNotEnrolledStateView notEnrolledView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.summaryBinding = summaryBinding;
    this.footerBinding = footerBinding;
    this.notEnrolledView = notEnrolledView;
    this.composeView = composeView;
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
    // The parent is passed so the root gets layout params made for that parent, but attaching
    // waits for the next step. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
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
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.summary_header;
      View summaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeader == null) {
        break missingId;
      }
      // The summary header is an included layout. Its own children are bound starting from the
      // header view found here, not from rootView.
      ScrollLayoutBinding summaryBinding = ScrollLayoutBinding.bind(summaryHeader);

      id = R.id.footer_layout_off_any_time;
      View footerLayoutOffAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (footerLayoutOffAnyTime == null) {
        break missingId;
      }
      ButtonCardBinding footerBinding = ButtonCardBinding.bind(footerLayoutOffAnyTime);

      id = R.id.not_enrolled_view;
      StatementNotEnrolledStateView notEnrolledView = ViewBindings.findChildViewById(rootView, id);
      if (notEnrolledView == null) {
        break missingId;
      }

      id = R.id.compose_layout;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new StatementsBinding((LinearLayout) rootView, expandableList, summaryBinding,
          footerBinding, notEnrolledView, composeView);
    }
    // id still holds the lookup that failed, so when several views are absent only the first one
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
