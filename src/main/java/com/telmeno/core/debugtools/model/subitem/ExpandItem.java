/*
 * One option: a display label and the value it carries.
 */
package com.telmeno.core.debugtools.model.subitem;

/**
 * 选择行中的一个选项
 */
public interface ExpandItem<T> {

    String showTitle();

    T data();
}
