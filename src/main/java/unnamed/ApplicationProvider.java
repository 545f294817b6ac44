/*
 * Contract for storing an Application once and handing it back later.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationProvider {
    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
