/*
 * Drives an Open Measurement ad session for a WebView through shared static state: an activation
 * flag and at most one running session. The order is activate, then startSession, then any number
 * of notifyImpression calls, then endSession, after which a new session may start. Every call
 * after activate checks the flag and the session first and throws IllegalStateException when the
 * order is broken. SessionConfig turns a JSON config into the owners and options a session needs,
 * and getOmidData reports the SDK and partner versions.
 */
package omid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ironsource.sdk.data.DataObject;

import omidsdk.Omid;
import adsession.AdEvents;
import adsession.AdSession;
import adsession.AdSessionConfiguration;
import adsession.AdSessionContext;
import adsession.Owner;
import adsession.Partner;
import webutil.ValueFormatter;

import org.json.JSONObject;

import java.util.Locale;

public class OmidManager {

	// omid local data
	public static final String partnerNameKey = "omidPartnerName";
	public static final String partnerVersionKey = "omidPartnerVersion";
	public static final String versionKey = "omidVersion";

	//for error message
	private static final String missingImpressionOwnerMessage = "Missing OMID impressionOwner";
	private static final String invalidImpressionOwnerMessage = "%s | Invalid OMID impressionOwner";
	private static final String missingVideoEventsOwnerMessage = "Missing OMID videoEventsOwner";
	private static final String invalidVideoEventsOwnerMessage = "%s | Invalid OMID videoEventsOwner";
	private static final String notActivatedMessage = "OMID has not been activated";
	private static final String alreadyStartedMessage = "OMID Session has already started";
	private static final String notStartedMessage = "OMID Session has not started";

	public static final String partnerName = "Ironsrc";
	public static final String partnerVersion = "6";
	/**
	 * Built once at class load and shared by the context of every session.
	 */
	private static final Partner partner = Partner.createPartner(partnerName, partnerVersion);

	/**
	 * Holds the result of activation, so a false result leaves it false and a later activate tries
	 * again.
	 */
	private static boolean activated = false;

	private static AdSession session;

	/**
	 * Does nothing once activation has succeeded. Any exception from the SDK call passes to the
	 * caller.
	 */
	public static void activate(Context context) throws IllegalArgumentException {

		if (!activated) {
			activated = Omid.activateWithOmidApiVersion(Omid.getVersion(), context);
		}
	}

	/**
	 * Fills three entries, each key and value passed through ValueFormatter.format. The OMID
	 * version is read from the SDK on each call.
	 */
	public static DataObject getOmidData() {

		DataObject omidData = new DataObject();
		omidData.put(ValueFormatter.format(versionKey), ValueFormatter.format(Omid.getVersion()));
		omidData.put(ValueFormatter.format(partnerNameKey), ValueFormatter.format(partnerName));
		omidData.put(ValueFormatter.format(partnerVersionKey), ValueFormatter.format(partnerVersion));

		return omidData;
	}

	/**
	 * Parsing happens before any state check, so a bad config throws IllegalArgumentException even
	 * when OMID is not active.
	 */
	public static void startSession(JSONObject omidConfig, WebView webview)
			throws IllegalStateException, IllegalArgumentException {
		SessionConfig sessionConfig = SessionConfig.parse(omidConfig);
		startSession(sessionConfig, webview);
	}

	public static void startSession(SessionConfig sessionConfig, WebView webView)
			throws IllegalStateException, IllegalArgumentException {

		if (!activated) {
			throw new IllegalStateException(notActivatedMessage);
		}

		// Only one session may run at a time. A caller must endSession before starting another.
		if (session != null) {
			throw new IllegalStateException(alreadyStartedMessage);
		}

		session = createSession(sessionConfig, webView);
		session.start();
	}

	/**
	 * Builds the configuration from the two owners and the isolation flag. The HTML context uses
	 * the shared partner, the WebView and the reference data, and the same WebView is then
	 * registered as the ad view.
	 */
	private static AdSession createSession(SessionConfig sessionConfig, WebView webView)
			throws IllegalArgumentException {

		AdSessionConfiguration adSessionConfig = AdSessionConfiguration.createAdSessionConfiguration(
				sessionConfig.impressionOwner, sessionConfig.videoEventsOwner,
				sessionConfig.isolateVerificationScripts);

		AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(
				partner, webView, sessionConfig.customReferenceData);

		AdSession adSession = AdSession.createAdSession(adSessionConfig, adSessionContext);
		adSession.registerAdView(webView);

		return adSession;
	}

	public static void endSession() throws IllegalStateException {

		checkSessionState();

		// Clearing the field after finish is what lets the next startSession pass its check.
		session.finish();
		session = null;
	}

	public static void notifyImpression()
			throws IllegalArgumentException, IllegalStateException {

		checkSessionState();

		// A new AdEvents is made for the current session on each call.
		AdEvents impressionSession = AdEvents.createAdEvents(session);
		impressionSession.impressionOccurred();
	}

	/**
	 * Activation is checked first, so the not-activated message wins when there is also no
	 * session.
	 */
	private static void checkSessionState() throws IllegalStateException {
		if (!activated) {
			throw new IllegalStateException(notActivatedMessage);
		}

		if (session == null) {
			throw new IllegalStateException(notStartedMessage);
		}
	}

	static class SessionConfig {

		/*omid config keys*/
		private static final String isolateVerificationScriptsKey = "isolateVerificationScripts";
		private static final String impressionOwnerKey = "impressionOwner";
		private static final String videoEventsOwnerKey = "videoEventsOwner";
		private static final String customReferenceDataKey = "customReferenceData";

		public boolean isolateVerificationScripts;
		public Owner impressionOwner;
		public Owner videoEventsOwner;
		public String customReferenceData;

		/**
		 * isolateVerificationScripts defaults to false, and both owners are required. For example,
		 * "abc" is upper-cased to "ABC"; if Owner has no constant of that name, the method throws
		 * "abc | Invalid OMID impressionOwner".
		 */
		public static SessionConfig parse(JSONObject omidConfig) throws IllegalArgumentException {
			SessionConfig sessionConfig = new SessionConfig();

			sessionConfig.isolateVerificationScripts =
					omidConfig.optBoolean(isolateVerificationScriptsKey, false);

			final String impressionOwner = omidConfig.optString(impressionOwnerKey, "");
			if (TextUtils.isEmpty(impressionOwner)) {
				// The message has no placeholder, so format returns it unchanged.
				throw new IllegalArgumentException(String.format(missingImpressionOwnerMessage, impressionOwner));
			}

			try {
				// Locale.ROOT keeps upper-casing the same whatever the device locale is.
				sessionConfig.impressionOwner = Owner.valueOf(impressionOwner.toUpperCase(Locale.ROOT));
			} catch (IllegalArgumentException e) {
				throw new IllegalArgumentException(String.format(invalidImpressionOwnerMessage, impressionOwner));
			}

			final String videoEventsOwner = omidConfig.optString(videoEventsOwnerKey, "");
			if (TextUtils.isEmpty(videoEventsOwner)) {
				throw new IllegalArgumentException(String.format(missingVideoEventsOwnerMessage, videoEventsOwner));
			} else {
				try {
					sessionConfig.videoEventsOwner = Owner.valueOf(videoEventsOwner.toUpperCase(Locale.ROOT));
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException(String.format(invalidVideoEventsOwnerMessage, videoEventsOwner));
				}
			}

			// Missing reference data becomes an empty string rather than null.
			sessionConfig.customReferenceData =
					omidConfig.optString(customReferenceDataKey, "");

			return sessionConfig;
		}
	}
}
