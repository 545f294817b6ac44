/*
 * Holds the timestamps of one timed run: a start, an end with a second fallback end, seven
 * start/end segment pairs, and a base value supplied by the caller. Each record method overwrites
 * one field with SystemClock.elapsedRealtime(). That value is the milliseconds since boot,
 * including deep sleep, so readings are monotonic and comparable only within one boot. The
 * duration getters subtract pairs and clamp negative results to zero. The total-duration and
 * end-time getters switch to fallbackEndTime when endTime is unusable. No method checks call
 * order, so any field never recorded stays 0 and enters the arithmetic as 0.
 */
package unnamed;

import android.os.SystemClock;

public class TimingRecord {
    /**
     * Zero until recordStartTime runs; getTotalDuration subtracts it from endTime or, when that
     * gives 0 or less, from fallbackEndTime.
     */
    private long startTime;
    /**
     * Primary end mark; getEndTime treats 0 as unrecorded, while getTotalDuration treats any value
     * not later than startTime as unusable.
     */
    private long endTime;
    /**
     * Secondary end mark, read only when endTime is judged unusable, so recording it as well as a
     * valid endTime does not change any result.
     */
    private long fallbackEndTime;
    /**
     * Segment fields come in start/end pairs; each pair is read only by its own
     * getSegmentNDuration and is independent of startTime, endTime and the other pairs.
     */
    private long segment1Start;
    private long segment1End;
    private long segment2Start;
    private long segment2End;
    private long segment3Start;
    private long segment3End;
    private long segment4Start;
    private long segment4End;
    private long segment5Start;
    private long segment5End;
    private long segment6Start;
    private long segment6End;
    private long segment7Start;
    private long segment7End;
    private long spareTime;
    /**
     * Not an elapsedRealtime reading like the other fields: it holds whatever the caller passed to
     * setBaseTime, and no method here combines it with the timestamps.
     */
    private long baseTime;
    
