/* Stand-in for the OMID SDK's integration partner (plain stand-in): its name and version. */
package adsession;

public class Partner {
    public final String name;
    public final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("Name is null or empty");
        if (version == null || version.isEmpty()) throw new IllegalArgumentException("Version is null or empty");
        return new Partner(name, version);
    }
}
