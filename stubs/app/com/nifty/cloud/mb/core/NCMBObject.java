// Stand-in for the mobile backend SDK's NCMBObject (see NCMB.java): a record of a class in the backend's data
// store. The first save creates it and takes the objectId the backend gives; later saves update its fields.
package com.nifty.cloud.mb.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NCMBObject {

    final String mClassName;
    final JSONObject mFields;

    public NCMBObject(String className) {
        this(className, new JSONObject());
    }

    NCMBObject(String className, JSONObject fields) {
        mClassName = className;
        mFields = fields;
    }

    /** Where the backend keeps the records of a class. */
    static String pathOf(String className) {
        return "installation".equals(className) ? "installations" : "classes/" + className;
    }

    /** A value as the backend stores it: a date becomes {"__type":"Date","iso":...}. */
    static Object toJson(Object value) {
        if (!(value instanceof Date)) {
            return value == null ? JSONObject.NULL : value;
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new JSONObject().put("__type", "Date").put("iso", iso.format((Date) value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void put(String key, Object value) {
        try {
            mFields.put(key, toJson(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getString(String key) {
        return mFields.isNull(key) ? null : mFields.optString(key);
    }

    public String getObjectId() {
        return getString("objectId");
    }

    public void setObjectId(String objectId) {
        put("objectId", objectId);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final DoneCallback callback) {
        NCMB.inBackground(() -> {
            save();
            return null;
        }, (value, e) -> {
            if (callback != null) {
                callback.done(e);
            }
        });
    }

    /** Creates the record (POST) or, once it has an objectId, updates its fields (PUT). */
    void save() throws NCMBException {
        try {
            JSONObject body = new JSONObject(mFields.toString());
            body.remove("objectId");
            String objectId = getObjectId();
            if (objectId == null) {
                JSONObject created = NCMB.request("POST", pathOf(mClassName), body.toString().getBytes("UTF-8"));
                setObjectId(created.getString("objectId"));
            } else {
                NCMB.request("PUT", pathOf(mClassName) + "/" + objectId, body.toString().getBytes("UTF-8"));
            }
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new NCMBException(NCMBException.CONNECTION_FAILED, e.toString());
        }
    }
}
