/*
 * Stores a SettingItem as JSON in a private preferences file. saveSettings writes asynchronously
 * through apply. getSettings parses a fresh copy on every call and falls back to a default
 * SettingItem when nothing has been saved.
 */
package app.ads.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import settings.SettingItem;

/** Keeps the settings the API sent last; before any arrive every setting is off. */
public class AdConfig {
    /**
     * Used both as the preferences file name and as the key inside it.
     */
    private static final String KEY = "settings";
    private final SharedPreferences prefs;

    public AdConfig(Context context) {
        prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public SettingItem getSettings() {
        String json = prefs.getString(KEY, null);
        // Each call builds a new object, so changes to a returned copy are not kept unless saved.
        return json == null ? new SettingItem() : new Gson().fromJson(json, SettingItem.class);
    }

    public void saveSettings(SettingItem settings) {
        prefs.edit().putString(KEY, new Gson().toJson(settings)).apply();
    }
}
