/*
 * Common state for the front and back card models: text for each side, image-set flags, the names
 * of images to push, and the ids received for a stored object. Strings start empty and flags start
 * false, so getters return non-null values until a caller stores null. Subclasses supply the
 * setters for their own side's text, while the push image names and object ids are set here.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * アフィニティ(名刺)
 * 名刺モデル基底クラス
 */
public abstract class BusinessBaseModel implements Serializable {

    protected String mFrontTitle = "";
    protected String mFrontNickName = "";
    protected String mFrontIntroduction = "";
    /**
     * This is a boxed Boolean that isFrontSetImage unboxes, and the shown setter only ever assigns
     * a primitive value to it.
     */
    protected Boolean mIsFrontSetImage = false;

    protected String mBackTitle = "";
    protected String mBackNickName = "";
    protected String mBackIntroduction = "";
    protected boolean mIsBackSetImage = false;

    // 画像の名前
    protected String mPushFrontImageName = "";
    protected String mPushBackImageName = "";

    // Objectから受け取ったID
    protected String mObjectId = "";
    protected List<String> mObjectIds = new ArrayList<>();

    public String getFrontTitle() {
        return mFrontTitle;
    }

    public String getFrontNickName() {
        return mFrontNickName;
    }

    public String getFrontIntroduction() {
        return mFrontIntroduction;
    }

    public boolean isFrontSetImage() {
        return mIsFrontSetImage;
    }

    public String getBackTitle() {
        return mBackTitle;
    }

    public String getBackNickName() {
        return mBackNickName;
    }

    public String getBackIntroduction() {
        return mBackIntroduction;
    }

    public boolean isBackSetImage() {
        return mIsBackSetImage;
    }

    public void setPushFrontImageName(String imageName) {
        mPushFrontImageName = imageName;
    }

    public String getPushFrontImageName() {
        return mPushFrontImageName;
    }

    public void setPushBackImageName(String imageName) {
        mPushBackImageName = imageName;
    }

    public String getPushBackImageName() {
        return mPushBackImageName;
    }

    // Objectから受け取ったID ※1個を想定
    public void setObjectId(String id) {
        // This also appends the id to mObjectIds without clearing the list, so repeated calls
        // build up entries and keep duplicates; for example, setting the same id twice gives two
        // entries.
        mObjectId = id;
        mObjectIds.add(mObjectId);
    }

    // Objectから受け取ったID ※複数個を想定
    public void setObjectIds(JSONArray array) {
        // A null array leaves the list unchanged; otherwise the list is replaced. If getString
        // throws partway through, the entries read before that index remain and the error is
        // dropped.
        if (array != null) {
            try {
                mObjectIds.clear();
                for(int i = 0; i < array.length(); i++) {
                    mObjectIds.add(array.getString(i));
                }
            }catch(JSONException e) {
            }
        }
    }

    // Objectから受け取ったID ※1個を想定
    public String getObjectId() {
        return mObjectId;
    }

    // Objectから受け取ったID ※複数個を想定
    public List<String> getObjectIds() {
        // Returns the model's own list, so changes made through it alter this model.
        return mObjectIds;
    }
}
