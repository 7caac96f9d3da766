/*
 * Assigns a DashboardInteractor to OtpValidateLoginActivity's loginViewModelFactory field,
 * following dagger's member-injection contract for that activity.
 */
package com.welronor.cc.otplogin.otpvalidatelogin;

import app.component.DashboardInteractor;

import dagger.MembersInjector;

public abstract class OtpValidateLoginActivity_MembersInjector implements MembersInjector<OtpValidateLoginActivity> {

    public static void injectLoginViewModelFactory(OtpValidateLoginActivity instance, DashboardInteractor loginViewModelFactory) {
        instance.loginViewModelFactory = loginViewModelFactory;
    }

}
