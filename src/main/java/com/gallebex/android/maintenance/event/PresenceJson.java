/*
 * Converts a user's network and online states to and from a JSON object with the keys net_state
 * and online_state.
 */
package com.gallebex.android.maintenance.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenceJson {
    public static PresenceState parsePresence(String data, int userId) {
        PresenceState presence = null;

        // Returns null for empty data, text that is not valid JSON, or a key that is missing or
        // not an integer. In those cases the exception is only printed. Example: an object with
        // only net_state yields null.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                int netState = object.getInt("net_state");
                int onlineState = object.getInt("online_state");
                presence = new PresenceState(userId, netState, onlineState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return presence;
    }

    public static String toPresenceJson(int netState, int onlineState) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("net_state", netState);
            jsonObject.put("online_state", onlineState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put fails, the exception is printed and whatever was added so far is still
        // serialized.
        return jsonObject.toString();
    }
}
