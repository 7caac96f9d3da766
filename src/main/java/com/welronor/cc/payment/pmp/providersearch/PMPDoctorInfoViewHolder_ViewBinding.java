/*
 * Connects a PMPDoctorInfoViewHolder to its inflated layout: it looks up each required view by id,
 * stores it in the holder's fields and forwards focus, text and click events to the holder's
 * handler methods. The views and text watchers are also kept here so that unbind can detach
 * exactly those listeners and release both sides; after unbind the holder's view fields are null.
 */
package com.welronor.cc.payment.pmp.providersearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.cc.R;

public class PMPDoctorInfoViewHolder_ViewBinding implements Unbinder {
  private PMPDoctorInfoViewHolder target;

  private View doctorPracticeView;

  private TextWatcher doctorPracticeTextWatcher;

  private View locationView;

  private TextWatcher locationTextWatcher;

  private View locationIconView;

  public PMPDoctorInfoViewHolder_ViewBinding(final PMPDoctorInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.doctorPracticeInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.doctor_practice_input_layout, "field 'doctorPracticeInputLayout'", TextInputLayout.class);
    // findRequiredView throws an exception naming the field and methods if the id is missing from
    // the layout, so a layout mismatch shows up at bind time rather than later.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.doctor_practice_edit_text, "field 'doctorPracticeEditText', method 'onNameFocusChange', and method 'onNameTextChanged'");
    target.doctorPracticeEditText = butterknife.internal.Utils.castView(view, R.id.doctor_practice_edit_text, "field 'doctorPracticeEditText'", TextInputEditText.class);
    // Kept so unbind can remove the focus listener and text watcher from this same view.
    doctorPracticeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View v, boolean hasFocus) {
        target.onNameFocusChange(hasFocus);
      }
    });
    // Only onTextChanged forwards, so the holder sees the new practice text on every edit; the
    // before and after hooks do nothing.
    doctorPracticeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(doctorPracticeTextWatcher);
    target.locationTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.location_input_layout, "field 'locationTextInputLayout'", TextInputLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.location_edit_text, "field 'locationEditText', method 'onLocationFocusChange', and method 'onLocationTextChanged'");
    target.locationEditText = butterknife.internal.Utils.castView(view, R.id.location_edit_text, "field 'locationEditText'", TextInputEditText.class);
    locationView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View v, boolean hasFocus) {
        target.onLocationFocusChange(hasFocus);
      }
    });
    // Forwards each change of the location text, which drives the zip length filter and the
    // location error.
    locationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onLocationTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(locationTextWatcher);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.location_icon_button, "field 'locationIcon' and method 'onLocatorClick'");
    target.locationIcon = butterknife.internal.Utils.castView(view, R.id.location_icon_button, "field 'locationIcon'", ImageView.class);
    locationIconView = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap does not call the
    // locator callback twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onLocatorClick();
      }
    });
  }

  @Override
  public void unbind() {
    PMPDoctorInfoViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorPracticeInputLayout = null;
    target.doctorPracticeEditText = null;
    target.locationTextInputLayout = null;
    target.locationEditText = null;
    target.locationIcon = null;

    // Listeners are removed through the stored views, not the holder's fields, which were nulled
    // just above.
    doctorPracticeView.setOnFocusChangeListener(null);
    ((TextView) doctorPracticeView).removeTextChangedListener(doctorPracticeTextWatcher);
    doctorPracticeTextWatcher = null;
    doctorPracticeView = null;

    locationView.setOnFocusChangeListener(null);
    ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
    locationTextWatcher = null;
    locationView = null;

    locationIconView.setOnClickListener(null);
    locationIconView = null;
  }
}
