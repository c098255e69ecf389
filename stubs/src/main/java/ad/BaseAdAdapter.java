/* Stand-in for the ad SDK's base of a network adapter (plain stand-in). */
package ad;

public abstract class BaseAdAdapter {
}
