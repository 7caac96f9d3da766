/*
 * Base callback that turns an account network response into a WelsavelAccount. The parent
 * processes the response first, then the jsonResp text it leaves behind is parsed by a Gson
 * instance that routes WelsavelAccount through its type adapter.
 */
package com.welsavel.sdk.account;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.welsavel.sdk.account.request.WelsavelAccount;
import com.welsavel.sdk.network.BaseCallback;
import com.welsavel.sdk.network.GpNetworkResponse;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AccountCallback extends BaseCallback<WelsavelAccount> {

	protected Gson gson;

	@Override
	public WelsavelAccount processAndSerializeResponse(GpNetworkResponse networkResponse) {

		super.processAndSerializeResponse(networkResponse);

		// jsonResp is inherited from BaseCallback and is read only after the super call has
		// handled this same response.
		return GsonInstrumentation.fromJson(gson, jsonResp, WelsavelAccount.class);
	}

	/**
	 * Registering the type adapter makes WelsavelAccount go through AccountTypeAdapter's explicit
	 * snake_case keys instead of reflective field mapping.
	 */
	public AccountCallback(){
		GsonBuilder gson = new GsonBuilder();
		gson.registerTypeAdapter(WelsavelAccount.class, WelsavelAccount.getTypeAdapter());
		this.gson = gson.create();

	}
}
