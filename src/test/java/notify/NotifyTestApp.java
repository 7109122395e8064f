package notify;

import com.game.humpbackwhale.recover.files.App;

/** The app, with NotifyMsgManager's singleton dropped first: it would keep an earlier test's app. */
public class NotifyTestApp extends App {
    @Override
    public void onCreate() {
        // This is cleared before super.onCreate, so the new app gets a fresh manager.
        NotifyMsgManager.instance = null;
        super.onCreate();
    }
}
