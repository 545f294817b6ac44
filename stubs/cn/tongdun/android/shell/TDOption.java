/* Stand-in for TongDun's device-risk SDK (cn.tongdun.android.shell, not served by the registries here): the init options. */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {

    final FMCallback callback;

    TDOption(FMCallback callback) {
        this.callback = callback;
    }
}
