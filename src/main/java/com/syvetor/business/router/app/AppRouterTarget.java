/*
 * Wraps the Application and exposes build-time resource values, one getter per entry. Each getter
 * reads its resource again on every call instead of caching it, so the value follows the current
 * configuration, and a missing entry throws Resources.NotFoundException. getSettingCount and
 * getSettingOUpper return integers read from integer resources; every other getter returns a
 * string.
 */
package com.syvetor.business.router.app;

import android.app.Application;

import com.syvetor.business.R;

/**
 * 应用持有者：Application 与打包时的配置项（res/values/settings.xml）
 */
public class AppRouterTarget {

    /**
     * Set once in the constructor; every getter depends on it, so it must be non-null.
     */
    private final Application application;

    public AppRouterTarget(Application application) {
        this.application = application;
    }

    /**
     * Returns the same Application that was passed to the constructor.
     */
    public Application getApplication() {
        return application;
    }

    public int getSettingCount() {
        // Read with getInteger, so setting_count must be declared as an integer resource; a string
        // entry under that name would throw here.
        return application.getResources().getInteger(R.integer.setting_count);
    }

    public String getSettingB() {
        // String entries are resolved through Application.getString, which uses the application's
        // current resources.
        return application.getString(R.string.setting_b);
    }

    public String getSettingC() {
        return application.getString(R.string.setting_c);
    }

    public String getSettingD() {
        return application.getString(R.string.setting_d);
    }

    public String getSettingE() {
        return application.getString(R.string.setting_e);
    }

    public String getSettingF() {
        return application.getString(R.string.setting_f);
    }

    public String getSettingG() {
        return application.getString(R.string.setting_g);
    }

    public String getSettingH() {
        return application.getString(R.string.setting_h);
    }

    public String getSettingI() {
        return application.getString(R.string.setting_i);
    }

    public String getSettingJ() {
        return application.getString(R.string.setting_j);
    }

    public String getSettingK() {
        return application.getString(R.string.setting_k);
    }

    public String getSettingL() {
        return application.getString(R.string.setting_l);
    }

    public String getSettingM() {
        return application.getString(R.string.setting_m);
    }

    public String getSettingN() {
        return application.getString(R.string.setting_n);
    }

    public String getSettingO() {
        return application.getString(R.string.setting_o);
    }

    public String getSettingP() {
        return application.getString(R.string.setting_p);
    }

    /**
     * getSettingX, getSettingY and getSettingZ belong to the lower-case run and read setting_x,
     * setting_y and setting_z, not the _upper entries further down.
     */
    public String getSettingX() {
        return application.getString(R.string.setting_x);
    }

    public String getSettingY() {
        return application.getString(R.string.setting_y);
    }

    public String getSettingZ() {
        return application.getString(R.string.setting_z);
    }

    /**
     * Each Upper getter reads its own _upper resource. For example, getSettingB and
     * getSettingBUpper are separate entries with no link between them.
     */
    public String getSettingBUpper() {
        return application.getString(R.string.setting_b_upper);
    }

    public String getSettingCUpper() {
        return application.getString(R.string.setting_c_upper);
    }

    public String getSettingDUpper() {
        return application.getString(R.string.setting_d_upper);
    }

    public String getSettingEUpper() {
        return application.getString(R.string.setting_e_upper);
    }

    public String getSettingFUpper() {
        return application.getString(R.string.setting_f_upper);
    }

    public String getSettingGUpper() {
        return application.getString(R.string.setting_g_upper);
    }

    public String getSettingHUpper() {
        return application.getString(R.string.setting_h_upper);
    }

    public String getSettingIUpper() {
        return application.getString(R.string.setting_i_upper);
    }

    public String getSettingJUpper() {
        return application.getString(R.string.setting_j_upper);
    }

    public String getSettingKUpper() {
        return application.getString(R.string.setting_k_upper);
    }

    public String getSettingLUpper() {
        return application.getString(R.string.setting_l_upper);
    }

    public String getSettingMUpper() {
        return application.getString(R.string.setting_m_upper);
    }

    public String getSettingNUpper() {
        return application.getString(R.string.setting_n_upper);
    }

    public int getSettingOUpper() {
        // The only Upper getter read with getInteger; declaring setting_o_upper as a string would
        // throw at this call.
        return application.getResources().getInteger(R.integer.setting_o_upper);
    }

    public String getSettingPUpper() {
        return application.getString(R.string.setting_p_upper);
    }

    public String getSettingQUpper() {
        return application.getString(R.string.setting_q_upper);
    }

    public String getSettingRUpper() {
        return application.getString(R.string.setting_r_upper);
    }

    /**
     * getSettingT through getSettingW read single-letter string entries and sit after the Upper
     * run.
     */
    public String getSettingT() {
        return application.getString(R.string.setting_t);
    }

    public String getSettingU() {
        return application.getString(R.string.setting_u);
    }

    public String getSettingV() {
        return application.getString(R.string.setting_v);
    }

    public String getSettingW() {
        return application.getString(R.string.setting_w);
    }

    public String getSettingXUpper() {
        return application.getString(R.string.setting_x_upper);
    }

    public String getSettingYUpper() {
        return application.getString(R.string.setting_y_upper);
    }

    public String getSettingZUpper() {
        return application.getString(R.string.setting_z_upper);
    }

    /**
     * The two-letter getters continue the sequence after z and also return strings.
     */
    public String getSettingAa() {
        return application.getString(R.string.setting_aa);
    }

    public String getSettingAb() {
        return application.getString(R.string.setting_ab);
    }

    public String getSettingAc() {
        return application.getString(R.string.setting_ac);
    }

    public String getSettingAd() {
        return application.getString(R.string.setting_ad);
    }

    public String getSettingAe() {
        return application.getString(R.string.setting_ae);
    }

    public String getSettingAf() {
        return application.getString(R.string.setting_af);
    }

    public String getSettingAg() {
        return application.getString(R.string.setting_ag);
    }

    public String getSettingAh() {
        return application.getString(R.string.setting_ah);
    }

    public String getSettingAi() {
        return application.getString(R.string.setting_ai);
    }
}
