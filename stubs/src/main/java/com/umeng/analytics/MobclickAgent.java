/* Stand-in for Umeng's analytics agent (plain stand-in): keeps the scenario and the reported errors. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static EScenarioType scenarioType;
    public static final List<String> reportedErrors = new ArrayList<>();

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    /**
     * Only appends to reportedErrors, unlike Umeng's reportError, which uploads the error.
     */
    public static void reportError(Context context, String error) {
        reportedErrors.add(error);
    }
}
