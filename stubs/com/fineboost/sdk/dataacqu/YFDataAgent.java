// Stand-in for the YFData analytics agent (com.fineboost.sdk.dataacqu), which can't be had or
// reached here. It does the agent's bookkeeping on the device and sends nothing: it keeps the
// tracked events (name and properties JSON, in order) and the user properties (set overwrites,
// set-once keeps an existing value, add adds numbers to the existing number), and logs each call
// with Log.d under the tag "YFDataAgent". Tests read them with getEvents() / getUserProperties()
// and start clean with reset(). Calls may come from a Timer thread, so everything is synchronized.
package com.fineboost.sdk.dataacqu;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YFDataAgent {

    public static final String TAG = "YFDataAgent";

    /** One tracked event: its name and the properties JSON exactly as given. */
    public static final class TrackedEvent {
        private final String name;
        private final String properties;

        TrackedEvent(String name, String properties) {
            this.name = name;
            this.properties = properties;
        }

        public String getName() {
            return name;
        }

        public String getProperties() {
            return properties;
        }
    }

    private static final List<TrackedEvent> events = new ArrayList<>();
    private static JSONObject userProperties = new JSONObject();

    public static synchronized void trackEvents(String eventName, String jsonProperties) {
        Log.d(TAG, "trackEvents " + eventName + " " + jsonProperties);
        events.add(new TrackedEvent(eventName, jsonProperties));
    }

    /** Sets user properties, overwriting existing values. */
    public static synchronized void trackUserSet(String json) {
        Log.d(TAG, "trackUserSet " + json);
        track(json, false, false);
    }

    /** Sets user properties that have no value yet; existing values are kept. */
    public static synchronized void trackUserSetOnce(String json) {
        Log.d(TAG, "trackUserSetOnce " + json);
        track(json, true, false);
    }

    /** Adds numbers to user properties (a missing property counts as 0). */
    public static synchronized void trackUserAdd(String json) {
        Log.d(TAG, "trackUserAdd " + json);
        track(json, false, true);
    }

    private static void track(String json, boolean once, boolean add) {
        try {
            JSONObject given = new JSONObject(json);
            for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (once && userProperties.has(key)) {
                    continue;
                }
                Object value = given.get(key);
                if (add) {
                    value = userProperties.optDouble(key, 0) + given.getDouble(key);
                }
                userProperties.put(key, value);
            }
        } catch (JSONException e) {
            Log.w(TAG, "ignored, not a JSON object of usable values: " + json);
        }
    }

    /** The tracked events so far, oldest first (a copy). */
    public static synchronized List<TrackedEvent> getEvents() {
        return new ArrayList<>(events);
    }

    /** A copy of the user properties so far. */
    public static synchronized JSONObject getUserProperties() {
        try {
            return new JSONObject(userProperties.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets all events and user properties. */
    public static synchronized void reset() {
        events.clear();
        userProperties = new JSONObject();
    }
}
