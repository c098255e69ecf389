/*
 * A lazily made singleton whose getSession builds a new Session on every call from the uid in the
 * event preferences, so it always has the latest stored uid, "" when none.
 */
package app.settings;

import com.appsflyer.events.SDKUtils;

/**
 * The logged-in user: the uid that Events.onLoginSuccess stored.
 */
public class UserSession {
    private static UserSession instance;

    public static class Session {
        public String userId;
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public Session getSession() {
        Session session = new Session();
        session.userId = SDKUtils.getUid();
        return session;
    }
}
