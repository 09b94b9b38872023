// Stand-in for ShareSDK (cn.sharesdk.framework): hands out one Platform per name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        // Any name gets a Platform here, while ShareSDK gives null for a platform it does not
        // have.
        if (!PLATFORMS.containsKey(name)) PLATFORMS.put(name, new Platform(name));
        return PLATFORMS.get(name);
    }
}
