/*
 * Socket message whose payload describes one ad detail: text, tracking and landing URLs, on-screen
 * placement and size, a show window and duration, and a downloadable resource described by
 * ResourceInfo. It also reuses AdGroup and AdConfig from the other ad responses. All classes here
 * are plain field holders filled through mapping.Field annotations, with no logic of their own.
 */
package admodel;

public class DetailResponse extends protocol.SocketMessage<DetailResponse.DetailData> {

    public static class DetailData {
        /**
         * Defaults to null, so readers cannot assume a group is present.
         */
        @mapping.Field("")
        public AdListResponse.AdGroup group = null;

        @mapping.Field("")
        public String title;

        @mapping.Field("")
        public String subtitle;

        @mapping.Field("")
        public String impressionUrl;

        @mapping.Field("")
        public String clickUrl;

        @mapping.Field("")
        public ResourceInfo info;

        @mapping.Field("")
        public String landingUrl;

        @mapping.Field("")
        public String tag;

        @mapping.Field("")
        public int layout;

        @mapping.Field("")
        public boolean active;

        /**
         * The placement values posX, posY, width, height and zIndex are plain ints, which hold 0
         * until assigned.
         */
        @mapping.Field("")
        public int posX;

        @mapping.Field("")
        public int posY;

        @mapping.Field("")
        public int width;

        @mapping.Field("")
        public int height;

        @mapping.Field("")
        public int zIndex;

        /**
         * startTime and endTime are kept as strings, and nothing here parses them.
         */
        @mapping.Field("")
        public String startTime;

        @mapping.Field("")
        public String endTime;

        @mapping.Field("")
        public int duration;

        @mapping.Field("")
        public String iconUrl;

        @mapping.Field("")
        public Resource resource;

        /**
         * These are typed as Object, so callers must check the runtime type before casting.
         */
        @mapping.Field("")
        public Object extra1;

        @mapping.Field("")
        public Object extra2;

        @mapping.Field("")
        public Object extra3;

        @mapping.Field("")
        public String trackingId;

        @mapping.Field("")
        public AdResponse.AdConfig config;

    }


    public static class ResourceInfo {
        @mapping.Field("")
        public String url;

        @mapping.Field("")
        public boolean cached;

        @mapping.Field("")
        public boolean preload;

        @mapping.Field("")
        public String md5;

        @mapping.Field("")
        public String appId;

        @mapping.Field("")
        public String fileName;

        @mapping.Field("")
        public String savePath;

        @mapping.Field("")
        public boolean verified;
    }

    public static class Resource {

        @mapping.Field("")
        public int width;

        @mapping.Field("")
        public int height;

        @mapping.Field("")
        public String label;

        @mapping.Field("")
        public String description;

    }

}
