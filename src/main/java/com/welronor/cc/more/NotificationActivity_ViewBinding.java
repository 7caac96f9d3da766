/*
 * Connects NotificationActivity's fields to the views in its layout and routes three listeners:
 * master checkbox changes go to setCheckboxOpacity, updates-and-offers changes go to
 * onMarketingOptIn, and save clicks go to saveSettings. Lookups throw through Utils when an id is
 * missing or the view has another type. The three views with listeners are kept in viewNNN fields
 * so unbind can detach them. unbind clears every bound field and throws if it is called twice.
 */
package com.welronor.cc.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view805,view1236,view1264;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    View view;

    // The id must equal the @BindView value on NotificationActivity.toolbar.
    target.toolbar =  Utils.findRequiredViewAsType(source, R.id.notify_prefs_toolbar, "field 'toolbar'", ZalvoLinToolbar.class);

    // Every checked change of the master box, whether from a tap or from code, runs
    // setCheckboxOpacity; this is why the activity's setCheckboxState on the master box cascades
    // to the topic boxes.
    view =Utils.findRequiredView(source,R.id.account_push_notifications,"field 'accountPushNotificiations' and method 'setCheckboxOpacity'");
    target.accountPushNotificiations = Utils.castView(view, R.id.account_push_notifications, "field 'accountPushNotificiations'", CheckBox.class);
    view805 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.setCheckboxOpacity();
      }

    });
    // The three topic boxes get no listener here, so toggling them does not update the master box
    // until saveSettings syncs it.
    target.paymentDue = Utils.findRequiredViewAsType(source, R.id.payment_due, "field 'paymentDue'", CheckBox.class);
    target.promoExpiration = Utils.findRequiredViewAsType(source, R.id.promo_expiration, "field 'promoExpiration'", CheckBox.class);
    target.paymentReceived = Utils.findRequiredViewAsType(source, R.id.payment_received, "field 'paymentReceived'", CheckBox.class);
    view =Utils.findRequiredView(source,R.id.updates_offers,"field 'updatesOffersPromos' and method 'onMarketingOptIn'");
    target.updatesOffersPromos = Utils.castView(view, R.id.updates_offers, "field 'updatesOffersPromos'", CheckBox.class);
    view1236 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam checks that the changed button is a CheckBox before passing it on; the method
        // names and argument positions are used only in its error message.
        target.onMarketingOptIn(Utils.castParam(buttonView,"onCheckedChanged",0,"onMarketingOptIn",0,CheckBox.class),isChecked);
      }

    });
    // homeButton is the save button; its debounced click runs saveSettings, which also disables
    // the button until a result arrives.
    view =Utils.findRequiredView(source,R.id.homeButton,"field 'saveButton' and method 'saveSettings'");
    target.saveButton = Utils.castView(view, R.id.homeButton, "field 'saveButton'", TextView.class);
    view1264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.saveSettings();}});
    // composeView is bound but gets no listener.
    target.composeView = Utils.findRequiredViewAsType(source, R.id.callCenterComposeView, "field 'composeView'", ComposeView.class);

  }

  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.accountPushNotificiations = null;
    target.paymentDue = null;
    target.promoExpiration = null;
    target.paymentReceived = null;
    target.updatesOffersPromos = null;
    target.saveButton = null;
    target.composeView = null;

    ((CompoundButton)view805).setOnCheckedChangeListener(null);
    view805 = null;
    ((CompoundButton)view1236).setOnCheckedChangeListener(null);
    view1236 = null;
    view1264.setOnClickListener(null);
    view1264 = null;

  }
}
