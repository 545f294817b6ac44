/*
 * Holder filled field by field. Each type check compares with the constant first, so a null or
 * unknown type makes both checks return false without throwing.
 */
package com.syvetor.business.push;

/**
 * 推送附带的消息：系统消息交给推送服务处理，自定义消息的内容是要打开的页面
 */
public class NotificationExtraBean {

    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_CUSTOM = "custom";

    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isSystemType() {
        return TYPE_SYSTEM.equals(type);
    }

    public boolean isCustomType() {
        return TYPE_CUSTOM.equals(type);
    }
}
