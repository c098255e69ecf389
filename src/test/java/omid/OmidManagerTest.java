/*
 * Tests OmidManager's session lifecycle and config parsing. The first test follows the required
 * order. Calls before activate throw. After activate, startSession builds one AdSession from the
 * config and WebView, and notifyImpression may be called repeatedly while it runs. endSession
 * finishes it, and further calls throw until a new start. The test also checks getOmidData's
 * values. The second test covers the errors for missing or unknown owners and checks that owner
 * names parse under a Turkish default locale.
 */
package omid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import adsession.AdSession;
import adsession.Owner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Ad measurement through OmidManager on the OMID stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OmidManagerTest {

    /**
     * Runs the call, requires the given exception type, and returns its message so tests compare
     * exact error text.
     */
    private static String message(Class<? extends Throwable> type, Runnable call) {
        return assertThrows(type, call::run).getMessage();
    }

    @Test
    public void activateStartImpressionEnd() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JSONObject config = new JSONObject()
                .put("impressionOwner", "Native").put("videoEventsOwner", "javascript")
                .put("customReferenceData", "ref");
        String notActivated = "OMID has not been activated";
        assertEquals(notActivated, message(IllegalStateException.class, () -> start(config, webView)));
        assertEquals(notActivated, message(IllegalStateException.class, OmidManager::notifyImpression));

        OmidManager.activate(RuntimeEnvironment.getApplication());
        // the SDK refuses an impression owner of none; the session slot stays free
        JSONObject none = new JSONObject().put("impressionOwner", "none").put("videoEventsOwner", "none");
        assertThrows(IllegalArgumentException.class, () -> start(none, webView));

        OmidManager.startSession(config, webView);
        // The session this start created, read from AdSession.last.
        AdSession session = AdSession.last;
        assertTrue(session.started);
        assertSame(webView, session.adView);
        assertSame(webView, session.context.webView);
        // Owner names map to Owner constants whatever their case: Native gives NATIVE and
        // javascript gives JAVASCRIPT.
        assertEquals(Owner.NATIVE, session.configuration.impressionOwner);
        assertEquals(Owner.JAVASCRIPT, session.configuration.videoEventsOwner);
        // The config has no isolation key, and the resulting flag is false.
        assertFalse(session.configuration.isolateVerificationScripts);
        assertEquals("ref", session.context.customReferenceData);
        assertEquals("Ironsrc", session.context.partner.name);
        // A second start while a session runs throws instead of replacing the session.
        assertEquals("OMID Session has already started",
                message(IllegalStateException.class, () -> start(config, webView)));

        OmidManager.notifyImpression();
        OmidManager.notifyImpression();
        // Both notifyImpression calls reach the same session, so it counts 2.
        assertEquals(2, session.impressions);

        OmidManager.endSession();
        assertTrue(session.finished);
        String notStarted = "OMID Session has not started";
        assertEquals(notStarted, message(IllegalStateException.class, OmidManager::endSession));
        assertEquals(notStarted, message(IllegalStateException.class, OmidManager::notifyImpression));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("omidVersion", "1.3.0");
        data.put("omidPartnerName", "Ironsrc");
        data.put("omidPartnerVersion", "6");
        // Map equality ignores order, so only the keys and values must match.
        assertEquals(data, OmidManager.getOmidData().values);
    }

    @Test
    public void ownersAreRequiredAndChecked() throws Exception {
        // impressionOwner is checked first: with it missing, the videoEventsOwner error never
        // shows.
        assertEquals("Missing OMID impressionOwner", parseError(new JSONObject()));
        // An unknown value is reported as the value, then " | ", then the message.
        assertEquals("web | Invalid OMID impressionOwner",
                parseError(new JSONObject().put("impressionOwner", "web")));
        assertEquals("Missing OMID videoEventsOwner",
                parseError(new JSONObject().put("impressionOwner", "native")));
        assertEquals("web | Invalid OMID videoEventsOwner",
                parseError(new JSONObject().put("impressionOwner", "native").put("videoEventsOwner", "web")));

        // owner names match whatever the device's locale, a Turkish one too
        Locale before = Locale.getDefault();
        // Under Turkish rules upper-casing i gives a dotted capital I. A locale-dependent
        // upper-case of native or javascript would then fail to match NATIVE or JAVASCRIPT.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            OmidManager.SessionConfig turkish = OmidManager.SessionConfig.parse(
                    new JSONObject().put("impressionOwner", "native").put("videoEventsOwner", "javascript"));
            assertEquals(Owner.NATIVE, turkish.impressionOwner);
            assertEquals(Owner.JAVASCRIPT, turkish.videoEventsOwner);
        } finally {
            // Restores the default so later tests run in the original locale.
            Locale.setDefault(before);
        }
    }

    private static String parseError(JSONObject config) {
        // The null WebView is never used, because parsing throws first.
        return message(IllegalArgumentException.class, () -> start(config, null));
    }

    private static void start(JSONObject config, WebView webView) {
        OmidManager.startSession(config, webView);
    }
}
