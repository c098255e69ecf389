/*
 * Socket message carrying app configuration: a key, a session timeout, debug and enabled flags,
 * block and allow lists, a channel and a version code, plus nested network and device details. The
 * initializer sets the type and a fresh ConfigData, whose two nested holders are also created up
 * front, so a newly built message has a non-null payload and nested holders.
 */
package apimodel;

import java.util.List;

public class ConfigResponse extends protocol.SocketMessage<ConfigResponse.ConfigData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new ConfigData();
    }

    public static class ConfigData {

        @mapping.Field("")
        public String appKey;

        @mapping.Field("")
        public int sessionTimeout;

        @mapping.Field("")
        public boolean debugMode;

        @mapping.Field("")
        public boolean enabled;

        /**
         * The field named deviceInfo holds a DeviceNetworkInfo and networkInfo holds a DeviceInfo,
         * so go by the declared types when reading either.
         */
        @mapping.Field("")
        public DeviceNetworkInfo deviceInfo = new DeviceNetworkInfo();

        @mapping.Field("")
        public DeviceInfo networkInfo = new DeviceInfo();

        @mapping.Field("")
        public List<String> blockList;

        @mapping.Field("")
        public List<String> allowList;

        @mapping.Field("")
        public String channel;

        @mapping.Field("")
        public int versionCode;

    }

    public static class DeviceNetworkInfo {

        @mapping.Field("")
        public int signalLevel;

        @mapping.Field("")
        public String bssid;

        @mapping.Field("")
        public String macAddress;

        @mapping.Field("")
        public int port;

        @mapping.Field("")
        public int rssi;

        @mapping.Field("")
        public String network;

        @mapping.Field("")
        public String ssid;

        @mapping.Field("")
        public int dataType;

        @mapping.Field("")
        public String ipAddress;

        @mapping.Field("")
        public String country;

        @mapping.Field("")
        public String region;

        @mapping.Field("")
        public String city;

        @mapping.Field("")
        public String operator;

        @mapping.Field("")
        public String carrier;

    }

    public static class DeviceInfo {

        @mapping.Field("")
        public String imei;

        @mapping.Field("")
        public String androidId;

        @mapping.Field("")
        public String model;

        @mapping.Field("")
        public String brand;

        @mapping.Field("")
        public String osVersion;

        @mapping.Field("")
        public int sdkVersion;

    }

}
