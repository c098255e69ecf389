/* Stand-in for the ad SDK's debugger detail source (plain stand-in): a() its name, b(Context) its value. */
package com.applovin.impl.sdk;

import android.content.Context;

public class i_2 {
    public static class a_2 {
        private final String name;
        private final String value;

        public a_2(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String a() {
            return name;
        }

        public String b(Context context) {
            return value;
        }
    }
}
