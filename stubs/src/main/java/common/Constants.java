/* Stand-in for the ad SDK's constants (plain stand-in). */
package common;

public class Constants {
    public static class Event {
        public static final String CLICK = "click";
        public static final String SHOW = "show";
        public static final String SUCCESS = "success";
    }
}
