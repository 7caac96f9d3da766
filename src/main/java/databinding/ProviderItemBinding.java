/*
 * Binds an already inflated provider row; only bind is offered. All six views are checked in one
 * loop, so a missing id throws NullPointerException naming its resource.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * One provider row of the locator's result lists (item_provider_content): name, specialty,
 * address and distance, and the favorite box in its tappable container.
 */
public final class ProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView specialtyText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CheckBox favoriteCheck;

  private ProviderItemBinding(LinearLayout rootView, TextView nameText, TextView specialtyText,
      TextView addressText, TextView distanceText, RelativeLayout container, CheckBox favoriteCheck) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.specialtyText = specialtyText;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.container = container;
    this.favoriteCheck = favoriteCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderItemBinding bind(@NonNull View rootView) {
    // These indices must match the casts below: index 4 is the RelativeLayout container and index
    // 5 the check box. Reordering or adding ids means editing both places.
    int[] ids = {R.id.name_text, R.id.specialty_text, R.id.address_text, R.id.distance_text,
        R.id.favorite_container, R.id.favorite_check};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing id, so later ids are not looked up.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A found view of the wrong class, or a root that is not a LinearLayout, throws
    // ClassCastException here.
    return new ProviderItemBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
        (TextView) views[2], (TextView) views[3], (RelativeLayout) views[4], (CheckBox) views[5]);
  }
}
