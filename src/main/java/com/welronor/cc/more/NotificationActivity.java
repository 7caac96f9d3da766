/*
 * Screen where the user edits push-notification preferences for the current account: four topic
 * checkboxes sit under one account-wide master checkbox. onCreate binds the views, injects
 * dependencies, creates the PushNotificationPreferencesService and requests the saved flags; the
 * results arrive through the overridden callbacks, which hide the loading indicator that was shown
 * before the request. saveSettings sends the topic choices to the service and stores the master
 * and updates-and-offers flags in datastore. onNotificationPreferencesUpdated then closes the
 * screen with RESULT_OK or shows an error. The updates-and-offers choice is kept only in datastore
 * and is never passed to the service.
 */
package com.welronor.cc.more;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import app.component.TrackingEvent;
import app.tags.AnalyticsEvent;
import app.tags.TagManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.cc.webservices.pushnotification.models.PushNotificationFlags;
import com.welronor.cc.webservices.pushnotification.models.PushNotificationStatus;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.models.common.Status;

import javax.inject.Inject;

import notifications.MarketingNotificationApi;
import notifications.MarketingNotificationVerifyApi;
import notifications.PushNotificationPreferencesService;

public class NotificationActivity extends BaseActivity implements MarketingNotificationApi, MarketingNotificationVerifyApi
{
	@Inject
	TagManager marketingPreferences;

	@BindView(R.id.notify_prefs_toolbar)
	ZalvoLinToolbar toolbar;
	@BindView(R.id.homeButton)
	TextView saveButton;
	@BindView(R.id.account_push_notifications)
	CheckBox accountPushNotificiations;
	@BindView(R.id.payment_due)
	CheckBox paymentDue;
	@BindView(R.id.promo_expiration)
	CheckBox promoExpiration;
	@BindView(R.id.payment_received)
	CheckBox paymentReceived;
	@BindView(R.id.updates_offers)
	CheckBox updatesOffersPromos;
	@BindView(R.id.callCenterComposeView)
	ComposeView composeView;

	PushNotificationPreferencesService pushNotificationService;

	/**
	 * The master box ends up checked exactly when at least one topic box is checked; for example,
	 * with all four topics unchecked it turns off even if the user ticked it. If its state flips,
	 * the listener also runs setCheckboxOpacity.
	 */
	private void syncAccountCheckbox()
	{
		accountPushNotificiations.setChecked(paymentDue.isChecked() ||
				promoExpiration.isChecked() ||
				paymentReceived.isChecked() ||
				updatesOffersPromos.isChecked());
	}

	/**
	 * The master box is only unchecked, never greyed out or disabled, so the user can always turn
	 * it back on; topic boxes are greyed out, disabled and unchecked.
	 */
	private void disableCheckbox(CheckBox checkBox)
	{
		if (checkBox != accountPushNotificiations)
		{
			checkBox.setTextColor(getResources().getColor(R.color.dividerColor));
			checkBox.setEnabled(false);
		}
		checkBox.setChecked(false);
	}

	/**
	 * Re-enables a box and colours it: deepSkyBlue for the master box, colorPrimary for a topic
	 * box.
	 */
	private void setCheckboxState(CheckBox checkBox, boolean checked)
	{
		checkBox.setTextColor(getResources().getColor(checkBox == accountPushNotificiations ? R.color.deepSkyBlue : R.color.colorPrimary));
		checkBox.setEnabled(true);
		checkBox.setChecked(checked);
	}

	private boolean hasAnyPreference(PushNotificationFlags response)
	{
		// Three flags come from the server response; the fourth is the locally stored app-updates
		// flag.
		return response.isPaymentDue() || response.isPromoExpiring() || response.isPaymentReceived() || datastore.getIsAppUpdatedEnabled();
	}

