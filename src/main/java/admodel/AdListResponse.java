/*
 * Socket message whose payload holds one AdGroup of AdItem entries with priority, weight and ratio
 * values. Groups take settings from an older group, and items check expiry against server time and
 * compare by id.
 */
package admodel;

import android.text.TextUtils;

import java.util.List;

import billing.ServerTimeSync;

public class AdListResponse extends protocol.SocketMessage<AdListResponse.AdHolder> {

    public class AdHolder {
        @mapping.Field("")
        public AdGroup group;
    }

    public class AdGroup {

        @mapping.Field("")
        public List<AdItem> ads;

        @mapping.Field("")
        public String groupId;

        @mapping.Field("")
        public boolean loaded;

        @mapping.Field(value = "")
        public int priority = Integer.MIN_VALUE;

        @mapping.Field(value = "")
        public float weight = 0;

        @mapping.Field(value = "")
        public float maxRatio = -1;

        /**
         * Takes each value from oldGroup only where it is set: ads if non-null, priority if not
         * Integer.MIN_VALUE, weight if non-zero, maxRatio if zero or more, while loaded always
         * ends equal to oldGroup's. For example, a priority of 5 stays 5 when oldGroup has
         * MIN_VALUE and becomes 3 when oldGroup has 3.
         */
        public void merge(AdGroup oldGroup) {
            if (oldGroup.ads != null) {
                this.ads = oldGroup.ads;
            }

            if (oldGroup.priority != Integer.MIN_VALUE) {
                this.priority = oldGroup.priority;
            }

            if (oldGroup.weight != 0) {
                this.weight = oldGroup.weight;
            }

            if (oldGroup.loaded != this.loaded) {
                this.loaded = oldGroup.loaded;
            }

            if (oldGroup.maxRatio >= 0) {
                this.maxRatio = oldGroup.maxRatio;
            }
        }

    }

    public class AdItem {

        @mapping.Field("")
        public String id;

        @mapping.Field("")
        public int ttl;

        @mapping.Field("")
        public String name;

        @mapping.Field("")
        public int count;

        @mapping.Field("")
        public String type;

        /**
         * A ttl of 0 never expires; otherwise ttl times 1000 must exceed the server time, so ttl
         * 2000 stays valid only while that time is below 2,000,000.
         */
        public boolean isValid() {
            if (ttl == 0) {
                return true;
            }
            long ttlMs = ttl * 1000L;
            ServerTimeSync serverTimeSync = ServerTimeSync.getInstance();
            long nowMs = serverTimeSync.getServerTime();
            return ttlMs > nowMs;
        }

        public boolean isPromo() {
            return id.startsWith(strings.StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            AdItem item = (AdItem) obj;
            // Identity is the id alone, and TextUtils.equals makes two null ids equal, which is
            // why hashCode returns 0 for a null id.
            return TextUtils.equals(item.id, id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

}
