/*
 * Hands out one AlarmScheduler per string id, created on first request and cached in a map held by
 * a single shared registry. getInstance creates the registry from the first context it is given.
 * getScheduler builds each scheduler's broadcast action from the package name, a separator and the
 * id, so different ids get distinct actions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * AlarmScheduler 注册中心
 */

public class SchedulerRegistry {

    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<String, AlarmScheduler>();
    private Context context;

    private static SchedulerRegistry instance = null;
    
    public static SchedulerRegistry getInstance(Context context){
        long timeSlot = System.currentTimeMillis();

        // Only the first caller's context is used; context arguments in later calls are ignored.
        if (instance == null) {
            instance = new SchedulerRegistry(context);
        }
        SchedulerRegistry schedulerRegistry = instance;

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return schedulerRegistry;
    }
    
    private SchedulerRegistry(Context context) {
        // The application context is preferred, so the registry and every scheduler's registered
        // receiver are not tied to an activity; the passed context is used only when that is null.
        Context tempContext = context.getApplicationContext();
        this.context = tempContext != null ? tempContext : context;
    }
    
    /**
     * 获取一个调度器，此调度器只可用来唤醒自己相应的业务逻辑，不能随意使用。
     * 
     * @param id 取得的AlarmScheduler加入此调用者之后对应的id
     * @return AlarmScheduler，不存在的时候自动创建；id为空时返回null
     */
    public  AlarmScheduler getScheduler(String id) {
        long timeSlot = System.currentTimeMillis();
        try{


        // A null or empty id yields null instead of a scheduler, so callers must check the result.
        if (TextUtils.isEmpty(id)) {

            long timeSlot2 = System.currentTimeMillis()-timeSlot;
            if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

            return null;
        }

        AlarmScheduler ret = null;
        // Lookup and creation happen under one lock on the map. Two threads asking for the same id
        // therefore get the same scheduler, and only one receiver is registered for it.
        synchronized (schedulers) {
            ret = schedulers.get(id);
            if (ret == null) {
                ret = new AlarmScheduler(context, context.getPackageName() + KEY_SEPARATOR + id);
                schedulers.put(id, ret);
            }
        }

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return ret;
        }catch (Throwable e){
            long timeSlot2 = System.currentTimeMillis()-timeSlot;
            if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            throw e;
        }
    }
}
