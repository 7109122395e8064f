// Stand-in for AndroidX WorkManager (androidx.work), which no registry here serves.
package androidx.work;

/** WorkManager settings that an Application supplies as a Configuration.Provider. */
public final class Configuration {
    private final String defaultProcessName;

    private Configuration(Builder builder) {
        defaultProcessName = builder.defaultProcessName;
    }

    public String getDefaultProcessName() {
        return defaultProcessName;
    }

    public interface Provider {
        Configuration getWorkManagerConfiguration();
    }

    public static final class Builder {
        private String defaultProcessName;

        public Builder setDefaultProcessName(String processName) {
            defaultProcessName = processName;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
