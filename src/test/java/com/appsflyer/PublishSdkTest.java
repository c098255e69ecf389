/*
 * Feeds PublishSdk.reportError repeated and new messages, then reads MobclickAgent.reportedErrors.
 * A repeated message is dropped and a different one is passed on. Calling PublishSdk.init again
 * resets that memory, so the same message goes through once more.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PublishSdk.reportError passes an error on to the analytics service once per distinct error. */
@RunWith(RobolectricTestRunner.class)
public class PublishSdkTest {

    @Test
    public void reportErrorPassesEachDistinctErrorOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // reportedErrors is static, so it is cleared first to ignore errors recorded by other
        // tests.
        MobclickAgent.reportedErrors.clear();
        PublishSdk.init(app, "umeng-key", "", "");

        PublishSdk.reportError("boom");
        PublishSdk.reportError("boom");
        PublishSdk.reportError("other");
        assertEquals(Arrays.asList("boom", "other"), MobclickAgent.reportedErrors);

        PublishSdk.init(app, "umeng-key", "", ""); // a new start clears the kept error
        PublishSdk.reportError("other");
        assertEquals(3, MobclickAgent.reportedErrors.size());
    }
}
