/*
 * Plain public-field bag with no logic or validation. It holds eleven ordinal info slots for the
 * authorised profile and seven task fields, all strings that stay null until a caller sets them.
 */
package unnamed;

/**
 * 请求参数：微信授权得到的用户资料（firstInfo…eleventhInfo），以及提交任务时的各字段
 */
public class RequestParams {

    public String firstInfo;
    public String secondInfo;
    public String thirdInfo;
    public String fourthInfo;
    public String fifthInfo;
    public String sixthInfo;
    public String seventhInfo;
    public String eighthInfo;
    public String ninthInfo;
    public String tenthInfo;
    public String eleventhInfo;

    public String code;
    public String content;
    public String extra;
    public String key;
    public String mode;
    public String source;
    public String data;
}
