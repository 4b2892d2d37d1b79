package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

/**
 * Master-data row for one chart of the affinity diagnosis: its ID and display name.
 */
public class AffinityCharts {

	/** * マスタデータ用カラム * ***/
	/** チャートID */
	private int mId;
	/** チャート名 */
	private String mName;

	/**
	 * Nothing is checked here, so a null or duplicate value is stored as given.
	 */
	public void setId(int value){
		mId = value;
	}
	public int getId(){
		return mId;
	}

	public void setName(String value){
		mName = value;
	}
	public String getName(){
		return mName;
	}
}
