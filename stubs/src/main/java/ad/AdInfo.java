/* Stand-in for the ad network's description of a shown ad (plain stand-in). */
package ad;

public class AdInfo {
    private final String unitId;

    public AdInfo(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
