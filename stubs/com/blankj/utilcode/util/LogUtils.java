// Stand-in for Blankj AndroidUtilCode's LogUtils (com.blankj:utilcodex, an aar no registry here serves), with the members the app calls.
package com.blankj.utilcode.util;

public final class LogUtils {
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static final class Config {
        /** The log switch: LogUtils writes nothing while it is false. */
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            // Only stored; nothing in this stub reads it.
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