    /**
     * 设置基准时间
     * @param baseTime 基准时间
     */
    public void setBaseTime(long baseTime) {
        long startMillis = System.currentTimeMillis();
        // Stored exactly as given, with no range check, so zero and negative values are kept.
        this.baseTime = baseTime;
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录开始时间
     */
    public void recordStartTime() {
        long startMillis = System.currentTimeMillis();
        // A repeated call overwrites the previous start; end marks recorded before it then sit
        // earlier than startTime and count as unusable in getTotalDuration.
        this.startTime = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段1开始时间
     */
    public void recordSegment1Start() {
        long startMillis = System.currentTimeMillis();
        // Because elapsedRealtime keeps counting through deep sleep, a segment that spans device
        // sleep includes the time slept.
        this.segment1Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段1结束时间
     */
    public void recordSegment1End() {
        long startMillis = System.currentTimeMillis();
        // Recording the end before the start leaves end below start, which getSegment1Duration
        // turns into 0 instead of a negative value.
        this.segment1End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段2开始时间
     */
    public void recordSegment2Start() {
        long startMillis = System.currentTimeMillis();
        // Segments may overlap or nest; nothing here ties the order of segment 2 to any other
        // segment.
        this.segment2Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段3开始时间
     */
    public void recordSegment3Start() {
        long startMillis = System.currentTimeMillis();
        // The latest call wins; an earlier segment 3 start is lost without trace.
        this.segment3Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段3结束时间
     */
    public void recordSegment3End() {
        long startMillis = System.currentTimeMillis();
        // Read together with segment3Start only by getSegment3Duration.
        this.segment3End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段2结束时间
     */
    public void recordSegment2End() {
        long startMillis = System.currentTimeMillis();
        // Overwrites any earlier segment 2 end, so only the last end/start pair is measured.
        this.segment2End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段4开始时间
     */
    public void recordSegment4Start() {
        long startMillis = System.currentTimeMillis();
        // Like every mark, a single long; the record keeps no history of repeated segments.
        this.segment4Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段4结束时间
     */
    public void recordSegment4End() {
        long startMillis = System.currentTimeMillis();
        // Recorded without checking that segment4Start was set; an unset start counts as 0.
        this.segment4End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段5开始时间
     */
    public void recordSegment5Start() {
        long startMillis = System.currentTimeMillis();
        // Starting segment 5 does not close segment 4 or any other segment.
        this.segment5Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段5结束时间
     */
    public void recordSegment5End() {
        long startMillis = System.currentTimeMillis();
        // Paired with segment5Start in getSegment5Duration.
        this.segment5End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段6开始时间
     */
    public void recordSegment6Start() {
        long startMillis = System.currentTimeMillis();
        // Overwrites the previous segment 6 start.
        this.segment6Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段6结束时间
     */
    public void recordSegment6End() {
        long startMillis = System.currentTimeMillis();
        // Paired with segment6Start in getSegment6Duration.
        this.segment6End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段7开始时间
     */
    public void recordSegment7Start() {
        long startMillis = System.currentTimeMillis();
        // Overwrites the previous segment 7 start.
        this.segment7Start = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段7结束时间
     */
    public void recordSegment7End() {
        long startMillis = System.currentTimeMillis();
        // Paired with segment7Start; the last segment pair, read only by getSegment7Duration.
        this.segment7End = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录结束时间
     */
    public void recordEndTime() {
        long startMillis = System.currentTimeMillis();
        // Primary end mark. A value later than startTime makes getTotalDuration ignore
        // fallbackEndTime, and any non-zero value makes getEndTime ignore it.
        this.endTime = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录fallback结束时间
     */
    public void recordFallbackEnd() {
        long startMillis = System.currentTimeMillis();
        // Used only as a substitute end, so calling this alone after recordStartTime still yields
        // a total duration.
        this.fallbackEndTime = SystemClock.elapsedRealtime();
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 计算段1耗时
     * @return 段1耗时（毫秒）
     */
    public long getSegment1Duration() {
        long startMillis = System.currentTimeMillis();
        // Clamped at zero. Start 1000 and end 1250 give 250. If the end was never recorded, 0 -
        // 1000 = -1000 returns 0. If only the end was recorded, the start is 0 and the result is
        // the raw end reading, e.g. 5000.
        long duration = Math.max(0L, this.segment1End - this.segment1Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算段2耗时
     * @return 段2耗时（毫秒）
     */
    public long getSegment2Duration() {
        long startMillis = System.currentTimeMillis();
        // Same clamp as segment 1: end 2900 recorded before start 3000 gives -100 and returns 0.
        long duration = Math.max(0L, this.segment2End - this.segment2Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算段3耗时
     * @return 段3耗时（毫秒）
     */
    public long getSegment3Duration() {
        long startMillis = System.currentTimeMillis();
        // Both marks unset gives 0 - 0 = 0, the same as a segment of zero length.
        long duration = Math.max(0L, this.segment3End - this.segment3Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算段4耗时
     * @return 段4耗时（毫秒）
     */
    public long getSegment4Duration() {
        long startMillis = System.currentTimeMillis();
        // Start 4000 and end 4075 give 75; the difference of two elapsedRealtime longs cannot
        // overflow in practice.
        long duration = Math.max(0L, this.segment4End - this.segment4Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算段5耗时
     * @return 段5耗时（毫秒）
     */
    public long getSegment5Duration() {
        long startMillis = System.currentTimeMillis();
        // Uses only the segment 5 pair; the other segments do not affect it.
        long duration = Math.max(0L, this.segment5End - this.segment5Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算段6耗时
     * @return 段6耗时（毫秒）
     */
    public long getSegment6Duration() {
        long startMillis = System.currentTimeMillis();
        // Returns 0 whenever the segment 6 end is not later than its start.
        long duration = Math.max(0L, this.segment6End - this.segment6Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算段7耗时
     * @return 段7耗时（毫秒）
     */
    public long getSegment7Duration() {
        long startMillis = System.currentTimeMillis();
        // Same start/end subtraction with clamping as every other segment getter.
        long duration = Math.max(0L, this.segment7End - this.segment7Start);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 计算总耗时
     * endTime - startTime 不大于0时，使用 fallbackEndTime - startTime
     *
     * @return 总耗时（毫秒）
     */
    public long getTotalDuration() {
        long startMillis = System.currentTimeMillis();
        // The raw difference decides whether the fallback end is used.
        long duration = endTime - startTime;
        
        // A difference of 0 or less, including endTime never recorded or equal to startTime,
        // switches to fallbackEndTime - startTime, which is clamped again. Start 2000, end 0 and
        // fallback 2600 give -2000, then 600. With the fallback also 0 the result is -2000,
        // clamped to 0.
        duration = Math.max(0L, duration <= 0L ? fallbackEndTime - startTime : duration);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return duration;
    }
    
    /**
     * 获取开始时间
     * @return startTime
     */
    public long getStartTime() {
        long startMillis = System.currentTimeMillis();
        // Raw reading, 0 if recordStartTime was never called.
        long result = startTime;
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }
    
    /**
     * 获取结束时间
     * endTime 不为0时使用 endTime，否则使用 fallbackEndTime
     *
     * @return 结束时间
     */
    public long getEndTime() {
        long startMillis = System.currentTimeMillis();
        long end;
        
        // The test here is only endTime != 0, not the endTime - startTime test in
        // getTotalDuration. With start 2000 and end 1500, this returns 1500 while the total
        // duration is taken from the fallback end.
        if((end = endTime) != 0L) {
            long elapsed;
            
            if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return end;
        }
        
        // Reached only when endTime is 0; returns fallbackEndTime unchanged, which is itself 0 if
        // never recorded.
        end = fallbackEndTime;
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return end;
    }
    
    /**
     * 获取基准时间
     * @return 基准时间
     */
    public long getBaseTime() {
        long startMillis = System.currentTimeMillis();
        // Last value passed to setBaseTime, or 0 on a record whose base was never set.
        long result = baseTime;
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }
}
