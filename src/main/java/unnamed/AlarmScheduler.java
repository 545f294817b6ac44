/*
 * Runs timed and repeating callbacks through AlarmManager. schedule and scheduleRepeating build a
 * broadcast PendingIntent for the scheduler's own action that carries the task id. They arm an
 * alarm with it and record an AlarmEntry in a SparseArray keyed by that id. The constructor
 * registers an AlarmReceiver for the action; when a broadcast arrives, the receiver looks up the
 * entry, drops one-shot entries or re-arms repeating ones, then calls the listener. cancel,
 * cancelAll and isScheduled read or clear the same SparseArray, so a task exists only while its
 * entry is held there.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 基于alarm的任务调度器，可用于定时或者周期任务的执行。
 * 
 * 每个调度器在初始化的时候需通过action区分和实际app中的其他alarm注册的receiver区分开。
 * 
 */
public class AlarmScheduler {
    
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 非法的任务id
     */
    public static final int NO_ID = -1;
    
    /**
     * Alarm的触发回调
     * 
     */
    public interface AlarmListener {
        /**
         * Called from the receiver with the id the task was scheduled under; for a one-shot task
         * the entry has already been removed when this runs.
         */
        void onAlarm(int id);
    }  
    
    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private String action;
    
    /**
     * Per-task record held in alarms. pendingIntent is what cancel and cancelAll hand to
     * AlarmManager, and repeating and intervalMs drive re-arming in the receiver. type holds the
     * alarm type chosen in scheduleRepeating but is not read anywhere in this class.
     */
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmScheduler.AlarmListener listener;
        boolean repeating;
        int type;
        long intervalMs;
        
