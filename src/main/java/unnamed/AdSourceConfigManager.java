/*
 * Keeps one lazily created instance whose map of ad source configurations, keyed by ad name, is
 * filled from the config cache. load creates the instance if needed and replaces its map with what
 * the cache returns; initialize calls load with no context, and reset empties the current map
 * before reloading. getInstance throws until initialize or load has run at least once, so startup
 * must call one of them before any lookup. getConfigs and getConfig read the map, falling back to
 * an empty map or null when it is absent.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * Assigned only in load; stays null until load or initialize runs, which getInstance depends
     * on.
     */
    private static AdSourceConfigManager instance;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdSourceConfigManager getInstance() {
        long s=System.currentTimeMillis();
        if (instance == null) {
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Fails fast instead of creating an instance, so no caller can see a manager whose map
            // was never read from the cache.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void initialize() {
        long s=System.currentTimeMillis();
        load(null);
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void load(Context context) {
        long s=System.currentTimeMillis();
        if (instance == null) {
            // An existing instance is kept, so references already handed out by getInstance see
            // the refreshed map.
            instance = new AdSourceConfigManager();
        }
        // The map is replaced, not merged, so names absent from the cache disappear after a
        // reload.
        instance.configs = AdSourceConfigCache.getAdSourceConfigs();
        LogWrapper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long s=System.currentTimeMillis();
        if (instance != null) {
            // The old map is emptied before initialize swaps in the cache's map, so any caller
            // still holding it from getConfigs now sees it empty.
            instance.configs.clear();
        }
        initialize();
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigManager() {
    }

    /**
     * Starts empty and is replaced wholesale by load.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public Map<String, AdSourceIDConfig> getConfigs() {
        long s=System.currentTimeMillis();
        if (configs == null) {
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A new empty map spares callers a null check; anything written into it is not kept.
            return new HashMap<>();
        }
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String adName) {
        long s=System.currentTimeMillis();
        if (configs == null) {
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // A missing name returns null, the same as a name mapped to null.
        if (!configs.containsKey(adName)) {
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdSourceIDConfig result = configs.get(adName);
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
