/*
 * Binds the scrolling form layout: a ScrollView root holding three ConstraintLayout sections, a
 * barrier, an image, two buttons, a LinearLayout and eleven text views. inflate creates the layout
 * and hands its root to bind. bind looks up all nineteen children in a fixed order and either
 * passes them to the private constructor or throws naming the first missing id. Each child is
 * found by its own id, so bind does not check which section holds which view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/** Binding for a scrolling layout. */
public final class ScrollFormBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; getRoot returns it, and it is the very view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind only requires a Barrier to exist under the barrier id; nothing here sets its referenced
   * views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Bound from the bottomContainer id, not a bottomLayout id.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound from the contentLayout id, not a linearContainer id.
   */
  @NonNull
  public final LinearLayout linearContainer;

  /**
   * Parameters are positional and many share the TextView type. Swapping two of them at the call
   * in bind still compiles but binds fields to the wrong views, so the call and this list must
   * stay in the same order.
   */
  private ScrollFormBinding(@NonNull final ScrollView rootView, @NonNull final Barrier barrier,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final ConstraintLayout bottomLayout, @NonNull final ConstraintLayout middleLayout,
      @NonNull final ConstraintLayout topLayout, @NonNull final TextView seventhTextView,
      @NonNull final TextView eighthTextView, @NonNull final TextView eleventhTextView,
      @NonNull final TextView fifthTextView, @NonNull final TextView firstTextView,
      @NonNull final TextView fourthTextView, @NonNull final TextView ninthTextView,
      @NonNull final TextView secondTextView, @NonNull final TextView sixthTextView,
      @NonNull final TextView tenthTextView, @NonNull final TextView thirdTextView,
      @NonNull final ImageView imageView, @NonNull final LinearLayout linearContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.eleventhTextView = eleventhTextView;
    this.fifthTextView = fifthTextView;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.ninthTextView = ninthTextView;
    this.secondTextView = secondTextView;
    this.sixthTextView = sixthTextView;
    this.tenthTextView = tenthTextView;
    this.thirdTextView = thirdTextView;
    this.imageView = imageView;
    this.linearContainer = linearContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while the root is added at most
    // once, below. That addView needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.input_layout_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, which differs from the constructor's. The order only decides
      // which id is reported when several are missing; for example, firstTextView is reported
      // ahead of all the rest.
      id = R.id.firstTextView;
      final TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      final TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // A view of another class under contentLayout fails with ClassCastException at this
      // assignment, since the result is cast to LinearLayout.
      id = R.id.contentLayout;
      final LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.topLayout;
      final ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Found under the imageView id. The lookups for thirdTextView, fourthTextView and
      // firstButton run before middleLayout, although those views may sit in any section.
      id = R.id.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      final TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourthTextView;
      final TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      final Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      final ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.secondButton;
      final Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.fifthTextView;
      final TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      final ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.sixthTextView;
      final TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.seventhTextView;
      final TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.eighthTextView;
      final TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = R.id.ninthTextView;
      final TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = R.id.tenthTextView;
      final TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = R.id.eleventhTextView;
      final TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only once every child is found; a root of another class
      // fails here.
      return new ScrollFormBinding((ScrollView) rootView, barrier, firstButton, secondButton,
          bottomLayout, middleLayout, topLayout, seventhTextView, eighthTextView, eleventhTextView,
          fifthTextView, firstTextView, fourthTextView, ninthTextView, secondTextView, sixthTextView,
          tenthTextView, thirdTextView, imageView, linearContainer);
    }
    // id holds the last id tried, the one whose lookup returned null; getResourceName turns it
    // into the package:type/entry form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
