/*
 * Holds one question row as plain mutable fields: a row id, the chart id that groups it, the
 * question text, five answer texts in fixed slots 1 to 5, and an int flag. Every field is set and
 * read through unchecked getters and setters, so the string fields stay null and the int fields
 * stay 0 until their setters run.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

public class AffinityQuestions {

	/** * マスタデータ用カラム * ***/
	/** ID */
	private int mId;
	/** チャートID */
	private int mChartId;
	/** 質問文 */
	private String mQuestionText;
	/** 回答１文 */
	private String mAnswerNo1Text;
	/** 回答２文 */
	private String mAnswerNo2Text;
	/** 回答３文 */
	private String mAnswerNo3Text;
	/** 回答４文 */
	private String mAnswerNo4Text;
	/** 回答５文 */
	private String mAnswerNo5Text;
	/** ランダムデータ */
	private int mIsRandom;

	public void setId(int value){
		mId = value;
	}
	public int getId(){
		return mId;
	}

	public void setChartId(int value){
		mChartId = value;
	}
	public int getChartId(){
		return mChartId;
	}
	
	public void setQuestionText(String value){
		mQuestionText = value;
	}
	public String getQuestionText(){
		return mQuestionText;
	}
	
	public void setAnswerNo1Text(String value){
		mAnswerNo1Text = value;
	}
	public String getAnswerNo1Text(){
		return mAnswerNo1Text;
	}
	
	public void setAnswerNo2Text(String value){
		mAnswerNo2Text = value;
	}
	public String getAnswerNo2Text(){
		return mAnswerNo2Text;
	}
	
	public void setAnswerNo3Text(String value){
		mAnswerNo3Text = value;
	}
	public String getAnswerNo3Text(){
		return mAnswerNo3Text;
	}
	
	public void setAnswerNo4Text(String value){
		mAnswerNo4Text = value;
	}
	public String getAnswerNo4Text(){
		return mAnswerNo4Text;
	}
	
	public void setAnswerNo5Text(String value){
		mAnswerNo5Text = value;
	}
	public String getAnswerNo5Text(){
		return mAnswerNo5Text;
	}
	
	/**
	 * The flag is kept as an int rather than a boolean and any int is accepted, so callers decide
	 * which values count as set.
	 */
	public void setIsRandom(int value){
		mIsRandom = value;
	}
	public int getIsRandom(){
		return mIsRandom;
	}
}
