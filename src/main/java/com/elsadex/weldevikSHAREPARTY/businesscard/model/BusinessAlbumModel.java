/*
 * Serializable holder for one saved card in an album, with an object id plus a file path and name
 * for each of the front and back images.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import java.io.Serializable;

public class BusinessAlbumModel implements Serializable {
    private static final long serialVersionUID = 56384683098765145L;

    /**
     * Unlike BusinessBaseModel, this keeps a single id with no list, and it starts as null.
     */
    private String mObjectId;
    private String mFrontImageFilepath;
    private String mFrontImageName;
    private String mBackImageFilepath;
    private String mBackImageName;

    // Objectから受け取ったID
    public void setObjectId(String id) {
        this.mObjectId = id;
    }

    public String getObjectId() {
        return mObjectId;
    }

    /**
     * The unprefixed image accessors read and write the front-image fields, while the back image
     * uses the Back-prefixed pair.
     */
    public void setImageFilepath(String filepath) {
        mFrontImageFilepath = filepath;
    }

    public String getImageFilepath() {
        return mFrontImageFilepath;
    }

    public void setImageName(String name) {
        mFrontImageName = name;
    }

    public String getImageName() {
        return mFrontImageName;
    }

    public void setBackImageFilepath(String filepath) {
        mBackImageFilepath = filepath;
    }

    public String getBackImageFilepath() {
        return mBackImageFilepath;
    }

    public void setBackImageName(String name) {
        mBackImageName = name;
    }

    public String getBackImageName() {
        return mBackImageName;
    }
}
