package com.welsavel.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welsavel.sdk.StandInSdk;
import com.welsavel.sdk.account.request.WelsavelAccount;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelsavelAccountManagerTest {

    private StandInSdk standIn;

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void registersANewAccountOnceForAnAddress() throws Exception {
        WelsavelAccountManager accounts = new WelsavelAccountManager();
        standIn = new StandInSdk(accounts);

        WelsavelAccount account = accounts.registerAccount("Ann", "Lee", "ann.lee@mail.example");
        assertTrue(account.getUserId() > 5001);
        assertFalse(account.getSessionId().isEmpty());
        assertEquals(0, account.getResultCode());

        try {
            // This uses the same name and address as above. registerAccount throws here instead of
            // returning an account with a nonzero result code.
            accounts.registerAccount("Ann", "Lee", "ann.lee@mail.example");
            fail("a second account for the same address");
        } catch (LegacyRequestAdapter.ApiErrorException e) {
            assertEquals(409, e.apiError.getCode());
        }
    }
}
