/*
 * Keeps InstallAppData in a static ConcurrentHashMap keyed by a report URL string. The map is
 * reached through a lazily created singleton.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {

    /**
     * Static, so entries are shared by every caller and are not tied to the instance.
     */
    private static Map<String, InstallAppData> installApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingInstallApps = new ConcurrentHashMap<>();


    public void cacheInstallApp(String reportExtraUrl, InstallAppData installAppData){
        // An empty or null key, or null data, is dropped without error. A repeated key replaces
        // the data stored earlier.
        if(!TextUtils.isEmpty(reportExtraUrl) && installAppData != null){
            installApps.put(reportExtraUrl, installAppData);
        }
    }

    public void saveInstallApp(InstallAppData installAppData){

    }

    public void loadInstallApp(String reportExtraUrl){

    }




    private InstallAppCache(){}

    /**
     * Volatile, so a thread that sees a non-null instance in getInstance also sees it fully
     * constructed.
     */
    private volatile static InstallAppCache instance = null;

    /**
     * Double-checked locking: after creation, callers skip the lock. The second check inside the
     * lock stops two racing threads from each creating an instance.
     */
    public static InstallAppCache getInstance(){
        if(instance == null){
            synchronized(InstallAppCache.class){
                if(instance == null){
                    instance = new InstallAppCache();
                }
            }
        }
        return instance;
    }

}
