/*
 * Decides whether features or behaviours apply by looking at the device's distribution channel,
 * the product code in AppSettings.settingNUpper, the device manufacturer and flags from
 * ConfigManager, and it also maps the product code to derived strings. Each comparison value is
 * produced by StringDecoder.decode where it is used, so the channel and code lists live inside
 * those call sites rather than in named constants. The channel checks call
 * DeviceIdProvider.getChannel every time they run and cache nothing. isAllowedChannel and
 * isReviewEnvironment are built from the single-list checks, and the pair checks also read the
 * channel from RouterManager's config. The only shared state is channelCode and whiteList, both
 * set when the class initialises.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppSettings;
import unnamed.DeviceIdProvider;
import unnamed.RouterManager;

/**
 * Every member is static, so callers use the class directly and no instance state exists.
 */
public class ChannelChecker {

    /**
     * Main channel value, decoded once at class initialisation. It is compared in isMainChannel,
     * isMatchedChannel, isMatchedChannelPair and isReviewChannelEnabled, and getChannelList
     * returns it.
     */
    public static final String channelCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private list that only the static block below fills. Because it is only read through
     * contains, order does not matter and duplicate entries would change nothing.
     */
    private static final List<String> whiteList = new ArrayList<>();

    static {
        // The static initializer runs before any static method of the class can execute, so
        // isAllowedChannel always sees all twelve entries.
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The match is exact and case-sensitive. getChannel must return non-null here, because equals
     * is called on the returned channel.
     */
    public static boolean isMainChannel(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        return channel.equals(channelCode);
    }

    /**
     * 渠道名单
     */
    public static boolean isAllowedChannel(Context context) {
        // The checks run in order and the first hit returns true, so later checks and their log
        // lines are skipped. For example, a whitelisted channel returns at the next line with no
        // log, while a channel found only in the partner list first passes through
        // isSpecialChannel, which logs its miss message. Each helper calls getChannel again, so in
        // the worst case there are six lookups.
        String channel = DeviceIdProvider.getChannel(context);
        if (whiteList.contains(channel)) {
            return true;
        }
        // isRestrictedChannel, isRestrictedRegion, isSpecialChannel, isPartnerChannel and
        // isExcludedChannel each hold their own list of eight decoded values, so a channel counts
        // as allowed if any one list contains it.
        if (isRestrictedChannel(context)) {
            return true;
        }
        if (isRestrictedRegion(context)) {
            return true;
        }
        if (isSpecialChannel(context)) {
            return true;
        }
        if (isPartnerChannel(context)) {
            return true;
        }
        if (isExcludedChannel(context)) {
            return true;
        }
        return false;
    }

    /**
     * 受限渠道
     */
    public static boolean isRestrictedChannel(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        // Eight decoded values are compared with short-circuit ||, so decoding stops at the first
        // match. The channel is the receiver, so a null channel throws rather than returning
        // false.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Logs only on a match, with the matched channel appended to the decoded message.
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 受限制的地区
     */
    public static boolean isRestrictedRegion(Context context) {
        // Despite the method name, only the channel string is compared. No location or locale is
        // read, so the result depends on the same getChannel value as the other list checks.
        String channel = DeviceIdProvider.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Logs the matched channel. isReviewEnvironment calls this method twice, so one call
            // there can produce this line twice.
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 特定渠道
     */
    public static boolean isSpecificChannel(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        // The decoded value is the receiver here, so a null channel gives false instead of
        // throwing, unlike the list checks around it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    public static boolean isSpecialChannel(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        // Same eight-way short-circuit comparison as the other channel lists, with its own decoded
        // values.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        // Unlike the other list checks, this one also logs on a miss. Any isAllowedChannel call
        // that gets this far therefore leaves a log line whatever the outcome.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        return false;
    }

    /**
     * 排除渠道
     */
    public static boolean isExcludedChannel(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        // Eight-way exact comparison. A match makes isAllowedChannel return true, the same as
        // every other list it consults.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 合作渠道
     */
    public static boolean isPartnerChannel(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        // Eight-way exact comparison. This is the last list isAllowedChannel tries before
        // isExcludedChannel.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * 获取区域标签
     */
    public static String getRegionLabel(Context context) {
        // The context parameter is never read, so the result depends only on the product code.
        // Seven codes are tested in order and the first equal one returns its label; any other
        // code, including null, falls through to the final default. Null is safe because the
        // decoded value is the receiver.
        String regionCode = AppSettings.settingNUpper;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Default label for any product code not listed above.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取区域代码
     */
    public static String getRegionCode() {
        // Same shape as getRegionLabel, but with its own code-to-value pairs and no parameter.
        // Seven exact tests are followed by a fallback.
        String regionCode = AppSettings.settingNUpper;
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(regionCode)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        // Fallback returned for any unlisted or null product code.
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static boolean isReviewEnvironment(Context context) {
        // The flag is read once and reused in both the log message and the result.
        boolean reviewMode = ConfigManager.getInstance().isReviewMode();
        // String concatenation evaluates isReviewProduct, isRestrictedRegion and
        // isTargetManufacturer on every call, even when reviewMode is false. If the channel
        // matches, isRestrictedRegion writes its own log line before this message is built.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isReviewProduct() + StringDecoder.decode(new byte[]{}, new byte[]{}) + reviewMode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRestrictedRegion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());
        // All four conditions must hold, and they are evaluated left to right with short-circuit
        // &&. For example, when isReviewProduct is false the second isRestrictedRegion call and
        // its log are skipped.
        return isReviewProduct() && reviewMode && isRestrictedRegion(context) && isTargetManufacturer();
    }

    public static boolean isFeatureAvailable() {
        // The remote flag is read before the product test, so ConfigManager.getInstance runs even
        // for products that fail isFeatureProduct.
        boolean featureEnabled = ConfigManager.getInstance().isFeatureEnabled();
        return isFeatureProduct() && featureEnabled;
    }

    public static boolean isReviewProduct() {
        // Six exact codes are tested. The decoded values are receivers, so a null product code
        // returns false.
        String regionCode = AppSettings.settingNUpper;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        return false;
    }

    public static boolean isFeatureProduct() {
        String regionCode = AppSettings.settingNUpper;
        // This prefix test comes first and accepts any code that starts with the decoded prefix.
        // Four exact codes follow. Because startsWith is called on regionCode, settingNUpper must
        // be non-null in this method, unlike in isReviewProduct.
        if (regionCode.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            return true;
        }
        return false;
    }

    public static boolean isTargetManufacturer() {
        // Exact, case-sensitive comparison against Build.MANUFACTURER. A manufacturer string that
        // differs only in letter case does not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    public static List<String> getChannelList() {
        // A new list is built on each call, so callers may modify it freely. Index 0 holds the
        // region label, which is computed with the application context even though getRegionLabel
        // ignores it, and index 1 holds channelCode.
        List<String> list = new ArrayList<>();
        list.add(getRegionLabel(AppHelper.getApplication()));
        list.add(channelCode);
        return list;
    }

    public static boolean isSwitchAllowed() {
        String regionCode = AppSettings.settingNUpper;
        // Only this one product code depends on the remote channel switch. Every other code,
        // including null, returns true without reading ConfigManager.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(regionCode)) {
            if (ConfigManager.getInstance().isChannelSwitchOn()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 渠道与路由渠道同时匹配
     */
    public static boolean isMatchedChannelPair(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        // The route channel comes from the router's config, so getConfig must return non-null. A
        // null route channel simply fails every equality test below.
        String routeChannel = RouterManager.getInstance().getConfig().getChannel();
        String mainChannel = ChannelChecker.channelCode;
        // channelCode is the receiver, so a null device or route channel makes this test false
        // instead of throwing.
        if (mainChannel.equals(channel) && mainChannel.equals(routeChannel)) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // settingNUpper is the receiver here and must be non-null. Only these two product codes
        // unlock the five extra pairs.
        if (AppSettings.settingNUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppSettings.settingNUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The device channel and the route channel must match the same pair. A device channel
            // from the first pair combined with a route channel from the second pair matches
            // nothing and falls through to false.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    public static boolean isMatchedChannel(Context context) {
        // Mirrors isMatchedChannelPair but checks only the device channel, against channelCode and
        // then the same two product codes and five channel tests.
        String channel = DeviceIdProvider.getChannel(context);
        if (channelCode.equals(channel)) {
            return true;
        }
        // Outside these two product codes, only channelCode can match, so every other channel
        // returns false.
        if (AppSettings.settingNUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppSettings.settingNUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when the product is one of the two codes and the device channel and route
     * channel together match one of the five listed pairs. Any other product code or pair returns
     * true. There is no main-channel case here, so two channelCode values give true unless they
     * also form one of the listed pairs.
     */
    public static boolean isUnmatchedChannelPair(Context context) {
        String channel = DeviceIdProvider.getChannel(context);
        String routeChannel = RouterManager.getInstance().getConfig().getChannel();
        if (AppSettings.settingNUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppSettings.settingNUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeChannel)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPrefixedProduct() {
        // A single prefix test. settingNUpper must be non-null, because startsWith is called on
        // it.
        return AppSettings.settingNUpper.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isReviewChannelEnabled() {
        // Everything depends on the review flag. When it is off, the method returns false without
        // reading the channel or the product code.
        if (ConfigManager.getInstance().isReviewMode()) {
            // The prefixes are tested in order and each branch returns, so a code matching an
            // earlier prefix never reaches later ones. For example, a code that starts with both
            // the second and third prefixes is judged only by the second branch's channel rules.
            if (AppSettings.settingNUpper.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
            // Under this prefix either a decoded channel or the main channelCode qualifies. Each
            // test fetches the channel again through the application context.
            if (AppSettings.settingNUpper.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(DeviceIdProvider.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                if (channelCode.equals(DeviceIdProvider.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            }
            // This prefix accepts exactly one decoded channel and returns false for any other.
            if (AppSettings.settingNUpper.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(DeviceIdProvider.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            }
            // Same one-channel rule as the previous branch, with its own prefix and channel.
            if (AppSettings.settingNUpper.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(DeviceIdProvider.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            }
            // The last prefix and its channel are combined in one condition. If either test fails,
            // execution falls through to the final false instead of returning inside the branch.
            if (AppSettings.settingNUpper.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(DeviceIdProvider.getChannel(AppHelper.getApplication()))) {
                return true;
            }
        }
        return false;
    }
}
