/*
 * Reads and writes one private SharedPreferences file whose name comes from a string resource. Int
 * keys are string resource IDs resolved to key text, while String keys are used as given. Every
 * write goes through apply(). Business cards are stored as two JSON array strings, fronts and
 * backs. putBusinessCard appends one entry to each list, while the remove methods touch one list
 * each, so keeping matching positions aligned is up to the caller.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBaseModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * プリファレンス制御ユーティリティ
 */
public class PreferencesUtil {

  private final static String KEY_BUSINESS_FRONTS =  "KEY_BUSINESS_FRONTS";
  private final static String KEY_BUSINESS_BACKS =  "KEY_BUSINESS_BACKS";

  /**
   * The file is looked up again on every call through the application context.
   */
  public static SharedPreferences getPreferences() {
    return AppApplication.getInstance().getApplicationContext().getSharedPreferences(
        AppApplication.getInstance().getApplicationContext().getString(R.string.preferences_file_name),
        Context.MODE_PRIVATE
    );
  }

  /**
   * An int key and a String key refer to the same entry only when the string equals the resource's
   * text.
   */
  public static String getString(int prefKey ,String defaultValue) {
    SharedPreferences mPreferences = getPreferences();
    String returnValue = mPreferences.getString(AppApplication.getInstance().getApplicationContext().getString(prefKey), defaultValue);
    return returnValue;
  }

  public static String getString(String prefKey ,String defaultValue) {
    SharedPreferences mPreferences = getPreferences();
    String returnValue = mPreferences.getString(prefKey, defaultValue);
    return returnValue;
  }


  public static void removeValue(String prefKey) {
    SharedPreferences mPreferences = getPreferences();
    mPreferences.edit().remove(prefKey).apply();
  }

  public static void removeValue(int prefKeyId) {
    String prefKey = AppApplication.getInstance().getApplicationContext().getString(prefKeyId);
    SharedPreferences mPreferences = getPreferences();
    mPreferences.edit().remove(prefKey).apply();
  }

  /**
   * The value comes first and the key second, the reverse of the getters.
   */
  public static void setString(String value, int prefKey) {
    SharedPreferences mPreferences = getPreferences();
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(AppApplication.getInstance().getApplicationContext().getString(prefKey), value);
    editor.apply();
  }
  public static void setString(String value, String prefKey) {
    SharedPreferences mPreferences = getPreferences();
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(prefKey, value);
    editor.apply();
  }

  public static boolean getBoolean(int prefKey, boolean defaultValue) {
    SharedPreferences mPreferences = getPreferences();
    boolean returnValue = mPreferences.getBoolean(AppApplication.getInstance().getApplicationContext().getString(prefKey), defaultValue);
    return returnValue;
  }

  public static void putBoolean(boolean isUse, int prefKey) {
    SharedPreferences mPreferences = getPreferences();
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putBoolean(AppApplication.getInstance().getApplicationContext().getString(prefKey), isUse);
    editor.apply();
  }

  public static int getInt(String prefKey ,int defaultValue) {
    SharedPreferences mPreferences = getPreferences();
    int returnValue = mPreferences.getInt(prefKey, defaultValue);
    return returnValue;
  }