        AlarmEntry(PendingIntent pi, AlarmScheduler.AlarmListener l, boolean isRepeating, int typ, long timerMs) {
            this.pendingIntent = pi;
            this.listener = l;
            this.repeating = isRepeating;
            this.type = typ;
            this.intervalMs = timerMs;
        }
    }
    /**
     * Maps task id to entry. An id is present from a successful schedule call until a one-shot
     * task fires or the task is cancelled, and putting an existing id replaces its entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<AlarmEntry>();
    
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                        long timeSlot = System.currentTimeMillis();

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String actionReceived = intent.getAction();
            // Only broadcasts for this scheduler's own action are handled, so schedulers with
            // different actions can coexist in one process.
            if (action.equals(actionReceived)) {
                // The id falls back to NO_ID when the extra is absent; an id with no entry, such
                // as one already cancelled, is ignored.
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), NO_ID);
                AlarmEntry entry = alarms.get(id);
                if (entry != null) {
                    if (!entry.repeating) {
                        // The one-shot entry is removed before the listener runs, so a listener
                        // that schedules the same id again keeps its new entry rather than having
                        // it deleted afterwards.
                        alarms.remove(id);
                    } else {
                        //重复型任务需要重新设定下一次的定时
                        try {
                            // On API 23 and above, each repeating alarm is a single exact alarm,
                            // so the next one is armed here at now plus intervalMs; a broadcast at
                            // time T with intervalMs 1500000 arms the next at T+1500000. Any
                            // failure here is swallowed so the listener still runs.
                            if (Build.VERSION.SDK_INT >= 23){
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.intervalMs, entry.pendingIntent);
                            }
                        } catch (Throwable throwable){
                            
                        }
                        
                    }
                    entry.listener.onAlarm(id);
                }
            }
            
            long timeSlot2 = System.currentTimeMillis()-timeSlot;
            if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
    
    /**
     * 创建定时器，可以从{@link SchedulerRegistry}中得到
     * 
     * @param context
     * @param action 通过action指定调度器响应的广播
     */
    public AlarmScheduler(Context context, String action){
        this.context = context;
        this.alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        this.receiver = new AlarmReceiver();
        this.action = action;
        
        // The receiver is registered as soon as the scheduler is built, and no method of this
        // class unregisters it.
        registerReceiver();
    }

    /**
     * 注册BroadcastReceiver.
     */
    private void registerReceiver(){
        long timeSlot = System.currentTimeMillis();

        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * 取消所有的任务
     */
    public void cancelAll(){  
                long timeSlot = System.currentTimeMillis();

        // Each recorded PendingIntent is cancelled with AlarmManager before the map is emptied.
        for(int i=0; i<alarms.size(); i++){
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        alarms.clear();

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * 定时任务，id不能重复使用，如果重复使用则之前设置的定时任务会被覆盖
     * 
     * @param id 定时任务的唯一id，注意不能和此调用者其他的id重复使用
     * @param delayMs 准备定时的时间
     * @param isSync 为true时使用RTC_WAKEUP唤醒设备，否则使用RTC
     * @param listener AlarmListener
     * @throws IllegalArgumentException 如果listener为空的时候抛
     */
    public void schedule(int id, long delayMs, boolean isSync,
            AlarmListener listener){

        long timeSlot = System.currentTimeMillis();

        if (listener == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSlot2 = System.currentTimeMillis()-timeSlot;
            if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            throw exception;
        }

        try{
            // The request code is the task id and the intent carries the id extra. With
            // FLAG_UPDATE_CURRENT, scheduling the same id again updates the matching
            // PendingIntent, and set replaces the earlier alarm for it.
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pi = PendingIntent.getBroadcast(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi,context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The delay is measured from wall-clock now: delayMs 300000 at time T fires at
            // T+300000. RTC_WAKEUP wakes the device, while RTC waits until it is awake.
            long firstAlarmTime = System.currentTimeMillis() + delayMs;
            int alarmType = isSync ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(alarmType, firstAlarmTime, pi);

            // The entry is stored only after the alarm is armed; if anything above throws, the
            // exception is printed and no new entry is recorded.
            alarms.put(id, new AlarmEntry(pi, listener, false, 0, 0));
        }catch (Exception e){
            e.printStackTrace();
        }

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 重复型任务，id不能重复使用，如果重复则会覆盖之前设置的
     * 
     * @param id 定时任务的唯一id，注意不能和此调用者其他的id重复使用
     * @param delayMs 设置多少ms后开启第一次定时
     * @param intervalMs 设置重复任务重复的时间长度
     * @param isSync 只记录在任务中，定时本身总是使用RTC_WAKEUP
     * @param listener AlarmListener
     * @throws IllegalArgumentException 如果listener为空的时候抛
     */
    public void scheduleRepeating(int id, long delayMs,
            long intervalMs, boolean isSync, AlarmListener listener){

        long timeSlot = System.currentTimeMillis();

        if (listener == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeSlot2 = System.currentTimeMillis()-timeSlot;
            if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            throw exception;
        }

        try{
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pi = PendingIntent.getBroadcast(context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi,context,id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long firstAlarmTime = System.currentTimeMillis() + delayMs;
            int alarmType = isSync ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // The first alarm always uses RTC_WAKEUP. From API 23 it is one exact alarm that the
            // receiver re-arms after each firing. On API 19 to 22, setWindow asks for delivery
            // within a window of intervalMs starting at firstAlarmTime; below 19, setRepeating
            // repeats it every intervalMs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstAlarmTime, pi);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, firstAlarmTime, intervalMs, pi);
                } else {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTime, intervalMs, pi);
                }
            }

            // The entry is marked repeating so the receiver keeps it after firing; it stays until
            // cancel or cancelAll.
            alarms.put(id, new AlarmEntry(pi, listener, true, alarmType, intervalMs));
        }catch (Exception e){
            e.printStackTrace();
        }

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * 取消指定id的任务
     * 
     * 如果一个任务已经触发并且不是重复型的，可以不需要调用此方法取消
     * 
     * @param id 需要取消的任务的id
     */
    public void cancel(int id){
                long timeSlot = System.currentTimeMillis();

        // Unknown ids are a no-op, because the PendingIntent to cancel comes only from the stored
        // entry.
        AlarmEntry entry = alarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(id);
        }

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * 是否已经开始一个定时任务了
     *     
     * @param id 需要查询的任务的id
     * @return 任务是否存在
     */
    public boolean isScheduled(int id){
                long timeSlot = System.currentTimeMillis();

        // True from scheduling until a one-shot task fires or any task is cancelled; repeating
        // tasks stay true after firing.
        AlarmEntry entry = alarms.get(id);
        boolean alaram = entry != null;

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802582L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return alaram;
    }
}
