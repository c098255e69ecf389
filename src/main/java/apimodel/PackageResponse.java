/*
 * Socket message carrying an app name, package name and version name; the initializer presets its
 * type and an empty payload.
 */
package apimodel;

public class PackageResponse extends protocol.SocketMessage<PackageResponse.PackageData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new PackageData();
    }

    public static class PackageData {

        @mapping.Field("")
        public String appName;

        @mapping.Field("")
        public String packageName;

        @mapping.Field("")
        public String versionName;
    }

}
