/* Stand-in for the ad SDK's banner event listener (plain stand-in). */
package mediation;

public interface BannerEventListener {
    void onBannerClicked();

    void onBannerClose();

    void onBannerShow();
}
