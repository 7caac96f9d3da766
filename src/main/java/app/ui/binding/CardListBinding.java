/*
 * Holds typed references to the views of the card_list layout so callers can reach them without
 * repeated id lookups. Either inflate method builds the view tree and passes it to bind, which is
 * the only path to the private constructor. bind looks up each child by id in a fixed order. It
 * builds the binding only when every child is present, and otherwise throws an exception naming
 * the first absent id. The root must be a ConstraintLayout, and getRoot returns it for use as
 * screen or item content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * All references are final and point into the single tree given to bind, so inflating a new tree
 * needs a new binding; an existing instance never follows a different tree.
 */
public final class CardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton radioTwo;

  /**
   * Bound from the id toolbar_2, not toolbar, so look for that name when editing the layout.
   */
  @NonNull
  public final ZalvoLinToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final View dividerView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is a non-null view from the same tree.
   */
  private CardListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull TextView subtitleView,
      @NonNull LinearLayout linearContainer, @NonNull Button actionButton,
      @NonNull TextView headerView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOne,
      @NonNull ScrollView scrollView, @NonNull RadioButton radioTwo,
      @NonNull ZalvoLinToolbar toolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView footerView, @NonNull Button footerButton, @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.subtitleView = subtitleView;
    this.linearContainer = linearContainer;
    this.actionButton = actionButton;
    this.headerView = headerView;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.scrollView = scrollView;
    this.radioTwo = radioTwo;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
    this.footerButton = footerButton;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the layout's root attributes are turned into layout params for that
    // container. attachToRoot is false so the inflated root itself is returned, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in declaration order. If card_one and recycler_view are both absent, card_one is
    // checked first, so id holds it when the block is left and only that name is reported.
    missingId: {
      id = R.id.title_view;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast at this assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_view;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.footer_button;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new CardListBinding((ConstraintLayout) rootView, titleView, cardOne, cardTwo,
          subtitleView, linearContainer, actionButton, headerView, radioGroup, radioOne, scrollView,
          radioTwo, toolbar, recyclerView, footerView, footerButton, dividerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable, for example ending in id/card_one. Callers see NullPointerException for any absent
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
