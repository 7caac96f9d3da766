package com.welronor.onering.accountservicing;

public abstract class AccountMapper2 {

    /**
     * Copies the body field by field, converting only the status through
     * StatusCode.Companion.fromStatus. A null body throws NullPointerException.
     */
    public static final AccountRegistrationResponse map(AccountRegistrationResponseBody accountRegistrationResponse) {
        return build(accountRegistrationResponse);
    }
    private static final AccountRegistrationResponse build(AccountRegistrationResponseBody accountRegistrationResponse) {
        return new AccountRegistrationResponse(
                accountRegistrationResponse.getCode(),
                accountRegistrationResponse.getMessage(),
                StatusCode.Companion.fromStatus(accountRegistrationResponse.getStatus()),
                accountRegistrationResponse.getEnterpriseAccountId());
    }
}
