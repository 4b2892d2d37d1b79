/*
 * Back-side card model that adds setters for the back title, nickname, introduction and image
 * flag. They write fields inherited from BusinessBaseModel, and the matching getters are declared
 * again here with the same behaviour.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import java.io.Serializable;

public class BusinessBackModel extends BusinessBaseModel implements Serializable {

    /**
     * Null is stored as given and replaces the empty-string default.
     */
    public void setBackTitle(String title) {
        mBackTitle = title;
    }

    public String getBackTitle() {
        return mBackTitle;
    }

    public void setBackNickName(String nickName) {
        mBackNickName = nickName;
    }

    public String getBackNickName() {
        return mBackNickName;
    }

    public void setBackIntroduction(String introduction) {
        mBackIntroduction = introduction;
    }

    public String getBackIntroduction() {
        return mBackIntroduction;
    }

    public void setBackSetImage(boolean isSetImage) {
        mIsBackSetImage = isSetImage;
    }

    public boolean isBackSetImage() {
        return mIsBackSetImage;
    }
}
