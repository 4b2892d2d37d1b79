/*
 * Holds one scoring row as plain mutable int fields with unchecked getters and setters: a row id,
 * the question it belongs to, two answer numbers and the point value tied to that pair, all zero
 * until set.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

public class AffinityQuestionPoints {

	/** * マスタデータ用カラム * ***/
	/** ID */
	private int mId;
	/** 質問ID */
	private int mQuestionId;
	/** BForiAnswerNO */
	private int mBfAnswerNo;
	/** AForiAnswerNO */
	private int mAfAnswerNo;
	/** ポイント */
	private int mPoint;

	public void setId(int value){
		mId = value;
	}
	public int getId(){
		return mId;
	}

	public void setQuestionId(int value){
		mQuestionId = value;
	}
	public int getQuestionId(){
		return mQuestionId;
	}

	public void setBfAnswerNo(int value){
		mBfAnswerNo = value;
	}
	public int getBfAnswerNo(){
		return mBfAnswerNo;
	}

	public void setAfAnswerNo(int value){
		mAfAnswerNo = value;
	}
	public int getAfAnswerNo(){
		return mAfAnswerNo;
	}

	public void setPoint(int value){
		mPoint = value;
	}
	public int getPoint(){
		return mPoint;
	}
}
