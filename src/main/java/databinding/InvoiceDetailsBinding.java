/*
 * Binds the invoice_details layout, whose root must be a LinearLayout, into one field per id. bind
 * looks up each id below the root and passes the results unchecked to a private constructor.
 * inflate either builds the tree detached or adds it to a parent first. Because no lookup is
 * checked, a field is null wherever the layout lacks its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * The views of layout invoice_details, under the ids it reads.
 */
public final class InvoiceDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is not looked up, so it is never null once bind succeeds.
   */
  private final LinearLayout rootView;
  public final ScrollView scrollView;
  public final TextView cardHolderText;
  public final TextView providerName;
  public final TextView prePayNote;
  public final TextView patientName;
  public final TextView dateOfService;
  public final TextView invoiceAmount;
  public final TextView invoiceMemo;
  public final LinearLayout editButtonLayout;
  public final LinearLayout errorLayout;
  public final TextView errorText;
  public final LinearLayout emailLayout;
  public final EditText emailText;
  public final TextView helpText;

  /**
   * Arguments arrive in the order bind lists its lookups, so adding a view means extending both.
   */
  private InvoiceDetailsBinding(LinearLayout rootView, ScrollView scrollView, TextView cardHolderText, TextView providerName, TextView prePayNote, TextView patientName, TextView dateOfService, TextView invoiceAmount, TextView invoiceMemo, LinearLayout editButtonLayout, LinearLayout errorLayout, TextView errorText, LinearLayout emailLayout, EditText emailText, TextView helpText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.cardHolderText = cardHolderText;
    this.providerName = providerName;
    this.prePayNote = prePayNote;
    this.patientName = patientName;
    this.dateOfService = dateOfService;
    this.invoiceAmount = invoiceAmount;
    this.invoiceMemo = invoiceMemo;
    this.editButtonLayout = editButtonLayout;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_* attributes are not applied, since LayoutInflater
    // needs a parent to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDetailsBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their descendants, never the root itself.
    // It returns null when nothing matches or when the root is not a ViewGroup.
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.invoice_scroll_view);
    TextView cardHolderText = ViewBindings.findChildViewById(rootView, R.id.card_holder_text);
    TextView providerName = ViewBindings.findChildViewById(rootView, R.id.invoice_provider_name);
    TextView prePayNote = ViewBindings.findChildViewById(rootView, R.id.pre_pay_note);
    TextView patientName = ViewBindings.findChildViewById(rootView, R.id.patient_name);
    TextView dateOfService = ViewBindings.findChildViewById(rootView, R.id.date_of_service);
    TextView invoiceAmount = ViewBindings.findChildViewById(rootView, R.id.invoice_amount);
    TextView invoiceMemo = ViewBindings.findChildViewById(rootView, R.id.invoice_memo);
    LinearLayout editButtonLayout = ViewBindings.findChildViewById(rootView, R.id.invoice_edit_button_layout);
    LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, R.id.error_layout);
    TextView errorText = ViewBindings.findChildViewById(rootView, R.id.invoice_error_text);
    LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, R.id.email_layout);
    EditText emailText = ViewBindings.findChildViewById(rootView, R.id.invoice_email_text);
    TextView helpText = ViewBindings.findChildViewById(rootView, R.id.invoice_help_text);
    // The casts assume a LinearLayout root; a different root throws ClassCastException even if
    // every id was found.
    return new InvoiceDetailsBinding((LinearLayout) rootView, scrollView, cardHolderText, providerName, prePayNote, patientName, dateOfService, invoiceAmount, invoiceMemo, editButtonLayout, errorLayout, errorText, emailLayout, emailText, helpText);
  }
}
