/* Stand-in for the ad SDK's mediation debugger list types (plain stand-in): b_3 is a mediated network. */
package com.applovin.impl.mediation.debugger.ui.b;

public class b_2 {
    public static class b_3 {
    }
}
