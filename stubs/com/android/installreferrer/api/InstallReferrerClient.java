// Stand-in for the Play Install Referrer library (com.android.installreferrer:installreferrer, not served here):
// the referrer is the system property install.referrer, else an organic Play Store referrer.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static final String ORGANIC_REFERRER = "utm_source=google-play&utm_medium=organic";

    public interface InstallReferrerResponse {
        int OK = 0;
    }

    private boolean connected;

    InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Connects at once; the listener hears OK on the main looper. */
    public void startConnection(InstallReferrerStateListener listener) {
        // Always OK here, while the real client can also report SERVICE_UNAVAILABLE or
        // FEATURE_NOT_SUPPORTED.
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK));
    }

    public void endConnection() {
        connected = false;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) {
            throw new RemoteException("Service not connected");
        }
        return new ReferrerDetails(System.getProperty("install.referrer", ORGANIC_REFERRER));
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
