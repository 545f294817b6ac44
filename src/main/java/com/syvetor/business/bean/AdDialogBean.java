/*
 * Plain data holder with a getter and setter for each field and no validation. Unset strings are
 * null and unset ints are 0. Nothing here reads or combines the values, so what the int flags mean
 * is decided by the code that fills and reads the object.
 */
package com.syvetor.business.bean;

/**
 * 网页弹窗（AdDialogView）的内容：标题、金币、按钮、广告位和关闭方式
 */
public class AdDialogBean {
    private String titleLogo;
    /**
     * This is an int rather than a boolean, so it reads as 0 until it is set.
     */
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    private int addGold;
    /**
     * addGold and currentGold are separate ints; this class never adds them together.
     */
    private int currentGold;
    /**
     * Kept as a string and never derived from currentGold here, so the money text is shown exactly
     * as it was given.
     */
    private String currentGoldToMoney;
    private String btnTopText;
    /**
     * Stored as a raw string and not parsed here, so a malformed color only surfaces where it is
     * applied.
     */
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String adPosition;
    /**
     * An int rather than a boolean; it stays 0 when the source omits it.
     */
    private int canClose;
    /**
     * Also 0 when unset, which the reading code has to treat as its own case.
     */
    private int delayCloseSecond;

    public String getTitleLogo() {
        return titleLogo;
    }

    public void setTitleLogo(String titleLogo) {
        this.titleLogo = titleLogo;
    }

    public int getTitleLogoAnim() {
        return titleLogoAnim;
    }

    public void setTitleLogoAnim(int titleLogoAnim) {
        this.titleLogoAnim = titleLogoAnim;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getAddGold() {
        return addGold;
    }

    public void setAddGold(int addGold) {
        this.addGold = addGold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public void setCurrentGold(int currentGold) {
        this.currentGold = currentGold;
    }

    public String getCurrentGoldToMoney() {
        return currentGoldToMoney;
    }

    public void setCurrentGoldToMoney(String currentGoldToMoney) {
        this.currentGoldToMoney = currentGoldToMoney;
    }

    public String getBtnTopText() {
        return btnTopText;
    }

    public void setBtnTopText(String btnTopText) {
        this.btnTopText = btnTopText;
    }

    public String getBtnTopColor() {
        return btnTopColor;
    }

    public void setBtnTopColor(String btnTopColor) {
        this.btnTopColor = btnTopColor;
    }

    public String getBtnTopTagText() {
        return btnTopTagText;
    }

    public void setBtnTopTagText(String btnTopTagText) {
        this.btnTopTagText = btnTopTagText;
    }

    public String getBtnBottomText() {
        return btnBottomText;
    }

    public void setBtnBottomText(String btnBottomText) {
        this.btnBottomText = btnBottomText;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getDelayCloseSecond() {
        return delayCloseSecond;
    }

    public void setDelayCloseSecond(int delayCloseSecond) {
        this.delayCloseSecond = delayCloseSecond;
    }
}
