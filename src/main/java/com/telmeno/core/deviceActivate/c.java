package com.telmeno.core.deviceActivate;

/**
 * 激活状态（{@link DeviceActivateManager} 的另一个入口）：i() 是否自然量
 */
public class c {

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public boolean i() {
        return DeviceActivateManager.getInstance().isNatureChannel();
    }
}
