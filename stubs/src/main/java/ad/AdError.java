/* Stand-in for the ad network's error report (plain stand-in). */
package ad;

public class AdError {
    private final String errorInfo;

    public AdError(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
