/*
 * Declares the single factory method the account manager uses to build a registration request from
 * the SDK and a person's names and email.
 */
package com.welsavel.sdk.account;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.account.request.WelsavelAccount;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

/**
 * Makes the account manager's requests.
 */
public interface SdkAccountRequestController {

    /**
     * The default implementation builds a new AccountRegisterRequest that carries the three
     * strings as first_name, last_name and email.
     */
    LegacyRequestAdapter<WelsavelAccount> createAccountRegisterRequest(WelsavelSdk sdk, String firstName, String lastName, String email);
}