	private void applyPushPreferences(PushNotificationFlags response)
	{
		boolean hasPreferences = hasAnyPreference(response);

		// Both the stored master switch and at least one topic must be on. For example, a response
		// with all flags false and a stored updates flag of false leaves every box unchecked, even
		// when the stored master flag is true.
		if (datastore.isNotificationEnabled() && hasPreferences)
		{
			// Checking the master box first can fire setCheckboxOpacity while all topics are still
			// unchecked, which turns all of them on; the four calls that follow then set each
			// topic to its real value.
			setCheckboxState(accountPushNotificiations, true);
			setCheckboxState(paymentDue, response.isPaymentDue());
			setCheckboxState(promoExpiration, response.isPromoExpiring());
			setCheckboxState(paymentReceived, response.isPaymentReceived());
			setCheckboxState(updatesOffersPromos, datastore.getIsAppUpdatedEnabled());
		}
		else
		{
			disableCheckbox(accountPushNotificiations);
			disableCheckbox(paymentDue);
			disableCheckbox(promoExpiration);
			disableCheckbox(paymentReceived);
			disableCheckbox(updatesOffersPromos);
		}
	}

	private void applyTypeface()
	{
		// The bold font is loaded once and shared by all five boxes.
		Typeface tb = AppUtils.loadFontBold(this);

		accountPushNotificiations.setTypeface(tb);
		paymentDue.setTypeface(tb);
		promoExpiration.setTypeface(tb);
		paymentReceived.setTypeface(tb);
		updatesOffersPromos.setTypeface(tb);
	}

	public void fetchPreferences()
	{
		showLoading();
		// The loading indicator stays up until one of the result callbacks calls hideLoading.
		pushNotificationService.loadNotificationPreferences(this, AnalyticLogger.getSessionId(), getAccount().getAccountId());
	}

	public String[] collectPreferenceStates()
	{
		// The order is master, payment due, promo expiration, a fixed "no", payment received, then
		// updates and offers; each checked box maps to str_enable and each unchecked box to
		// str_disable. The array is passed to the save analytics event.
		return new String[] {accountPushNotificiations.isChecked() ? getString(R.string.str_enable) : getString(R.string.str_disable),
				paymentDue.isChecked() ? getString(R.string.str_enable) : getString(R.string.str_disable),
				promoExpiration.isChecked() ? getString(R.string.str_enable) : getString(R.string.str_disable),
				"no",
				paymentReceived.isChecked() ? getString(R.string.str_enable) : getString(R.string.str_disable),
				updatesOffersPromos.isChecked() ? getString(R.string.str_enable) : getString(R.string.str_disable)};
	}

	@Override
	public void getNotificationFailure(int errorCode, String responseDesc)
	{
		hideLoading();

		// Dismissing the error dialog also closes the screen, so the screen is never left open
		// without loaded preferences.
		dialogHelper.showErrorDialogWithMessage(this, new DialogHelper.DialogListener()
		{
			@Override
			public void onPrimaryClicked(androidx.appcompat.app.AlertDialog appDialog)
			{
				super.onPrimaryClicked(appDialog);
				NotificationActivity.this.finish();
			}
		});

		// updatePushFailure passes the same constant 24 for its errors.
		screenAnalytics.logErrorByCode(24, AppUtils.getErrorMessage(String.valueOf(errorCode), this));
	}

	@Override
	public void onNotificationPreferencesLoaded(PushNotificationFlags response)
	{
		hideLoading();

		Status status = response.getStatus();
		// A response code of "0" means success; any other code is converted to an int and sent
		// down the failure path with its description.
		if (status.getResponseCode().equals("0"))
			applyPushPreferences(response);
		else
			getNotificationFailure(Integer.valueOf(status.getResponseCode()), status.getResponseDesc());
	}

	@Override
	public void onNotificationPreferencesUpdated(PushNotificationStatus pushsubstatus)
	{
		hideLoading();
		// The save button was disabled in saveSettings, and it is re-enabled before the result is
		// checked so that a failed save can be retried.
		saveButton.setEnabled(true);

		Status status = pushsubstatus.getStatus();
		if (status.getResponseCode().equals("0"))
		{
			// The alert settings the session cached are stale now, so the alerts screen loads them again.
			session.setCalendarShown(false);

			setResult(Activity.RESULT_OK); // finish with success
			finish();
		}
		else
			updatePushFailure(Integer.valueOf(status.getResponseCode()), status.getResponseDesc());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_prefs);
		// The views must be bound before applyTypeface touches them.
		ButterKnife.bind(this);
		applyTypeface();

