/*
 * Keeps a process-wide map from a caller-supplied key string to a TimingRecord, and forwards each
 * timing call for that key to the matching record method. createRecord must run first for a key:
 * it builds the record, parses a base time out of the key itself, and stores the record under the
 * whole key string. Every forwarding method looks the key up and does nothing when no record
 * exists, so calls made before createRecord, or with a different string, are silently lost. The
 * map is static and unsynchronized and is shared by all callers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimingRegistry {
    /**
     * Static HashMap with no removal anywhere in this class, so each created record stays
     * reachable for the life of the process; use from several threads needs outside locking.
     */
    private static Map<String, TimingRecord> records = new HashMap<>();
    
    /**
     * 创建时间记录，基准时间从参数中带前缀的第一个片段解析
     * @param keyValue 参数
     */
    public static void createRecord(String keyValue) {
        long startMillis = System.currentTimeMillis();
        // A new record with every timestamp at 0; nothing is recorded until the forwarding methods
        // are called with the same key.
        TimingRecord record = new TimingRecord();
        // Remains 0 when no token carries the prefix or when the matching token fails to parse.
        long baseTime = 0L;
        // Splits the key on the delimiter characters returned by the decoder; false means the
        // delimiters themselves are not returned as tokens. A null key throws NullPointerException
        // here, before anything is stored.
        StringTokenizer st = new StringTokenizer(keyValue, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            
            // StringTokenizer never yields null, so only the prefix test filters; tokens without
            // the decoded prefix are skipped.
            if(token == null || !token.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            
            try {
                // replace removes every occurrence of the prefix, not only the leading one, and
                // Long.parseLong then needs a plain signed decimal that fits in a long.
                baseTime = Long.parseLong(token.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            } catch(Exception e) {
                // Any parse failure, such as trailing text or a value beyond the long range, gives
                // 0 without trying later tokens.
                baseTime = 0L;
            }
            
            // Only the first prefixed token counts, even when it failed to parse.
            break;
        }
        
        // The parsed value is stored as the base only; no timestamp is taken here, so the start
        // must still be recorded separately.
        record.setBaseTime(baseTime);
        // Keyed by the whole original string, so later calls must pass exactly the same text.
        // Creating again with an existing key replaces the old record and discards its timestamps.
        records.put(keyValue, record);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 获取时间记录
     * @return 时间记录
     */
    public static TimingRecord getRecord(String param) {
        long startMillis = System.currentTimeMillis();
        // Returns null for a key never passed to createRecord, so callers must check before use.
        TimingRecord record = records.get(param);
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return record;
    }
    
    /**
     * 记录开始时间
     * @param value 参数
     */
    public static void recordStartTime(String value) {
        long startMillis = System.currentTimeMillis();
        // An unknown key is ignored without error, so a start recorded before createRecord is
        // dropped.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordStartTime();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段1开始时间
     * @param value 参数
     */
    public static void recordSegment1Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Same lookup-then-forward pattern as recordStartTime: a missing record means no mark is
        // taken.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment1Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段1结束时间
     * @param value 参数
     */
    public static void recordSegment1End(String value) {
        long startMillis = System.currentTimeMillis();
        // Forwards to the record, whose duration getter clamps an end recorded before its start to
        // 0.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment1End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段2开始时间
     * @param value 参数
     */
    public static void recordSegment2Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Lookup by exact key string; a key differing even in whitespace finds nothing.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment2Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段3开始时间
     * @param value 参数
     */
    public static void recordSegment3Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Silently skipped for an unknown key, leaving segment 3 of no record changed.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment3Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段3结束时间
     * @param value 参数
     */
    public static void recordSegment3End(String value) {
        long startMillis = System.currentTimeMillis();
        // Closes segment 3 on the record created for this exact key.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment3End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段2结束时间
     * @param value 参数
     */
    public static void recordSegment2End(String value) {
        long startMillis = System.currentTimeMillis();
        // Missing record leaves nothing to update; no record is created on demand.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment2End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段4开始时间
     * @param value 参数
     */
    public static void recordSegment4Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Forwards the segment 4 start only when the key was registered.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment4Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段4结束时间
     * @param value 参数
     */
    public static void recordSegment4End(String value) {
        long startMillis = System.currentTimeMillis();
        // Segment 4 end; dropped for an unknown key like every other mark.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment4End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段5开始时间
     * @param value 参数
     */
    public static void recordSegment5Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Each call is a map lookup followed by at most one field write.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment5Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段5结束时间
     * @param value 参数
     */
    public static void recordSegment5End(String value) {
        long startMillis = System.currentTimeMillis();
        // Closes segment 5 when the record exists.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment5End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段6开始时间
     * @param value 参数
     */
    public static void recordSegment6Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Segment 6 start, forwarded only for a registered key.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment6Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段6结束时间
     * @param value 参数
     */
    public static void recordSegment6End(String value) {
        long startMillis = System.currentTimeMillis();
        // Segment 6 end, forwarded only for a registered key.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment6End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段7开始时间
     * @param value 参数
     */
    public static void recordSegment7Start(String value) {
        long startMillis = System.currentTimeMillis();
        // Segment 7 start; an unknown key is ignored.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment7Start();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录段7结束时间
     * @param value 参数
     */
    public static void recordSegment7End(String value) {
        long startMillis = System.currentTimeMillis();
        // Segment 7 end; an unknown key is ignored.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordSegment7End();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录结束时间
     * @param value 参数
     */
    public static void recordEndTime(String value) {
        long startMillis = System.currentTimeMillis();
        // Sets the primary end that getTotalDuration and getEndTime prefer over the fallback.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordEndTime();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 记录fallback结束时间
     * @param value 参数
     */
    public static void recordFallbackEnd(String value) {
        long startMillis = System.currentTimeMillis();
        // Sets the substitute end, read only when the primary end is unusable; ignored for an
        // unknown key.
        TimingRecord record = records.get(value);
        
        if(record != null) {
            record.recordFallbackEnd();
        }
        
        long elapsed;
        
        if((elapsed = System.currentTimeMillis() - startMillis) > 1689759802767L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
