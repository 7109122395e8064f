// Stand-in for Blankj AndroidUtilCode's LogUtils (com.blankj:utilcodex, an aar no registry here
// serves), under the obfuscated names the app calls: y() = getConfig(), whose field e is the log switch.
package com.blankj.utilcode.util;

public final class Q_2 {
    private static final Config CONFIG = new Config();

    private Q_2() {
    }

    public static Config y() {
        return CONFIG;
    }

    public static final class Config {
        /** The log switch: LogUtils writes nothing while it is false. */
        public boolean e = true;
    }
}
