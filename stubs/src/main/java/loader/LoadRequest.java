/* Stand-in for the ad SDK's load request (plain stand-in). */
package loader;

public class LoadRequest {
    public boolean closeOnFinish;
}
