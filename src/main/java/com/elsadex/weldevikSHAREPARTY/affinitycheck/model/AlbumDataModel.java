/*
 * Holds one album photo entry: an int id, a boxed thumbnail id, a URI string, a selection flag, a
 * use flag and a rotation value. It is Serializable so an entry can be passed whole between
 * components, and its fields are plain state with no validation; both flags start false.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

import java.io.Serializable;

public class AlbumDataModel implements Serializable {

	private static final long serialVersionUID = 56384683859578L;
    /**id**/
    private int mId;
    /**サムネイルID**/
    private Long mThumbnailId;
    /**uri**/
    private String mUri;
    /**選択フラグ**/
    private boolean mSelectFlag = false;
    /**使用するしないフラグ**/
    private boolean mUsePhotoFlag = false;
    /**回転RotateFlag**/
    private int mRotate = 999;

    public AlbumDataModel() {

    }
    
    public void setId(int value){
		mId = value;
	}
    public int getId(){
		return mId;
	}

	public void setThumbnailId(Long value){
		mThumbnailId = value;
	}
	/**
	 * The id is a boxed Long, so this returns null until setThumbnailId is called, and unboxing
	 * that null into a long throws NullPointerException.
	 */
	public Long getThumbnailId(){
		return mThumbnailId;
	}
    /**
     *
     * @param value    String
     */
    public void setUri(String value) {
        mUri = value;
    }
    /**
     *
     * @return String
     */
    public String getUri() {
        return mUri;
    }

    /**
     *
     * @param value    boolean
     */
    public void setSelectFlag(boolean value) {
    	mSelectFlag = value;
    }
    /**
     *
     * @return boolean
     */
    public boolean isSelectFlag() {
        return mSelectFlag;
    }
    /**
     *
     * @param value    boolean
     */
    public void setUsePhotoFlag(boolean value) {
    	mUsePhotoFlag = value;
    }
    /**
     *
     * @return boolean
     */
    public boolean isUsePhotoFlag() {
        return mUsePhotoFlag;
    }
	/**
	 * Returns 999 until setRotate is called, a value distinct from a rotation of 0.
	 */
	public int getRotate() {
		return mRotate;
	}
	public void setRotate(int mRotate) {
		this.mRotate = mRotate;
	}
}
