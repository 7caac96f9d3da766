/*
 * Binds the statement row layout to typed fields. inflate expands the layout, optionally adds it
 * to the parent, then hands the root to bind. bind looks up each child by id in field order and
 * builds the binding only when all seven are found; otherwise it throws. The root must be a
 * LinearLayout, since bind casts it to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * The views of layout statement_view (one statement row: its date, the links to its PDFs and the
 * change-in-terms mark), under the ids it reads.
 */
public final class StatementViewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView statementDteIndicator;
  public final TextView linkToStatement;
  public final TextView linkToInserts;
  public final View dateToggleClickArea;
  public final ImageView statementArrowImg;
  public final LinearLayout availableStatementsHolder;
  public final ImageView citIndicator;

  /**
   * Private, so bind is the only way to create an instance, and every field it passes in is
   * non-null.
   */
  private StatementViewBinding(LinearLayout rootView, TextView statementDteIndicator, TextView linkToStatement,
      TextView linkToInserts, View dateToggleClickArea, ImageView statementArrowImg,
      LinearLayout availableStatementsHolder, ImageView citIndicator) {
    this.rootView = rootView;
    this.statementDteIndicator = statementDteIndicator;
    this.linkToStatement = linkToStatement;
    this.linkToInserts = linkToInserts;
    this.dateToggleClickArea = dateToggleClickArea;
    this.statementArrowImg = statementArrowImg;
    this.availableStatementsHolder = availableStatementsHolder;
    this.citIndicator = citIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, a narrower type than the View that ViewBinding declares, so
    // callers can use it as a layout without a cast.
    return rootView;
  }

  @NonNull
  public static StatementViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the row itself rather than the parent. The
    // parent still supplies layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.statement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementViewBinding bind(@NonNull View rootView) {
    // The first missing view is named in the error.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id pointing at
    // the view that was missing, and the throw after the block reads it from there.
    missingId: {
      id = R.id.statementDteIndicator;
      TextView statementDteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statementDteIndicator == null) {
        break missingId;
      }
      id = R.id.linkToStatement;
      TextView linkToStatement = ViewBindings.findChildViewById(rootView, id);
      if (linkToStatement == null) {
        break missingId;
      }
      id = R.id.linkToInserts;
      TextView linkToInserts = ViewBindings.findChildViewById(rootView, id);
      if (linkToInserts == null) {
        break missingId;
      }
      id = R.id.dateToggleClickArea;
      View dateToggleClickArea = ViewBindings.findChildViewById(rootView, id);
      if (dateToggleClickArea == null) {
        break missingId;
      }
      id = R.id.statementArrowImg;
      ImageView statementArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (statementArrowImg == null) {
        break missingId;
      }
      id = R.id.availableStatementsHolder;
      LinearLayout availableStatementsHolder = ViewBindings.findChildViewById(rootView, id);
      if (availableStatementsHolder == null) {
        break missingId;
      }
      id = R.id.citIndicator;
      ImageView citIndicator = ViewBindings.findChildViewById(rootView, id);
      if (citIndicator == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed. The cast assumes the layout's root is a
      // LinearLayout, and any other root type fails here with ClassCastException.
      return new StatementViewBinding((LinearLayout) rootView, statementDteIndicator, linkToStatement,
          linkToInserts, dateToggleClickArea, statementArrowImg, availableStatementsHolder, citIndicator);
    }
    // getResourceName turns the number into its package:type/name form, for example
    // com.welronor.cc:id/citIndicator, so the error names the view rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
