/*
 * Binds the pin_entry_2 layout: header and subtitle texts, an error/message text, a PIN entry
 * field from an external library, the toolbar, a scroll view, a content layout, and a button row
 * holding submit and cancel buttons. Callers can inflate without a parent through the one-argument
 * overload, or with a parent through the three-argument form. Both paths end in bind, which
 * resolves ten child ids in order and throws a NullPointerException naming the first missing one.
 * When all are present, bind casts the root to ConstraintLayout and calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class PinEntryBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated top view, cast by bind, and is separate from
   * contentLayout, which is found under content_layout_5.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.message_text_2, so the layout id does not match the field name.
   */
  @NonNull
  public final TextView errorField;

  /**
   * Typed as the external library's PinEntryEditText. The view under pin_entry must be that class,
   * or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PinEntryEditText otpEntryField;

  @NonNull
  public final ZalvoLinToolbar toolbar;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button cancelButton;

  /**
   * Invoked only by bind after all ten lookups have succeeded, so no argument is null.
   */
  private PinEntryBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView errorField, @NonNull PinEntryEditText otpEntryField,
      @NonNull ZalvoLinToolbar toolbar, @NonNull LinearLayout buttonLayout,
      @NonNull Button submitButton, @NonNull NestedScrollView scrollView,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.errorField = errorField;
    this.otpEntryField = otpEntryField;
    this.toolbar = toolbar;
    this.buttonLayout = buttonLayout;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. With a null parent, LayoutInflater cannot build layout
    // params from the root's layout attributes, so whoever adds the returned root later supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root layout view is returned. It then attaches manually, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pin_entry_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinEntryBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failed view. For
    // example, if header_text and subtitle_text_4 are found but content_layout_5 is not, the
    // exception names content_layout_5 and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_layout_5;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_text_2;
      TextView errorField = ViewBindings.findChildViewById(rootView, id);
      if (errorField == null) {
        break missingId;
      }

      id = R.id.pin_entry;
      PinEntryEditText otpEntryField = ViewBindings.findChildViewById(rootView, id);
      if (otpEntryField == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.scroll_view_7;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cancel_button_3;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new PinEntryBinding2((ConstraintLayout) rootView, headerText, subtitleText,
          contentLayout, errorField, otpEntryField, toolbar, buttonLayout, submitButton, scrollView,
          cancelButton);
    }
    // Translates the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
