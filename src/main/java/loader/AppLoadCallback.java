package loader;

import com.game.humpbackwhale.recover.files.model.AppInfoBean;

/** Receives each app found for the APK backup list; type 0 is a saved APK, 1 an installed app. */
public interface AppLoadCallback {
    void onAppLoaded(int type, AppInfoBean appInfo);
}
