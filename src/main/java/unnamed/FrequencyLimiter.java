/*
 * Limits ad plays within a sliding time window by counting completed plays from the last
 * windowSeconds plus plays that have started but not finished. The calls come in this order:
 * onEvent stores a start as a pending key, handleReport turns a matching pending key into a
 * monotonic timestamp, and decide drops expired timestamps before comparing the total with
 * maxCount. When that total reaches maxCount, decide returns 6 so the dispatcher blocks the play.
 * All of this is inactive until setLimits gets two positive values.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements AdGate {
    /**
     * Window length in seconds; it is multiplied by 1000 to compare with elapsedRealtime
     * milliseconds.
     */
    private int windowSeconds;
    private int maxCount;
    /**
     * Keys of plays that have started but not yet been reported; because this is a set, a repeated
     * start of the same id and label counts once.
     */
    private Set pendingKeys;
    /**
     * Completion times in elapsedRealtime, oldest first, because offer appends and that clock
     * never goes backwards; trimExpired depends on this order.
     */
    private LinkedList<Long> timestamps;
    private boolean enabled;
    public FrequencyLimiter() {
        this.windowSeconds = 0;
        this.maxCount = 0;
        this.pendingKeys = new HashSet();
        this.timestamps = new LinkedList();
        this.enabled = false;
    }
    /**
     * Recomputes enabled from the new values, where zero or a negative value for either disables
     * the limiter. Existing timestamps and pending keys are kept, not cleared.
     */
    public void setLimits(int freqSeconds, int maxCount) {
        long executionStartTime = System.currentTimeMillis();
        this.windowSeconds = freqSeconds;
        this.maxCount = maxCount;
        this.enabled = freqSeconds > 0 && maxCount > 0;
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(freqSeconds)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(maxCount)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String state;
        if (this.enabled) {
            state = StringDecoder.decode(new byte[]{106, -63, 15, -104, 31, -46}, new byte[]{});
        } else {
            state = StringDecoder.decode(new byte[]{-116, 40, -38, 68, -2, 0}, new byte[]{});
        }
        dispatcher.log(tag, builder.append(state)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int decide(String videoId, String videoLabel, String videoUrl, boolean isVip, boolean isRewarded) {
        long executionStartTime = System.currentTimeMillis();
        // Returning 0 means allow, so the dispatcher goes on to the next gate.
        if (!this.enabled) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Only plays whose label equals the decoded constant are limited. Calling equals on the
        // constant means a null label simply fails the match instead of throwing.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(videoLabel)) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (isVip) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Trimming must come before counting, or completions outside the window would still take
        // up slots.
        this.trimExpired();

        // Pending starts count toward the limit, so a play in progress holds a slot. Example: with
        // maxCount 3, two timestamps in the window and one pending gives 3, which meets the limit,
        // so 6 is returned.
        int count = this.timestamps.size() + this.pendingKeys.size();

        StringBuffer logBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(videoId);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(this.timestamps.size());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(this.pendingKeys.size());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (count >= this.maxCount) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer.toString());
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        } else {
            EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), logBuffer.toString());
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }


    @Override
    public void onEvent(String videoId, String videoLabel, String videoUrl) {
        long executionStartTime = System.currentTimeMillis();
        if (!this.enabled) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Start and end events are filtered by comparing videoUrl with a decoded constant, while
        // decide filters on videoLabel.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(videoUrl)) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.pendingKeys.add(this.buildKey(videoId, videoLabel));
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void handleReport(String videoId, String videoLabel, String videoUrl, int event, String errorMessage) {
        long executionStartTime = System.currentTimeMillis();
        if (!this.enabled) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(videoUrl)) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1689759802299L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A timestamp is added only when a matching pending key existed, so an end with no start,
        // or a second end, is not counted. The event code and error text are ignored, so any
        // outcome counts as a completion.
        if (this.pendingKeys.remove(this.buildKey(videoId, videoLabel))) {
            this.timestamps.offer(SystemClock.elapsedRealtime());
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void trimExpired() {
        long executionStartTime = System.currentTimeMillis();
        // Peeks at the head and removes it while it is at least a full window old; since later
        // entries are newer, the first one inside the window stops the loop. Example: with a 60
        // second window, an entry 61000 ms old is removed and one 59000 ms old stops the loop.
        for (Long ts = this.timestamps.peekFirst(); ts != null; ts = this.timestamps.peekFirst()) {
            if (SystemClock.elapsedRealtime() - ts < this.windowSeconds * 1000) {
                break;
            }
            this.timestamps.poll();
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins the id and label with a decoded separator, so a start and its report match only when
     * both the id and the label are equal.
     */
    private String buildKey(String videoId, String videoLabel) {
        long executionStartTime = System.currentTimeMillis();
        String key = videoId + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoLabel;
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1689759802299L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
