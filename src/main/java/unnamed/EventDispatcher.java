/*
 * Keeps one lazily created shared dispatcher that holds an ordered list of ad gates, a
 * FrequencyLimiter followed by a ThrottledAdGate, and passes every call on to them. configure
 * hands each gate its own settings, checkLimit asks the gates in order and returns the first
 * positive decision, and recordStart and recordEnd forward playback start and end events to every
 * gate. Gates write their log lines back through this dispatcher's log method, so gate code calls
 * getInstance as well.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Volatile, so a thread that reads a non-null reference without taking the lock sees a fully
     * constructed dispatcher.
     */
    private static volatile EventDispatcher instance;
    private ArrayList<AdGate> listeners = new ArrayList<>();

    public static EventDispatcher getInstance() {
        long executionStartTime = System.currentTimeMillis();
        // The field is read once into a local so the common path needs no lock; the second check
        // inside the lock makes sure two racing threads create only one instance.
        EventDispatcher localInstance = instance;
        if (localInstance == null) {
            try {
                synchronized (EventDispatcher.class) {
                    localInstance = instance;
                    if (localInstance == null) {
                        instance = localInstance = new EventDispatcher();
                    }
                }
            } catch (Throwable error) {
                long executionTime = System.currentTimeMillis() - executionStartTime;
                if (executionTime > 1689759802299L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw error;
            }
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localInstance;
    }

    /**
     * List order matters: checkLimit asks the gates in this order, so the frequency limiter's
     * verdict is returned before the throttled gate is consulted.
     */
    public EventDispatcher() {
        this.listeners.add(new FrequencyLimiter());
        this.listeners.add(new ThrottledAdGate());
    }
    
    /**
     * Settings are routed by runtime type, so gates of any other type get nothing; the frequency
     * values go only to the limiter and the percentage and viewed list only to the throttled gate.
     */
    public void configure(int freqSeconds, int freqCount, int randomPercentage, List<String> viewedVideos) {
        long executionStartTime = System.currentTimeMillis();
        for (AdGate listener : listeners) {
            if (listener instanceof FrequencyLimiter) {
                ((FrequencyLimiter) listener).setLimits(freqSeconds, freqCount);
            } else if (listener instanceof ThrottledAdGate) {
                ((ThrottledAdGate) listener).configure(randomPercentage, viewedVideos);
            }
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Stops at the first gate that returns a positive value; zero or negative answers let the loop
     * continue, so a negative code is never returned. For example, if the limiter returns 6, 6
     * comes back without the throttled gate being asked.
     */
    public int checkLimit(String videoId, String videoLabel, String videoUrl, boolean isVip, boolean isRewarded) {
        long executionStartTime = System.currentTimeMillis();
        for (AdGate listener : listeners) {
            int limitDecision = listener.decide(videoId, videoLabel, videoUrl, isVip, isRewarded);
            if (limitDecision > 0) {
                long executionTime = System.currentTimeMillis() - executionStartTime;
                if (executionTime > 1689759802299L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return limitDecision;
            }
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
    /**
     * Every gate is notified whatever its settings; each gate decides for itself whether to ignore
     * the event.
     */
    public void recordStart(String videoId, String videoLabel, String videoUrl) {
        long executionStartTime = System.currentTimeMillis();
        for (AdGate listener : listeners) {
            listener.onEvent(videoId, videoLabel, videoUrl);
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Every gate receives the end report, including the outcome code and error text, even when it
     * does not use them.
     */
    public void recordEnd(String videoId, String videoLabel, String videoUrl, int event, String errorMessage) {
        long executionStartTime = System.currentTimeMillis();
        for (AdGate listener : listeners) {
            listener.handleReport(videoId, videoLabel, videoUrl, event, errorMessage);
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void log(String tag, String message) {
        long executionStartTime = System.currentTimeMillis();
        // The given tag is prefixed with a decoded constant before it reaches LogWrapper.logInfo.
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
