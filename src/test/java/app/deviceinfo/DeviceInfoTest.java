/*
 * Checks AppInfo, DeviceInfo and AppUtils against the test manifest and a fresh Robolectric app.
 * It covers the version values, the debug flags, the empty package, hash and persisted id,
 * meta-data lookup with an empty-string default, whitespace collapsing, the chance roll at its
 * limits, and a file written then read back. EventsContext receives the application before any of
 * these calls.
 */
package app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.appsflyer.adjust.AdjustPrefs;
import com.appsflyer.events.EventsContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App and device info from the manifest's app, ids and prefs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void appAndDeviceInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventsContext.setContext(app);

        assertEquals("1.0.45", AppInfo.getVersionName(app));
        assertEquals(45, AppInfo.getVersionCode(app));
        assertTrue(AppInfo.isDebug(app) && AdjustPrefs.isDebuggable(app));
        assertEquals("", AppInfo.getPackageName(app)); // a debug build names the (hidden) release package
        assertEquals("", DeviceInfo.getSigningCertHash()); // none in a debug build
        assertTrue(DeviceInfo.isRooted()); // its marker text is hidden (blank), so every tag list matches

        assertEquals("", DeviceInfo.getPersistedId()); // nothing kept yet

        assertEquals("127.0.0.1:7301", AppUtils.getMetaDataString(app, "game_server_address"));
        // A missing key gives an empty string, not null.
        assertEquals("", AppUtils.getMetaDataString(app, "absent"));
        // Leading and trailing whitespace is dropped, and each inner run, tabs included, becomes
        // one space.
        assertEquals("a b", AppUtils.collapseWhitespace(" a \t b "));
        // Only the end values are tested, as their outcome does not depend on the random draw.
        assertTrue(AppUtils.rollChance(100));
        assertFalse(AppUtils.rollChance(0));

        // With the last flag false on both calls, the text read back must equal the text written.
        AppUtils.writeFile(app, "plain.txt", "[\"t1\"]", false);
        assertEquals("[\"t1\"]", AppUtils.readFile(app, "plain.txt", false));
    }
}
