/*
 * Holds one album entry: an id, a thumbnail id, a URI string, a selection flag read by
 * CameraRollGridAdapter, a use-photo flag and a rotation value. It is Serializable with a fixed
 * serialVersionUID.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.model;

import java.io.Serializable;

/**
 * AlbumDataModel
 * 
 * アルバムデータモデルクラス
 * 
 *
 */
public class AlbumDataModel implements Serializable{
	//同じSerialVersionUIDを使い続けることでクラス構成を後方互換性を保ったままで、メンバを追加可能
    private static final long serialVersionUID = 56384683859578L;

	private int mId;
	/**
	 * Boxed Long, so it stays null until setThumbnailId is called.
	 */
	private Long mThumbnailId;
	private String mUri;
	/**
	 * Both flags start false until their setters are called.
	 */
	private boolean mSelectFlag = false;
	private boolean mUsePhotoFlag = false;
	private int mRotate = 999;	//明示的に指定されていない場合は999が入る

	public void setId(int id){
		mId = id;
	}
	public int getId(){
		return mId;
	}

	public void setThumbnailId(Long thumbnailId){
		mThumbnailId = thumbnailId;
	}
	public Long getThumbnailId(){
		return mThumbnailId;
	}

	public void setUri(String uri){
		mUri = uri;
	}
	public String getUri(){
		return mUri;
	}

	public void setSelectFlag(boolean selectFlag){
		mSelectFlag = selectFlag;
	}
	public boolean isSelectFlag(){
		return mSelectFlag;
	}

	public void setUsePhotoFlag(boolean usePhotoFlag){
		mUsePhotoFlag = usePhotoFlag;
	}
	public boolean isUsePhotoFlag(){
		return mUsePhotoFlag;
	}

	public int getRotate() {
		return mRotate;
	}

	public void setRotate(int rotate) {
		mRotate = rotate;
	}
}
