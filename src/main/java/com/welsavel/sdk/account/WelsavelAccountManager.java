/*
 * SDK feature that registers user accounts through a request controller. It offers a
 * callback-based async call, a deprecated Future variant and a deprecated blocking call. All of
 * them build the same register request from the controller. onPreExecute installs the default
 * controller when none was set, so the register methods need the feature to have been prepared
 * first. getInstance looks the feature up in WelsavelSdk and throws if it was never registered.
 */
package com.welsavel.sdk.account;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.SdkFeature;
import com.welsavel.sdk.account.request.WelsavelAccount;
import com.welsavel.sdk.network.GpCallbackApi;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.network.model.SdkRequestCallback;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

import java.util.concurrent.Future;

/**
 * This class handles all functionality around an {@link WelsavelAccount}.
 */
public class WelsavelAccountManager extends SdkFeature<Void> {

	/**
	 * Package-visible, so a different controller can be assigned before onPreExecute, which keeps
	 * any non-null value.
	 */
	SdkAccountRequestController requestController;

	/**
	 * The callback is attached to the request before make() sends it, and the request itself is
	 * returned as the handle.
	 */
	public GpRequest<WelsavelAccount> registerAccountAsync(String firstName, String lastName, String email, GpCallbackApi<WelsavelAccount> callback){
		LegacyRequestAdapter<WelsavelAccount> req = requestController.createAccountRegisterRequest(this.getSdk(), firstName, lastName, email);
		req.setGpCallback(callback);
		return req.make();
	}

	/**
	 * @param firstName First Name
	 * @param lastName Last Name
	 * @param email Email Address
	 * @deprecated Use {@link #registerAccountAsync(String, String, String, GpCallbackApi)}
	 */
	@Deprecated
	public Future<WelsavelAccount> registerAccountAsync(String firstName, String lastName, String email, SdkRequestCallback<WelsavelAccount> callback) {
		LegacyRequestAdapter<WelsavelAccount> req = requestController.createAccountRegisterRequest(this.getSdk(), firstName, lastName, email);
		// The legacy callback goes straight into make rather than being set on the request.
		return req.make(callback);
	}

	/**
	 * Throws IllegalStateException when this feature was never registered with
	 * WelsavelSdk.with().
	 */
	protected static void ensureInstance() {

		if (WelsavelSdk.getSdkFeature(WelsavelAccountManager.class) == null) {

			throw new IllegalStateException("Must start SDK " + WelsavelAccountManager.class.getSimpleName() + " Feature with WelsavelSdk.with() first.");
		}
	}

	@Deprecated
	public static WelsavelAccountManager getInstance() {

		WelsavelAccountManager.ensureInstance();

		return WelsavelSdk.getSdkFeature(WelsavelAccountManager.class);
	}

	@Override
	protected boolean onPreExecute() {

		// The default is created only when nothing was assigned beforehand.
		if(requestController==null){
			requestController = new DefaultAccountRequestController();
		}

		return true;
	}

	/**
	 * @deprecated Use {@link #registerAccountAsync(String, String, String, GpCallbackApi)}
	 */
	@Deprecated
	public WelsavelAccount registerAccount(String firstName, String lastName, String email) throws Exception {

		LegacyRequestAdapter<WelsavelAccount> res = requestController.createAccountRegisterRequest(this.getSdk(), firstName, lastName, email);

		// Synchronous variant: the account comes from getResponse instead of a callback, and any
		// exception it throws propagates to the caller.
		final WelsavelAccount welsavelAccount = res.getResponse();

		return welsavelAccount;
	}
}
