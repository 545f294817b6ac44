/*
 * Holds one on/off flag per entry of the settings page. Each setter only assigns its flag, every
 * flag starts false, and the fields are package-private, so code in the same package reads them
 * directly. Being Serializable, an instance can travel in an Intent or a Bundle.
 */
package com.telmeno.core.support.functions.setting;

import java.io.Serializable;

/**
 * 设置页显示哪些项
 */
public class SettingBean implements Serializable {

    boolean showPrivacy;
    boolean showUserTerm;
    boolean showSDKList;
    boolean showPermission;
    boolean showRollback;
    boolean showFeedback;
    boolean showLogoutAccount;
    boolean showPushMessage;

    public void setShowPrivacy(boolean show) {
        showPrivacy = show;
    }

    public void setShowUserTerm(boolean show) {
        showUserTerm = show;
    }

    public void setShowSDKList(boolean show) {
        showSDKList = show;
    }

    public void setShowPermission(boolean show) {
        showPermission = show;
    }

    public void setShowRollback(boolean show) {
        showRollback = show;
    }

    public void setShowFeedback(boolean show) {
        showFeedback = show;
    }

    public void setShowLogoutAccount(boolean show) {
        showLogoutAccount = show;
    }

    public void setShowPushMessage(boolean show) {
        showPushMessage = show;
    }
}
