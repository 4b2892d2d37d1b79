// Stand-in for the mobile backend SDK's NCMBQuery (see NCMB.java): the backend answers with the records of the
// class whose fields equal every whereEqualTo value.
package com.nifty.cloud.mb.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NCMBQuery<T extends NCMBObject> {

    private final String mClassName;
    private final JSONObject mWhere = new JSONObject();

    public NCMBQuery(String className) {
        mClassName = className;
    }

    /**
     * Equality is the only condition here, while the SDK's query also offers other comparisons and
     * limit, skip and ordering settings.
     */
    public void whereEqualTo(String key, Object value) {
        try {
            mWhere.put(key, NCMBObject.toJson(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void findInBackground(final FindCallback<T> callback) {
        NCMB.inBackground(this::find, callback::done);
    }

    @SuppressWarnings("unchecked")
    private List<T> find() throws NCMBException {
        try {
            JSONArray results = NCMB.request("GET", NCMBObject.pathOf(mClassName) + "?where="
                    + URLEncoder.encode(mWhere.toString(), "UTF-8"), null).getJSONArray("results");
            List<T> objects = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject fields = results.getJSONObject(i);
                objects.add((T) ("installation".equals(mClassName)
                        ? new NCMBInstallation(fields) : new NCMBObject(mClassName, fields)));
            }
            return objects;
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new NCMBException(NCMBException.CONNECTION_FAILED, e.toString());
        }
    }
}
