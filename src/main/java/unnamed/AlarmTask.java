/*
 * Keeps one repeating alarm, id 4, on the scheduler that SchedulerRegistry returns for this
 * class's name. start arms it, and each firing flushes AdReportManager, sends a StatisticsReporter
 * event and logs the time. The scheduler is held in a static field, so later start calls reuse it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class AlarmTask {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The first firing comes 300000 ms (5 minutes) after start, then one every 1500000 ms (25
     * minutes).
     */
    private static final int FIRST_DELAY_MS = 300000;//300秒
    private static final int REPEAT_INTERVAL_MS = 1500000;//25分钟
    private static AlarmScheduler scheduler;
    private static Timer timer ;

    public static void start() {
        long timeSlot = System.currentTimeMillis();

        // A repeated start cancels the pending id-4 task before scheduling it again, so only one
        // entry with that id is held.
        if(scheduler!=null){
            scheduler.cancel(4);
        }else {
            // On the first call, the scheduler is fetched with the class name as the key, which
            // also fixes its broadcast action.
            scheduler = SchedulerRegistry.getInstance(AdConfig.getApplication()).getScheduler(AlarmTask.class.getName());
        }

        log(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        scheduler.scheduleRepeating(4, FIRST_DELAY_MS, REPEAT_INTERVAL_MS, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int id) {
                long timeSlot = System.currentTimeMillis();

                Application appContext = AdConfig.getApplication();
                // Reporting runs only when AdConfig has an application; the firing time is logged
                // either way.
                if(appContext!=null ){
                    AdReportManager.getInstance().flush();

                    JSONObject jsonObject = new JSONObject();
                    StatisticsReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

                    warmUp(appContext);
                }
                log(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long timeSlot2 = System.currentTimeMillis()-timeSlot;
                if(timeSlot2>1689759802583L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802583L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    private static void log(String msg) {
        long timeSlot = System.currentTimeMillis();


        if(AdConfig.isDebug()){
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        // Each sink is checked separately: Log.i runs only in debug mode, and AdLogger runs only
        // when params exist and enable logging. A message can therefore go to both, one or
        // neither.
        if (((AdConfig.getParams()!=null)?AdConfig.getParams().isLoggerEnabled():false)) {
            AdLogger.getLogger(TAG).log(msg);
        }

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802583L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    private static void warmUp(Context context) {
        long timeSlot = System.currentTimeMillis();


        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802583L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    public static String formatNow(){
        long timeSlot = System.currentTimeMillis();

        Date date = new Date();
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        String datetime = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .format(date);

        long timeSlot2 = System.currentTimeMillis()-timeSlot;
        if(timeSlot2>1689759802583L){System.out.println(timeSlot2+ StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return datetime;
    }

}
