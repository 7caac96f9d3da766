/*
 * Gives typed access to the views of the form_layout screen: EditText inputs and TextInputLayout
 * containers, radio and check options, buttons, relative-layout rows and a toolbar. Both inflate
 * variants produce the view tree and pass it to bind, the only route to the private constructor.
 * bind looks each child up by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Otherwise it wraps all results in an instance with final
 * fields. Callers read the public fields and use getRoot, which must be a ConstraintLayout, as the
 * content view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * Fields are final and set once, so the binding describes exactly one inflated tree; inflating
 * again yields a new instance whose views are unrelated to this one's.
 */
public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from title_view_2, and subtitleView from subtitle_view_2. Several fields here take ids
   * with numeric suffixes, so search the layout by the id used in bind rather than by the field
   * name.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RelativeLayout sectionLayout;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Bound from agree_check_box_2; declared as CheckBox, so that view must be a CheckBox or a
   * subclass.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * Bound from toolbar_5 and typed as ZalvoLinToolbar, so the layout must use that class or a
   * subclass at this id.
   */
  @NonNull
  public final ZalvoLinToolbar toolbar;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RadioButton optionRadio;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final View dividerView;

  /**
   * The five EditText fields and the five TextInputLayout fields below are looked up by separate
   * ids, so each needs its own id in the layout. findChildViewById searches the whole subtree, so
   * nesting one inside another does not hide either from the search.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText zipInput;

  /**
   * Declared as TextInputLayout, so the views under name_layout through zip_layout must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Bound from footer_layout_4; the suffix is part of the id the layout must declare, as with the
   * other suffixed ids here.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final RadioButton termsRadio;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView noteView;

  /**
   * Private so instances come only from bind, after every argument has been found as a non-null
   * view in the same tree.
   */
  private FormLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull RelativeLayout sectionLayout,
      @NonNull RadioGroup optionGroup, @NonNull CheckBox agreeCheckBox,
      @NonNull ScrollView contentScroll, @NonNull ZalvoLinToolbar toolbar,
      @NonNull TextView infoView, @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull RadioButton optionRadio, @NonNull RelativeLayout rowLayout,
      @NonNull View dividerView, @NonNull EditText nameInput, @NonNull EditText emailInput,
      @NonNull EditText phoneInput, @NonNull EditText addressInput, @NonNull EditText zipInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputLayout zipLayout, @NonNull Button nextButton,
      @NonNull Button cancelButton, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout summaryLayout, @NonNull RadioButton termsRadio,
      @NonNull TextView labelView, @NonNull TextView valueView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.sectionLayout = sectionLayout;
    this.optionGroup = optionGroup;
    this.agreeCheckBox = agreeCheckBox;
    this.contentScroll = contentScroll;
    this.toolbar = toolbar;
    this.infoView = infoView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.optionRadio = optionRadio;
    this.rowLayout = rowLayout;
    this.dividerView = dividerView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.zipInput = zipInput;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.zipLayout = zipLayout;
    this.nextButton = nextButton;
    this.cancelButton = cancelButton;
    this.footerLayout = footerLayout;
    this.summaryLayout = summaryLayout;
    this.termsRadio = termsRadio;
    this.labelView = labelView;
    this.valueView = valueView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no container layout params and stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, is used only to build layout params for the inflated root.
    // attachToRoot stays false so the root itself comes back, and attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // If both email_input and zip_layout are missing, email_input is checked first, so id holds it
    // at the break and the message names email_input only. All 31 lookups must succeed to reach
    // the constructor.
    missingId: {
      id = R.id.title_view_2;
      // findChildViewById looks only below rootView, never at rootView itself. Its generic result
      // is cast here, so a view of the wrong class under this id throws ClassCastException rather
      // than taking the break.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view_2;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.section_layout;
      RelativeLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.agree_check_box_2;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.toolbar_5;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button_2;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.option_radio;
      RadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio == null) {
        break missingId;
      }

      id = R.id.row_layout;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.divider_view_2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.zip_input;
      EditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.zip_layout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.footer_layout_4;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      RelativeLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.terms_radio;
      RadioButton termsRadio = ViewBindings.findChildViewById(rootView, id);
      if (termsRadio == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new FormLayoutBinding((ConstraintLayout) rootView, titleView, subtitleView,
          sectionLayout, optionGroup, agreeCheckBox, contentScroll, toolbar, infoView,
          primaryButton, secondaryButton, optionRadio, rowLayout, dividerView, nameInput,
          emailInput, phoneInput, addressInput, zipInput, nameLayout, emailLayout, phoneLayout,
          addressLayout, zipLayout, nextButton, cancelButton, footerLayout, summaryLayout,
          termsRadio, labelView, valueView, noteView);
    }
    // The numeric id is turned into its full package:type/entry resource name for the message. Any
    // absent required view surfaces to callers as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
