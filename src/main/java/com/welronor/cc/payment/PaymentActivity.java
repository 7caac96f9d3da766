/*
 * Hosts a PaymentFragment in a single frame layout and keeps an AlertsViewModel built with the
 * AlertsUseCase from the dagger component as its factory. When an activity started with request
 * code 327 returns RESULT_OK, it reloads the alerts client parameters. Those parameters come from
 * the current account, the analytics session, the environment domain, the SDK access token and a
 * datastore flag. onCreate has to run before onActivityResult, because alertsViewModel is only
 * assigned there.
 */
package com.welronor.cc.payment;

import app.component.AlertsUseCase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.welronor.cc.AppSecurityConfig;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.more.alerts.AlertsViewModel;
import com.welronor.cc.payment.paymentfragment.PaymentFragment;
import com.welronor.cc.webservices.pushnotification.models.PushNotificationFlags;
import com.welronor.synchronysdk.analytics.AnalyticLogger;

import alertsdata.AlertsClientParams;

import javax.inject.Inject;

import notifications.PushNotificationCallback;

public class PaymentActivity extends BaseActivity implements PushNotificationCallback {
    AlertsViewModel alertsViewModel;

    @Inject
    AlertsUseCase sessionStore;

    public static Intent createIntent(Context context) {
        return new Intent(context, PaymentActivity.class);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 327 is the request code PaymentSuccessFragment uses to start AlertsActivity from its
        // notifications row. -1 is RESULT_OK, so a cancelled or failed return reloads nothing.
        if (i == 327 && i2 == -1) {
            this.alertsViewModel.loadClientParams(new AlertsClientParams(getAccount().getAccountId(), "ccAlias", "YOUR_API_KEY",
                AnalyticLogger.getSessionId(), AppSecurityConfig.environment.getApigeeDomain(),
                syfSdk.getSdkSettings().getAccessTokenInterceptor().getAccessToken().getAccessToken(), datastore.getIsAppUpdatedEnabled()));
        }
    }

    @Override
    public void getNotificationFailure(int i, String str) {
    }

    @Override
    public void getNotificationSuccess(PushNotificationFlags flag) {
        if (flag.getStatus().getResponseCode().equals("0")) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_fragment);
        ButterKnife.bind(this);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing PaymentFragment, and replacing it again would throw away its
        // state.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, PaymentFragment.newInstance(), "").commit();
        }
        // The injected field is overwritten by a direct lookup from the component, and that same
        // use case then acts as the ViewModel factory on the next line.
        this.sessionStore = BaseApplication.getDaggerComponent().getAlertsUseCase();
        this.alertsViewModel = new ViewModelProvider(this, this.sessionStore).get(AlertsViewModel.class);
    }
}
