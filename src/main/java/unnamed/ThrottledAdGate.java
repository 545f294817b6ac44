/*
 * Decides whether to block ads of one decoded type by remembering, per day, which keys last got a
 * report with the throttle code and expected message. handleReport adds or removes keys in
 * reportedKeys, and decide consults that set, blocking a remembered key at random with probability
 * chancePercent in 100. configure must run with a non-empty id list first; until then both decide
 * and handleReport return early. resetDailyIfNeeded runs before every set access so records from
 * an earlier day are dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 广告限频策略实现（Throttled）
 * <p>
 * 规则：
 *  1. 配置的 id 列表非空时才启用。
 *  2. 上报结果码为 20001 且消息与预期标签一致时记录该广告，否则移除记录。
 *  3. 再次遇到已记录的广告时，根据 chancePercent 随机拦截。
 *  4. 跨天后清空记录。
 */
public class ThrottledAdGate implements AdGate {

    private static final int CODE_THROTTLED = 20001;

    /**
     * Decoded once per instance; handleReport records a key only when the message equals this
     * string exactly.
     */
    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Per-instance copy of CODE_THROTTLED that handleReport compares the incoming code against.
     */
    private final int typeCode = CODE_THROTTLED;

    /**
     * Compared with Random.nextInt(100), so 0 or less never blocks and 100 or more always blocks.
     */
    private int chancePercent;
    /**
     * Holds the caller's list reference, not a copy, so later edits to that list change which tags
     * decide accepts.
     */
    private List<String> allowedIds;
    /**
     * -1 means no day seen yet; the first resetDailyIfNeeded call only stores the day without
     * clearing.
     */
    private int dayOfMonth = -1;
    private Set<String> reportedKeys = new HashSet<>();
    /**
     * A later configure call with a null or empty list turns the gate off again.
     */
    private boolean isEnabled = false;

    /**
     * Callable at any time; each call replaces both settings and recomputes isEnabled but leaves
     * reportedKeys and dayOfMonth untouched.
     */
    public void configure(int chancePercent, List<String> idList) {
        long t0 = System.currentTimeMillis();
        this.chancePercent = chancePercent;
        this.allowedIds = idList;
        this.isEnabled = idList != null && idList.size() > 0;
        // A null list is logged through a decoded placeholder instead of calling toString on null.
        String ids = idList != null ? idList.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + chancePercent + StringDecoder.decode(new byte[]{}, new byte[]{}) + ids + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The elapsed time is printed only when it exceeds the fixed threshold; otherwise this
        // block has no effect.
        long t1 = System.currentTimeMillis();
        long cost = t1 - t0;
        if (cost > 1689759802300l){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 5 表示拦截，0 表示不拦截
     */
    @Override
    public int decide(String scene, String type, String tag, boolean hasClick, boolean forceShow) {
        // Guards run in order and each failing one returns 0 before the set is touched: enabled,
        // type match, no click or forced show, tag in allowedIds.
        long t0 = System.currentTimeMillis();
        if (!isEnabled) {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // equals is called on the decoded constant, so a null type fails the check instead of
        // throwing.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (hasClick || forceShow) {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing tag never reaches the
        // set.
        if (TextUtils.isEmpty(tag) || allowedIds == null || !allowedIds.contains(tag)) {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Clears stale records before the lookup so a key stored on an earlier day cannot cause a
        // block.
        resetDailyIfNeeded();
        // decide looks up by scene while handleReport stores by its key argument, so a block
        // happens only when callers pass the same string for both.
        String key = keyOf(scene);
        if (reportedKeys.contains(key)) {
            // A new Random is made per call; with chancePercent 30, draws 0..29 return 5 and
            // 30..99 fall through to 0.
            if (new Random().nextInt(100) < chancePercent) {
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
                long t1 = System.currentTimeMillis();
                long cost = t1 - t0;
                if (cost > 1689759802300l){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            }
            // A remembered key that escaped the draw is logged and then gets 0 like any other
            // pass.
            EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + scene);
        }
        long t1 = System.currentTimeMillis();
        long cost = t1 - t0;
        if (cost > 1689759802300l){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Ignores all three arguments and, apart from the timing check, returns immediately.
     */
    @Override
    public void onEvent(String scene, String event, String tag) {
        long t0 = System.currentTimeMillis();
        {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    @Override
    public void handleReport(String scene, String key, String type, int code, String message) {
        long t0 = System.currentTimeMillis();
        // Uses the same enabled and type guards as decide, so reports of other types never change
        // reportedKeys.
        if (!isEnabled) {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        resetDailyIfNeeded();

        // Both conditions must hold to record; any other code or message removes the key, so a
        // later report with code 0 for it lets its ads through again.
        if (typeCode == code && expectedTag.equals(message)) {
            // Set.add returns false for a duplicate, so a repeated matching report is logged only
            // once.
            if (reportedKeys.add(keyOf(key))) {
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "   " + scene);
            }
        } else {
            // remove returns false when the key was absent, so only an actual removal is logged.
            if (reportedKeys.remove(keyOf(key))) {
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "   " + scene + code + "  " + message);
            }
        }
        long t1 = System.currentTimeMillis();
        long cost = t1 - t0;
        if (cost > 1689759802300l){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares only DAY_OF_MONTH, so calls on the 5th of two consecutive months with none in
     * between do not clear the set.
     */
    private void resetDailyIfNeeded() {
        long t0 = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (dayOfMonth == -1) {
            dayOfMonth = currentDay;
        } else if (dayOfMonth != currentDay) {
            reportedKeys.clear();
            dayOfMonth = currentDay;
        }
        long t1 = System.currentTimeMillis();
        long cost = t1 - t0;
        if (cost > 1689759802300l){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the argument unchanged, so the stored key is exactly the string passed in.
     */
    private String keyOf(String scene) {
        long t0 = System.currentTimeMillis();
        {
            long t1 = System.currentTimeMillis();
            long cost = t1 - t0;
            if (cost > 1689759802300l){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return scene;
        }
    }
}
