/*
 * Saves the whole token array as one JSON string, replacing the previous list; apply writes it in
 * the background.
 */
package tokens;

import android.content.Context;

import org.json.JSONArray;

public final class DeviceTokenStore {
    public static final String ACTION = "com.drama.fansub.action.DEVICE_TOKEN_INFO";

    public static void save(Context context, JSONArray tokens) {
        context.getSharedPreferences("device_tokens", Context.MODE_PRIVATE).edit().putString("device_token_info_list", tokens.toString()).apply();
    }
}
