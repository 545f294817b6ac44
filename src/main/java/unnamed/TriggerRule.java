/*
 * Plain data holder; type and value are boxed Integers, so either may be null.
 */
package unnamed;

/**
 * 签到触发规则：设备标识末位 suffix 对应的规则类型与值
 */
public class TriggerRule {

    public String suffix;
    public Integer type;
    public Integer value;
}
