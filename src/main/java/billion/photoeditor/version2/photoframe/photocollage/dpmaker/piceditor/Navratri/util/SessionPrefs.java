/*
 * Keeps one boolean first-launch flag in a private preferences file, read and written through an
 * instance built on any Context.
 */
package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the first-launch walkthrough has been passed.
 */
public class SessionPrefs {
    private static final String PREF_NAME = "session";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private SharedPreferences prefs;

    public SessionPrefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirstLaunch() {
        // A key that was never written reads as true, so a fresh install counts as a first launch
        // until false is stored.
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }
}
