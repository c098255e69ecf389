/*
 * Socket message types describing an ad configuration: a ratio plus lists of interstitial and
 * banner entries, each with an item id and name. Its payload type is AdListResponse.AdHolder.
 */
package admodel;

import java.util.List;

public class AdResponse extends protocol.SocketMessage<AdListResponse.AdHolder> {

    public static class AdList {
        @mapping.Field("")
        public List<AdEntry> interstitials;

        @mapping.Field("")
        public List<AdEntry> banners;
    }

    public static class AdWrapper {
        @mapping.Field("")
        public AdConfig config = null;

        @mapping.Field("")
        public String description = null;
    }

    public static class AdEntry {
        @mapping.Field("")
        public String itemId;

        @mapping.Field(value = "")
        public String name;
    }

    /**
     * This is an inner (non-static) class, so building one needs an enclosing AdResponse, unlike
     * the static nested classes here.
     */
    public class AdConfig {

        @mapping.Field("")
        public AdRatio ratio;

        @mapping.Field("")
        public AdList list;
    }

    public class AdRatio {
        @mapping.Field("")
        public float ratio;
    }

}
