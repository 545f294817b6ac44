/*
 * Eager singleton that forwards the service lookup to RouterManager on every call and keeps no
 * state or cache of its own.
 */
package unnamed;

import com.syvetor.business.router.cocos.ICocosService;

/**
 * 取服务，交给 {@link RouterManager}
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public ICocosService getCocosService() {
        return RouterManager.getInstance().getCocosService();
    }
}
