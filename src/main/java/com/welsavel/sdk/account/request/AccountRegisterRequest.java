package com.welsavel.sdk.account.request;

import com.google.gson.GsonBuilder;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

/**
 * Registers an account for the person named; the server answers with the new account (user id,
 * session id, password and result code).
 */
public class AccountRegisterRequest extends LegacyRequestAdapter<WelsavelAccount> {

    public static final String TYPE_ACCOUNT_REGISTER = "account_register";

    public AccountRegisterRequest(WelsavelSdk sdk, String firstName, String lastName, String email) {
        super(sdk, WelsavelAccount.class);
        setRequestType(TYPE_ACCOUNT_REGISTER);
        addElement("first_name", firstName);
        addElement("last_name", lastName);
        addElement("email", email);
    }

    @Override
    protected void onConfigureGson(GsonBuilder builder) {
        super.onConfigureGson(builder);
        builder.registerTypeAdapter(WelsavelAccount.class, WelsavelAccount.getTypeAdapter());
    }
}
