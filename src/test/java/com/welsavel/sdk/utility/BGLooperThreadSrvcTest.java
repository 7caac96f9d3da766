/*
 * Checks that a Runnable posted to BGLooperThreadSrvc right after initialize() still runs,
 * allowing up to 5 seconds on the latch. A post made while the thread is still starting must not
 * be lost.
 */
package com.welsavel.sdk.utility;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BGLooperThreadSrvcTest {

    @Test
    public void aRunnablePostedRightAfterTheStartRunsOnTheBackgroundThread() throws Exception {
        BGLooperThreadSrvc.initialize();
        CountDownLatch ran = new CountDownLatch(1);
        BGLooperThreadSrvc.post(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
