package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

/**
 * Master-data row for one diagnosis result: its ID, name and the point range it covers.
 */
public class AffinityResults {

	/** * マスタデータ用カラム * ***/
	/** ID */
	private int mId;
	/** 結果名 */
	private String mName;
	/** 最小ポイント */
	private int mMinPoint;
	/** 最大ポイント */
	private int mMaxPoint;

	public void setId(int value){
		mId = value;
	}

	public void setName(String value){
		mName = value;
	}

	/**
	 * The point range is stored as given; nothing relates the minimum to the maximum.
	 */
	public void setMinPoint(int value){
		mMinPoint = value;
	}

	public void setMaxPoint(int value){
		mMaxPoint = value;
	}
}
