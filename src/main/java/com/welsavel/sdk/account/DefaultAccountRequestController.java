package com.welsavel.sdk.account;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.account.request.AccountRegisterRequest;
import com.welsavel.sdk.account.request.WelsavelAccount;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

class DefaultAccountRequestController implements SdkAccountRequestController {

    @Override
    public LegacyRequestAdapter<WelsavelAccount> createAccountRegisterRequest(WelsavelSdk sdk, String firstName, String lastName, String email) {
        // Each call returns a new request, so a sent request is never reused.
        return new AccountRegisterRequest(sdk, firstName, lastName, email);
    }
}
