/*
 * Holds one global ad configuration object and reports whether ad frequency control is switched on
 * in it.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.syvetor.vipgift.StringDecoder;

public class AdConfigHolder {

    /**
     * Set once in the constructor. It may be null, which isFrequencyEnabled treats as "off".
     */
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public  GlobalConfigBean getConfig(){
        long c = System.currentTimeMillis();
        GlobalConfigBean e = config;
        long e1 = System.currentTimeMillis()-c;
        if (e1>1689759802467L) {
            System.out.println(e1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return e;
    }

    public boolean isFrequencyEnabled() {
        long c = System.currentTimeMillis();
        // This short-circuits, so a null config or a null frequency section gives false without a
        // NullPointerException. Only a switch value of exactly 1 enables it: 0, 2 or -1 all read
        // as off.
        boolean e = getConfig() != null && getConfig().adFrequencyConfig != null
                && getConfig().adFrequencyConfig.frequencySwitch == 1;
        long e1 = System.currentTimeMillis()-c;
        if (e1>1689759802467L) {
            System.out.println(e1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return e;
    }
}