  public static void putInt(String key,int value) {
    SharedPreferences mPreferences = getPreferences();
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  /**
   * Gson serializes the object to a JSON string stored under the key.
   */
  public static void putJson(String key, Object obj) {
    final Gson gson = new Gson();

    final String json = gson.toJson(obj);
    PreferencesUtil.getPreferences().edit().putString(key, json).apply();
  }

  public static void putJson(int keyId, Object obj) {
    String key = AppApplication.getInstance().getApplicationContext().getString(keyId);
    final Gson gson = new Gson();

    final String json = gson.toJson(obj);
    PreferencesUtil.getPreferences().edit().putString(key, json).apply();
  }

  /**
   * When the key is absent, json is null and Gson returns null.
   */
  public static <T> T getJson(String key, Class<T> clazz) {
    final Gson gson = new Gson();
    final String json = PreferencesUtil.getPreferences().getString(key, null);

    return gson.fromJson(json, clazz);
  }

  /**
   * Unlike the String-key overload, a missing key returns defaultValue instead of null.
   */
  public static <T> T getJson(int keyId, Class<T> clazz, T defaultValue) {
    String key = AppApplication.getInstance().getApplicationContext().getString(keyId);
    final Gson gson = new Gson();
    final String json = PreferencesUtil.getPreferences().getString(key, null);
    if (json == null) {
      return defaultValue;
    }
    return gson.fromJson(json, clazz);
  }

  /**
   * 写真データ保持
   */
  public static void setPhotoData1(String data, int prefKey) {
    SharedPreferences mPreferences = getPreferences();
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(AppApplication.getInstance().getApplicationContext().getString(prefKey), data);
    editor.apply();
  }

  /**
   * 写真データ取得
   */
  public static String getPhotoData1(int prefKey, String defaultValue) {
    SharedPreferences mPreferences = getPreferences();
    return mPreferences.getString(AppApplication.getInstance().getApplicationContext().getString(prefKey), defaultValue);
  }
  /**
   * 写真データ保持
   */
  public static void setPhotoData2(String data, int prefKey) {
    SharedPreferences mPreferences = getPreferences();
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(AppApplication.getInstance().getApplicationContext().getString(prefKey), data);
    editor.apply();
  }

  /**
   * 写真データ取得
   */
  public static String getPhotoData2(int prefKey, String defaultValue) {
    SharedPreferences mPreferences = getPreferences();
    return mPreferences.getString(AppApplication.getInstance().getApplicationContext().getString(prefKey), defaultValue);
  }

  /**
   * Builds the front entry's objectIds from the model's existing IDs with the new objectId
   * appended. For example, IDs ["a","b"] with objectId "c" give objectIds ["a","b","c"] and
   * objectId "c". The back entry's fileName comes from front's back image name, and its name comes
   * from back.
   */
  public static void putBusinessCard(BusinessFrontModel front, BusinessBaseModel back, String objectId) throws JSONException {
    // Front
    JSONObject frontNameCard = new JSONObject();
    frontNameCard.put("fileName", front.getPushFrontImageName());
    frontNameCard.put("name", front.getFrontNickName());
    frontNameCard.put("title", front.getFrontTitle());

    JSONArray objectIdsJson = new JSONArray();
    if (!front.getObjectIds().isEmpty()) {
      for (String id : front.getObjectIds()) {
        objectIdsJson.put(id);
      }
    }
    objectIdsJson.put(objectId);
    frontNameCard.put("objectId", objectId);
    frontNameCard.put("objectIds", objectIdsJson);
    // Back
    JSONObject backNameCard = new JSONObject();
    backNameCard.put("fileName", front.getPushBackImageName());
    backNameCard.put("name", back.getBackNickName());

    // Each list is read in full, extended by one entry and rewritten as a whole string; the two
    // lists are written in separate apply calls.
    getPreferences().edit().putString(KEY_BUSINESS_FRONTS, getJSONArray(KEY_BUSINESS_FRONTS).put(frontNameCard).toString()).apply();
    getPreferences().edit().putString(KEY_BUSINESS_BACKS, getJSONArray(KEY_BUSINESS_BACKS).put(backNameCard).toString()).apply();
  }

  /**
   * An empty store gives a zero-length array. A missing "name", "fileName", "title" or "objectIds"
   * in any entry throws JSONException, and the whole result becomes null.
   */
  public static BusinessFrontModel[] getBusinessFronts() {
    try {
      JSONArray jsonarray = getJSONArray(KEY_BUSINESS_FRONTS);
      BusinessFrontModel[] businessFrontModels = new BusinessFrontModel[jsonarray.length()];

      for (int i = 0; i < jsonarray.length(); i++) {
        BusinessFrontModel model = new BusinessFrontModel();
        JSONObject jsonobject = jsonarray.getJSONObject(i);
        model.setFrontNickName(jsonobject.getString("name"));
        model.setPushFrontImageName(jsonobject.getString("fileName"));
        model.setFrontTitle(jsonobject.getString("title"));
        model.setObjectId(jsonobject.optString("objectId"));
        model.setObjectIds(jsonobject.getJSONArray("objectIds"));

        businessFrontModels[i] = model;
      }
      return businessFrontModels;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Only JSONException is caught; a position outside the list throws from remove.
   */
  public static boolean removeBuisinessFront(int position) {
    try {
      System.out.println(getJSONArray(KEY_BUSINESS_FRONTS).toString());
      List<JSONObject> datas = asList(getJSONArray(KEY_BUSINESS_FRONTS));
      datas.remove(position);
      // The remaining objects are written back in order, so later entries shift down by one index.
      JSONArray jsonarray = new JSONArray(datas);
      getPreferences().edit().putString(KEY_BUSINESS_FRONTS, jsonarray.toString()).apply();
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  /**
   * Elements that are not JSON objects are dropped, so indexes count objects only: [obj, 5, obj]
   * gives two entries, and index 1 is the third element.
   */
  public static List<JSONObject> asList(final JSONArray ja) {
    final int len = ja.length();
    final ArrayList<JSONObject> result = new ArrayList<JSONObject>(len);
    for (int i = 0; i < len; i++) {
      final JSONObject obj = ja.optJSONObject(i);
      if (obj != null) {
        result.add(obj);
      }
    }
    return result;
  }

  public static boolean removeBuisinessBack(int position) {
    try {
      System.out.println(getJSONArray(KEY_BUSINESS_BACKS).toString());
      List<JSONObject> datas = asList(getJSONArray(KEY_BUSINESS_BACKS));
      datas.remove(position);
      JSONArray jsonarray = new JSONArray(datas);
      getPreferences().edit().putString(KEY_BUSINESS_BACKS, jsonarray.toString()).apply();
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  /**
   * Entries are appended after whatever is already stored; nothing is cleared first.
   */
  public static void putBusinessFronts(BusinessFrontModel[] businessFrontModels) throws JSONException {
    // Front
    for (int i = 0; i < businessFrontModels.length; i++) {
      BusinessFrontModel model = businessFrontModels[i];
      // Front
      JSONObject frontNameCardData = new JSONObject();
      frontNameCardData.put("fileName", model.getPushFrontImageName());
      frontNameCardData.put("name", model.getFrontNickName());
      frontNameCardData.put("title", model.getFrontTitle());

      JSONArray objectIdsJson = new JSONArray();
      if (!model.getObjectIds().isEmpty()) {
        for (String id : model.getObjectIds()) {
          objectIdsJson.put(id);
        }
      }
      // No "objectId" key is written, so getBusinessFronts reads it as an empty string.
      frontNameCardData.put("objectIds", objectIdsJson);

      // Each iteration re-reads the array, and apply() updates the in-memory preferences at once,
      // so the next read already contains this entry.
      getPreferences().edit().putString(KEY_BUSINESS_FRONTS, getJSONArray(KEY_BUSINESS_FRONTS).put(frontNameCardData).toString()).apply();
    }
  }
  public static void putBusinessBacks(BusinessBaseModel[] businessBackModels) throws JSONException {
    // Back
    // Each entry is appended to the stored list as a separate element.
    JSONArray backs = getJSONArray(KEY_BUSINESS_BACKS);
    for (int i = 0; i < businessBackModels.length; i++) {
      BusinessBaseModel model = businessBackModels[i];
      JSONObject backNameCard = new JSONObject();
      // Back entries take their fileName and name from the model's front-side getters; "title" is
      // written but getBusinessBacks does not read it.
      backNameCard.put("fileName", model.getPushFrontImageName());
      backNameCard.put("name", model.getFrontNickName());
      backNameCard.put("title", model.getFrontTitle());
      backs.put(backNameCard);
    }
    getPreferences().edit().putString(KEY_BUSINESS_BACKS, backs.toString()).apply();
  }

  /**
   * "name" maps to the back nickname and "fileName" to setPushFrontImageName. Any malformed entry
   * makes the whole result null.
   */
  public static BusinessBackModel[] getBusinessBacks() {
    try {
      JSONArray jsonarray = getJSONArray(KEY_BUSINESS_BACKS);
      BusinessBackModel[] backNameCard = new BusinessBackModel[jsonarray.length()];

      for (int i = 0; i < jsonarray.length(); i++) {
        BusinessBackModel model = new BusinessBackModel();
        JSONObject jsonobject = jsonarray.getJSONObject(i);
        model.setBackNickName(jsonobject.getString("name"));
        model.setPushFrontImageName(jsonobject.getString("fileName"));

        backNameCard[i] = model;
      }

      return backNameCard;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * A missing key parses as "[]", giving an empty array; a stored value that is not a JSON array
   * throws JSONException.
   */
  public static JSONArray getJSONArray(String prefKey) throws JSONException {
    return new JSONArray(getPreferences().getString(prefKey, "[]"));
  }
}
