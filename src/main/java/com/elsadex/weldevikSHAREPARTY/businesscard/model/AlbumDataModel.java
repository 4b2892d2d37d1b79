/*
 * Serializable record for one album photo, holding its id, an optional thumbnail id, a URI string,
 * a rotation value, and flags for whether it is selected and whether it has been used on a card.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import java.io.Serializable;

public class AlbumDataModel implements Serializable {
    private static final long serialVersionUID = 56384683859578L;
    private boolean mSelectFlag = false; // 選択状態
    private boolean mUsePhotoFlag = false; // 名刺に使ったフラグ
    private int mId;
    /**
     * This is boxed, so it stays null until setThumbnailId is called.
     */
    private Long mThumbnailId;
    private String mUri;
    /**
     * Defaults to 999, not 0, until setRotate stores a value.
     */
    private int mRotate = 999;

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setThumbnailId(Long id) {
        mThumbnailId = id;
    }

    public Long getThumbnailId() {
        return mThumbnailId;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }

    public void setSelectFlag(boolean flag) {
        mSelectFlag = flag;
    }

    public boolean isSelectFlag() {
        return mSelectFlag;
    }

    public void setUsePhotoFlag(boolean flag) {
        mUsePhotoFlag = flag;
    }

    public boolean isUsePhotoFlag() {
        return mUsePhotoFlag;
    }

    public int getRotate() {
        return mRotate;
    }

    public void setRotate(int rotate) {
        this.mRotate = rotate;
    }
}
