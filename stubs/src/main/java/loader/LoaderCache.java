/* Stand-in for the ad SDK's cache of loaders by placement id (plain stand-in). */
package loader;

import java.util.HashMap;
import java.util.Map;

public class LoaderCache {
    private static final LoaderCache instance = new LoaderCache();
    private final Map<String, AdLoader> loaders = new HashMap<>();

    public static LoaderCache getInstance() {
        return instance;
    }

    public synchronized AdLoader get(String placementId) {
        return loaders.get(placementId);
    }

    public synchronized void put(String placementId, AdLoader loader) {
        loaders.put(placementId, loader);
    }
}
