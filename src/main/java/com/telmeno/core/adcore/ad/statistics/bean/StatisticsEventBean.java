package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 基础统计事件：子类里带注解的字段是事件的参数（见 unnamed.AnnotationPropertyFilter）
 */
public class StatisticsEventBean {
}
