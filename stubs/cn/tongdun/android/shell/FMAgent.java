/*
 * Stand-in for TongDun's device-risk SDK (cn.tongdun.android.shell.FMAgent, not served by the registries here):
 * init() makes one device token ("blackbox") for the process and hands it to the option's callback;
 * onEvent() returns it (empty before init).
 */
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.UUID;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {

    private static volatile String blackbox = "";

    public static void init(Context context, TDOption option) {
        if (blackbox.isEmpty()) {
            blackbox = "td-" + UUID.randomUUID();
        }
        if (option != null && option.callback != null) {
            option.callback.onEvent(blackbox);
        }
    }

    public static String onEvent(Context context) {
        return blackbox;
    }

    public static class Builder {

        private FMCallback callback;

        /**
         * These three options only return the builder in this stub and change nothing, unlike
         * TongDun's SDK, where they configure its collection.
         */
        public Builder production(boolean production) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(callback);
        }
    }
}
