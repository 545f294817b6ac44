/*
 * Decides whether the device qualifies for a reward, using a sign-in record in user preferences
 * and a JSON list of trigger rules. checkSignIn reads the stored lastDay, seqDay, last sign-in
 * date and rule list. It picks the rule whose suffix equals the last character of the device
 * identifier, and it can update the counts from the days elapsed since the last sign-in.
 * isRewardEligible then tests the counts against that rule's type and value. Missing data, no
 * matching rule or any exception yields false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtil;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.TriggerRule;

/**
 * 签到条件检查工具类
 * 根据设备标识最后一位字符匹配对应的规则进行验证
 */
public class SignInStreakUtils {

    /**
     * 检查用户签到是否符合条件
     * 根据设备标识最后一位字符匹配对应的规则，并按需更新签到记录
     * @param isUpdateSignIn 是否更新签到记录，true-更新，false-仅检查
     * @return 是否符合奖励领取条件
     */
    public static boolean checkSignIn(boolean isUpdateSignIn) {
        // 1. 获取存储的签到数据
        SpHelper userPrefs = SpHelper.getUserPrefs(AppHelper.getApplication());
        // -1 marks a missing count; with the empty-string defaults below, it lets the validity
        // check spot absent data.
        int lastDay = userPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int seqDay = userPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastSignInDate = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String triggerRuleRaw = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+lastDay+ StringDecoder.decode(new byte[]{}, new byte[]{})+seqDay+StringDecoder.decode(new byte[]{}, new byte[]{}) +lastSignInDate);
        LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+triggerRuleRaw);
        // 2. 校验基础数据有效性：任一数据无效则直接返回false
        if (TextUtils.isEmpty(lastSignInDate) || lastDay == -1 || seqDay == -1 || TextUtils.isEmpty(triggerRuleRaw)) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // 3. 解析签到触发规则
            List<TriggerRule> triggerRules = JSON.parseArray(triggerRuleRaw, TriggerRule.class);
            if (triggerRules == null) {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 4. 获取设备唯一标识，提取最后一位字符
            String deviceIdentifier = RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceIdentifier)) {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // This is safe because an empty identifier was rejected above. For an identifier
            // ending in 7, this is the string "7", compared with each rule suffix as text.
            String lastChar = deviceIdentifier.substring(deviceIdentifier.length() - 1);

            Integer ruleType = null;
            Integer ruleValue = null;
            // 5. 匹配设备标识最后一位字符对应的规则
            for (TriggerRule rule : triggerRules) {
                // Only the first rule with a matching suffix counts; later rules with the same
                // suffix are ignored.
                if (lastChar.equals(rule.suffix)) {
                    ruleType = rule.type;
                    ruleValue = rule.value;
                    LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + ruleType + StringDecoder.decode(new byte[]{}, new byte[]{}) + ruleValue);
                    break;
                }
            }

            // 未匹配到规则直接返回false
            if (ruleType == null || ruleValue == null) {
                // Reached when no suffix matched, since both stay null then.
                return false;
            }

            // 6. 计算与上次签到的日期差
            String currentDate = DateUtil.formatDate(new Date());
            int dateDiff = DateUtil.daysBetween(currentDate, lastSignInDate);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentDate+StringDecoder.decode(new byte[]{}, new byte[]{}) +lastSignInDate+ StringDecoder.decode(new byte[]{}, new byte[]{}) +dateDiff);

            // 日期差为-1时直接返回false
            if (dateDiff == -1) {
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returning here skips the update, so the stored record stays unchanged.
                return false;
            } else if (isUpdateSignIn) {
                // 7. 天数未变则次数加1，否则记录新的天数并将次数重置为1
                if (lastDay == dateDiff + 1) {
                    // For example, stored lastDay 3 and seqDay 2 with dateDiff 2 gives 3 == 3, so
                    // seqDay becomes 3 and lastDay is not rewritten.
                    seqDay++;
                } else {
                    // Otherwise the new day value is stored at once. For example, dateDiff 0 with
                    // lastDay 3 stores 1 and restarts seqDay at 1. The local lastDay is updated
                    // too, so the eligibility test below sees the new value.
                    userPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),dateDiff + 1);
                    lastDay = dateDiff + 1;
                    seqDay = 1;
                }
                // 更新存储
                userPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),seqDay);
                // Both puts are written by this one commit2 call; seqDay is always stored, lastDay
                // only when it changed.
                userPrefs.commit2();
                LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+seqDay+ StringDecoder.decode(new byte[]{}, new byte[]{}) +lastDay);
            }

            // 8. 根据规则匹配签到条件，并返回是否符合领取奖励
            boolean isMatch = isRewardEligible(ruleType, ruleValue, lastDay, seqDay);
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatch);
            // With isUpdateSignIn false, the stored lastDay and seqDay are judged exactly as read.
            return isMatch;

        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors from the rule JSON, and any other runtime failure, end as not eligible.
            return false;
        }
    }

    /**
     * 奖励生效条件
     * @param ruleType 规则中对天数的要求
     * @param ruleValue 规则中对次数的要求
     * @param lastDay 记录的天数
     * @param seqDay 同一天数下的累计次数
     * @return 是否符合奖励领取条件
     */
    public static boolean isRewardEligible(int ruleType, int ruleValue, int lastDay, int seqDay) {
        // 天数>1 且 次数>1
        if (ruleType == 0 && ruleValue == 0) {
            // ruleType picks the lastDay condition (0 means above 1, 1 means exactly 1, 2 means
            // none), and ruleValue picks the seqDay condition the same way. For example, type 1
            // and value 0 with lastDay 1 and seqDay 3 returns true.
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastDay > 1 && seqDay > 1;
        }
        // 天数>1 且 次数==1
        else if (ruleType == 0 && ruleValue == 1) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastDay > 1 && seqDay == 1;
        }
        // 天数>1
        else if (ruleType == 0 && ruleValue == 2) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastDay > 1;
        }
        // 天数==1 且 次数>1
        else if (ruleType == 1 && ruleValue == 0) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastDay == 1 && seqDay > 1;
        }
        // 天数==1 且 次数==1
        else if (ruleType == 1 && ruleValue == 1) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastDay == 1 && seqDay == 1;
        }
        // 天数==1
        else if (ruleType == 1 && ruleValue == 2) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastDay == 1;
        }
        // 次数>1
        else if (ruleType == 2 && ruleValue == 0) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return seqDay > 1;
        }
        // 次数==1
        else if (ruleType == 2 && ruleValue == 1) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return seqDay == 1;
        }
        // 不限制天数和次数
        else if (ruleType == 2 && ruleValue == 2) {
            // Type 2 with value 2 accepts any counts, even zero. A type or value outside 0 to 2
            // matches no branch and falls to the final false.
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // 无效组合
        return false;
    }
}
