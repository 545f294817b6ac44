/*
 * Gathers app-wide configuration into static final fields that are filled once, when the class is
 * first initialized. Nine fields come from StringDecoder.decode. Most are copied from the holder
 * returned by RouterManager.getInstance().getAppHolder(). The last group is read as Android string
 * resources through that holder's Application. Fields are initialized in textual order and none is
 * a compile-time constant, so other classes read the stored values at runtime rather than inlining
 * them. Every holder-backed field is set during class initialization, so the holder must be ready
 * before any code first touches AppSettings, including indirect touches through StoragePaths.
 */
package unnamed;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * If any initializer below throws, the class is marked as failed. The first access gets
 * ExceptionInInitializerError and each later access gets NoClassDefFoundError, so a holder that
 * becomes ready afterwards cannot rescue it.
 */
public class AppSettings {
    
    /**
     * Evaluated once during class initialization; later reads return the stored string without
     * calling decode again.
     */
    public static final String keyQ = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyR = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyS = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyT = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyU = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyV = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyW = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyAUpper = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keySUpper = StringDecoder.decode(new byte[]{},new byte[]{});
    
    /**
     * Each getter runs once, so these fields keep the values the holder had at initialization and
     * never see later changes inside the holder. RouterManager.getInstance().getAppHolder() is
     * called again for every field rather than cached, so each line depends on it still returning
     * a usable holder.
     */
    public static final int settingCount = RouterManager.getInstance().getAppHolder().getSettingCount();
    public static final String settingB = RouterManager.getInstance().getAppHolder().getSettingB();
    public static final String settingC = RouterManager.getInstance().getAppHolder().getSettingC();
    public static final String settingD = RouterManager.getInstance().getAppHolder().getSettingD();
    public static final String settingE = RouterManager.getInstance().getAppHolder().getSettingE();
    public static final String settingF = RouterManager.getInstance().getAppHolder().getSettingF();
    public static final String settingG = RouterManager.getInstance().getAppHolder().getSettingG();
    public static final String settingH = RouterManager.getInstance().getAppHolder().getSettingH();
    public static final String settingI = RouterManager.getInstance().getAppHolder().getSettingI();
    public static final String settingJ = RouterManager.getInstance().getAppHolder().getSettingJ();
    public static final String settingK = RouterManager.getInstance().getAppHolder().getSettingK();
    public static final String settingL = RouterManager.getInstance().getAppHolder().getSettingL();
    public static final String settingM = RouterManager.getInstance().getAppHolder().getSettingM();
    public static final String settingN = RouterManager.getInstance().getAppHolder().getSettingN();
    public static final String settingO = RouterManager.getInstance().getAppHolder().getSettingO();
    public static final String settingP = RouterManager.getInstance().getAppHolder().getSettingP();
    public static final String settingX = RouterManager.getInstance().getAppHolder().getSettingX();
    public static final String settingY = RouterManager.getInstance().getAppHolder().getSettingY();
    public static final String settingZ = RouterManager.getInstance().getAppHolder().getSettingZ();

    public static final String settingBUpper = RouterManager.getInstance().getAppHolder().getSettingBUpper();
    public static final String settingCUpper = RouterManager.getInstance().getAppHolder().getSettingCUpper();
    public static final String settingDUpper = RouterManager.getInstance().getAppHolder().getSettingDUpper();
    public static final String settingEUpper = RouterManager.getInstance().getAppHolder().getSettingEUpper();
    public static final String settingFUpper = RouterManager.getInstance().getAppHolder().getSettingFUpper();
    public static final String settingGUpper = RouterManager.getInstance().getAppHolder().getSettingGUpper();
    public static final String settingHUpper = RouterManager.getInstance().getAppHolder().getSettingHUpper();
    public static final String settingIUpper = RouterManager.getInstance().getAppHolder().getSettingIUpper();
    public static final String settingJUpper = RouterManager.getInstance().getAppHolder().getSettingJUpper();
    public static final String settingKUpper = RouterManager.getInstance().getAppHolder().getSettingKUpper();
    public static final String settingLUpper = RouterManager.getInstance().getAppHolder().getSettingLUpper();
    public static final String settingMUpper = RouterManager.getInstance().getAppHolder().getSettingMUpper();
    public static final String settingNUpper = RouterManager.getInstance().getAppHolder().getSettingNUpper();
    /**
     * One of only two int fields, alongside settingCount. It is copied as a primitive, so the
     * value is fixed at whatever the holder reported during initialization.
     */
    public static final int settingOUpper = RouterManager.getInstance().getAppHolder().getSettingOUpper();
    public static final String settingPUpper = RouterManager.getInstance().getAppHolder().getSettingPUpper();
    public static final String settingQUpper = RouterManager.getInstance().getAppHolder().getSettingQUpper();
    public static final String settingRUpper = RouterManager.getInstance().getAppHolder().getSettingRUpper();
    public static final String settingT = RouterManager.getInstance().getAppHolder().getSettingT();
    public static final String settingU = RouterManager.getInstance().getAppHolder().getSettingU();
    public static final String settingV = RouterManager.getInstance().getAppHolder().getSettingV();
    public static final String settingW = RouterManager.getInstance().getAppHolder().getSettingW();
    public static final String settingXUpper = RouterManager.getInstance().getAppHolder().getSettingXUpper();
    public static final String settingYUpper = RouterManager.getInstance().getAppHolder().getSettingYUpper();
    public static final String settingZUpper = RouterManager.getInstance().getAppHolder().getSettingZUpper();
    public static final String settingAa = RouterManager.getInstance().getAppHolder().getSettingAa();
    public static final String settingAb = RouterManager.getInstance().getAppHolder().getSettingAb();
    public static final String settingAc = RouterManager.getInstance().getAppHolder().getSettingAc();
    public static final String settingAd = RouterManager.getInstance().getAppHolder().getSettingAd();
    public static final String settingAe = RouterManager.getInstance().getAppHolder().getSettingAe();
    public static final String settingAf = RouterManager.getInstance().getAppHolder().getSettingAf();
    public static final String settingAg = RouterManager.getInstance().getAppHolder().getSettingAg();
    public static final String settingAh = RouterManager.getInstance().getAppHolder().getSettingAh();
    public static final String settingAi = RouterManager.getInstance().getAppHolder().getSettingAi();

    /**
     * getString resolves against the application's resource configuration at the moment of
     * initialization. A later locale or configuration change therefore does not update these
     * fields, and getApplication() must return a live Application before the class is first
     * accessed.
     */
    public static final String defaultHost = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.default_host);
    public static final String defaultVariantHost = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.default_variant_host);
    public static final String productCode = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.product_code);
    public static final String wxAppId = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.wx_app_id);
    public static final String wxMiniProgramId = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.wx_mini_program_id);
    public static final String appFlavor = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.app_flavor);
    public static final String skipAdDeviceId = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.skip_ad_device_id);
    public static final String umChannel = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.um_channel);
    public static final String accountToken = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.account_token);
    /**
     * ENV_NAME and SERVER_HOST use the same one-time resource lookup as their neighbours; their
     * upper-case names do not change how or when they are loaded.
     */
    public static final String ENV_NAME = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.env_name);
    public static final String SERVER_HOST = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.server_host);
    public static final String pathSuffix = RouterManager.getInstance().getAppHolder().getApplication().getString(R.string.path_suffix);
}
