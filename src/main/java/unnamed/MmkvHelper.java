/*
 * Returns the named MMKV instance from MmkvUtils.getMmkv.
 */
package unnamed;

import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {

    public static MMKV openMmkv(String name){
        return MmkvUtils.getMmkv(name);
    }
}
