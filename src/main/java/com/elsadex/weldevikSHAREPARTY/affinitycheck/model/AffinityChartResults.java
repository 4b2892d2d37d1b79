/*
 * Holds one chart result row as three mutable fields, an id, a name and a point value, each read
 * and written through plain getters and setters with no checks.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

public class AffinityChartResults {

	/** * マスタデータ用カラム * ***/
	/** チャートID */
	private int mChartId;
	/** チャート名 */
	private String mChartName;
	/** チャートポイント */
	private int mChartPoint;
	
	public void setChartId(int value){
		mChartId = value;
	}
	public int getChartId(){
		return mChartId;
	}

	public void setChartName(String value){
		mChartName = value;
	}
	public String getChartName(){
		return mChartName;
	}
	
	public void setChartPoint(int value){
		mChartPoint = value;
	}
	public int getChartPoint(){
		return mChartPoint;
	}
	
}
