/*
 * Holds typed references to the views of the calendar layout and builds them in one of two ways.
 * inflate reads the layout resource and hands its root to bind, while bind takes a root that is
 * already inflated. bind looks up six child views by id in a fixed order and either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final Button calendarManageButton;

  @NonNull
  public final TextView eventDotsLabel;

  private CalendarBinding(@NonNull LinearLayoutCompat rootView, @NonNull CalendarView calendar,
      @NonNull ImageView backIcon, @NonNull TextView dateText, @NonNull ImageView nextIcon,
      @NonNull Button calendarManageButton, @NonNull TextView eventDotsLabel) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.backIcon = backIcon;
    this.dateText = dateText;
    this.nextIcon = nextIcon;
    this.calendarManageButton = calendarManageButton;
    this.eventDotsLabel = eventDotsLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root is
   * not attached to anything and gets no layout params from a container.
   */
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the view itself. The parent is still
    // passed so the inflater can build layout params for the root from it. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id whose lookup
    // returned null. Because lookups run in order, if both calendar and back_icon are missing,
    // only calendar is reported.
    missingId: {
      id = R.id.calendar;
      // The result type is inferred from the variable. A view that has this id but a different
      // class therefore throws ClassCastException here, not the missing-view exception.
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.calendar_manage_button;
      Button calendarManageButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarManageButton == null) {
        break missingId;
      }

      // The id and the field name differ: the view found under secondary_text is exposed as
      // eventDotsLabel. Renaming the id in the layout means changing this lookup, not the field.
      id = R.id.secondary_text;
      TextView eventDotsLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventDotsLabel == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a
      // LinearLayoutCompat therefore fails with ClassCastException only when every child was
      // found.
      return new CalendarBinding((LinearLayoutCompat) rootView, calendar, backIcon, dateText,
          nextIcon, calendarManageButton, eventDotsLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
