/* Stand-in for TongDun's device-risk SDK (cn.tongdun.android.shell, not served by the registries here): the result callback. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {

    void onEvent(String blackbox);
}