		// initialize services
		BaseApplication.getDaggerComponent().inject(this);
		pushNotificationService = new PushNotificationPreferencesService(syfSdk);

		fetchPreferences();
	}

	@OnCheckedChanged
	void onMarketingOptIn(CheckBox checkBox, boolean checked)
	{
		// isPressed separates a user tap from changes made in code, such as setCheckboxState, so
		// only an opt-in done by touch is tracked; unchecking is not tracked.
		if(checkBox.isPressed() && checked)
		{
			marketingPreferences.trackEvent(TrackingEvent.ENABLED_MARKETING_PUSH.getEventName());
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		Qualtrics.instance().registerViewVisit("notifications");

		screenAnalytics.logNotificationsPage();

		toolbar.getTitle().setText(R.string.title_notifications);
	}

	@OnClick
	public void saveSettings()
	{
		// The master box is recomputed from the topics first, so the saved and logged values agree
		// with the topic boxes.
		syncAccountCheckbox();

		String[] eventNotify = collectPreferenceStates();
		screenAnalytics.logUpdateNotificationsClick("button", "save", eventNotify);

		saveButton.setEnabled(false);

		showLoading();
		// Only three topic flags reach the service; the argument after promoExpiration is always
		// false.
		pushNotificationService.updateNotificationPreferences(this, AnalyticLogger.getSessionId(), getAccount().getAccountId(), paymentDue.isChecked(), promoExpiration.isChecked(), false, paymentReceived.isChecked());

		// These writes happen right after the request is sent, before its result is known, and
		// nothing reverts them if the update fails.
		datastore.persistIsNotificationEnabled(accountPushNotificiations.isChecked());
		datastore.persistIsAppUpdatedEnabled(updatesOffersPromos.isChecked());

		// This reads back the value persisted just above, so the tag follows the
		// updates-and-offers box.
		final AnalyticsEvent optInEvent = datastore.getIsAppUpdatedEnabled() ? AnalyticsEvent.MARKETING_NOTIFICATIONS_ENABLED : AnalyticsEvent.MARKETING_NOTIFICATIONS_NOT_ENABLED;

		AnalyticLogger.leaveBreadcrumb("V: Applying marketing opt-in notification settings: " + optInEvent);
		marketingPreferences.addGroupedTag(optInEvent);
	}

	@OnCheckedChanged
	public void setCheckboxOpacity()
	{
		// Runs on every change of the master box. Turning it on while no topic is checked turns on
		// and enables all four; turning it on while some topics are checked leaves them as they
		// are.
		if (accountPushNotificiations.isChecked())
		{
			// if none of them are checked, we'll assume the user turned the account push on. Switch-on all preferences.
			if (!paymentDue.isChecked() &&
					!promoExpiration.isChecked() &&
					!paymentReceived.isChecked() &&
					!updatesOffersPromos.isChecked())
			{
				setCheckboxState(paymentDue, true);
				setCheckboxState(promoExpiration, true);
				setCheckboxState(paymentReceived, true);
				setCheckboxState(updatesOffersPromos, true);
			}
		}
		else
		{
			// Unchecking the master box clears and disables every topic; the master box itself
			// stays enabled.
			disableCheckbox(paymentDue);
			disableCheckbox(promoExpiration);
			disableCheckbox(paymentReceived);
			disableCheckbox(updatesOffersPromos);
		}
	}

	@Override
	public void updatePushFailure(int errorCode, String responseDesc)
	{
		// Follows the same error flow as getNotificationFailure and also re-enables save;
		// dismissing the dialog still closes the screen.
		hideLoading();
		saveButton.setEnabled(true);

		dialogHelper.showErrorDialogWithMessage(this, new DialogHelper.DialogListener()
		{
			@Override
			public void onPrimaryClicked(androidx.appcompat.app.AlertDialog appDialog)
			{
				super.onPrimaryClicked(appDialog);
				NotificationActivity.this.finish();
			}
		});

		screenAnalytics.logErrorByCode(24, AppUtils.getErrorMessage(String.valueOf(errorCode), this));
	}
}
