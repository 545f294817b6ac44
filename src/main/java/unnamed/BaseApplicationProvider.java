/*
 * Keeps the Application passed to init in a protected field and returns that same object from both
 * getters, so both return null until init has run. The getters are final, so a subclass can change
 * only how init stores the app.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplicationProvider implements ApplicationProvider {
    protected Application mApplication;

    @Override
    public void init(Application app) {
        long start = System.currentTimeMillis();
        mApplication = app;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802779L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long start = System.currentTimeMillis();
        Application application = mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802779L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long start = System.currentTimeMillis();
        Application application = mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802779L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An Application is itself a Context, so the stored object is returned as it stands rather
        // than its own getApplicationContext result.
        return application;
    }
}
