/*
 * Stores the account as JSON under "user" in the default shared preferences. On save it also
 * writes the premium value as an int under PrefUtils.PREMIUM, so code reading only that key sees
 * the same status. getUserInfo parses a fresh copy each time and returns an empty ResultState when
 * nothing is saved.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import app.media.util.PrefUtils;
import state.ResultState;

/** The signed-in account, kept in the app's preferences with its premium status. */
public class AuthManager {
    private static final String KEY = "user";
    private final SharedPreferences prefs;

    public AuthManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ResultState getUserInfo() {
        String json = prefs.getString(KEY, null);
        return json == null ? new ResultState() : new Gson().fromJson(json, ResultState.class);
    }

    public void saveUser(ResultState user) {
        // Both values go in one edit and are applied together, asynchronously.
        prefs.edit().putString(KEY, new Gson().toJson(user)).putInt(PrefUtils.PREMIUM, user.premium).apply();
    }
}
