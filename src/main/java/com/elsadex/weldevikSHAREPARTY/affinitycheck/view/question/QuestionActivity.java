/*
 * Runs the affinity quiz screen. One activity swaps three fragments (start menu, question pages,
 * result) into a single container, and it holds the state they all read and write through its
 * public fields. Before the question pages, it loads charts, questions, point rows and result
 * texts through Util, then picks five questions from five shuffled charts. The question fragment
 * fills the answer lists for two people, and getQuestionPoint turns each pair of answers into a
 * per-chart score; getRandomQuestionPoint makes random scores for the quick check instead. Both
 * scoring methods read mCreateQuestionList, so createQuestion must run first.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityChartResults;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityCharts;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityQuestionPoints;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityQuestions;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityResults;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class QuestionActivity extends BaseActivity {
    private static String TAG = QuestionActivity.class.getName();

    /**
     * メインフラグメント
     */
    public static final int FRAGMENT_TYPE_MAIN = 0;

    /**
     * 質問
     */
    public static final int FRAGMENT_TYPE_QUESTION = 1;

    /**
     * 診断結果
     */
    public static final int FRAGMENT_TYPE_QUESTION_RESULT = 2;

    /**
     * 選択された写真
     */
    public int mSelectPhotoType;

    /**
     * Question number, from 1 to 5, that the first person is on. QuestionDetailFragment sets it to
     * 999 once that person has answered all five, which switches recording to the second person.
     */
    public int mQuestionNoToOne = 1;

    /**
     * The same counter for the second person, set to 999 after that person's fifth answer.
     */
    public int mQuestionNoToTwo = 1;

    public ArrayList<AffinityCharts> mChartList = new ArrayList<>();

    public ArrayList<AffinityQuestions> mQuestionList = new ArrayList<>();

    public ArrayList<AffinityQuestionPoints> mQuestionPointList = new ArrayList<>();

    public ArrayList<AffinityResults> mResultList = new ArrayList<>();

    /**
     * Answer numbers of the first person, one per question in the order of mCreateQuestionList;
     * getQuestionPoint reads index i as the answer to question i.
     */
    public ArrayList<Integer> mOneUserAnswerNo = new ArrayList<>();

    public ArrayList<Integer> mTwoUserAnswerNo = new ArrayList<>();

    /**
     * Per-chart scores built by getQuestionPoint or getRandomQuestionPoint; each call replaces it
     * with a new list.
     */
    public ArrayList<AffinityChartResults> mAnswerPoint = new ArrayList<>();

    /**
     * The five questions picked for this session. An empty list tells onReplaceFragment that the
     * questions still have to be loaded and picked.
     */
    public ArrayList<AffinityQuestions> mCreateQuestionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onReplaceFragment(FRAGMENT_TYPE_MAIN);
        // Defaults to 0 when the intent carries no such extra.
        mSelectPhotoType = getIntent().getIntExtra("SELECT_PHOTO_TYPE", 0);

    }

    public void onReplaceFragment(int fragment_type){
        switch (fragment_type){
            case FRAGMENT_TYPE_MAIN:
                getFragmentManager().beginTransaction().replace(R.id.layout_container,new QuestionFragment()).commit();

                initActionBar(getString(R.string.affinity_diagnosis_main_title),R.drawable.affinity_btn_common_back,-1);

                break;

            case FRAGMENT_TYPE_QUESTION:
                // Only the first entry into the question pages loads the data and picks questions;
                // later page changes reuse the same five, so moving between questions keeps them
                // stable. Going back to the start menu from question 1 empties this list, so the
                // next entry picks a fresh set.
                if(mCreateQuestionList.size() == 0){
                    setQuestionModel();
                    createQuestion();
                }

                getFragmentManager().beginTransaction().replace(R.id.layout_container,new QuestionDetailFragment()).commit();
                break;

            case FRAGMENT_TYPE_QUESTION_RESULT:
                getFragmentManager().beginTransaction().replace(R.id.layout_container,new QuestionResultFragment()).commit();
                break;
        }
    }

    /**
     * アクションバー変更
     * @param title  タイトル
     * @param leftImg 左側画像
     * @param rightImg 右側画像
     */
    public void setActionBar(String title, int leftImg, int rightImg){
        initActionBar(title,leftImg,rightImg);
    }

    /**
     * Modelをセット
     */
    public void setQuestionModel(){
        // Loads all four tables from Util. It must run before createQuestion and the scoring
        // methods, which read these lists.
        createChartModeList();
        createQuestionModelList();
        createQuestionPointModelList();
        createResultModelList();
    }

    /**
     * 質問リスト作成
     */
    public void createQuestion(){
        // Builds the pick in two steps: shuffle the ids of all charts, then take the first five
        // ids and choose one question at random from up to three questions of each. It needs at
        // least five charts and at least three questions for each of the five picked charts, or
        // the get calls throw IndexOutOfBoundsException.
        int listSize = mChartList.size();
        mCreateQuestionList = new ArrayList<>();
        ArrayList<Integer> ranList = new ArrayList<>();

        for(int i = 0;i< listSize;i++){
            int chartId = mChartList.get(i).getId();
            ranList.add(chartId);
        }
        Collections.shuffle(ranList);

        for(int i = 0;i < 5;i++){
            ArrayList<AffinityQuestions> tempList = new ArrayList<>();
            for(int j = 0;j<mQuestionList.size();j++){
                // Questions are scanned in list order, so only the first three that belong to this
                // chart can be chosen.
                if(mQuestionList.get(j).getChartId() == ranList.get(i)){
                    tempList.add(mQuestionList.get(j));
                }
                // 1つの種類（グラフ）に対して３つ質問を持つ
                if(tempList.size() == 3){
                    break;
                }
            }

            // ランダム(0-2)
            Random rand = new Random();
            // nextInt(3) gives 0, 1 or 2, an index into the three collected questions.
            int ran = rand.nextInt(3);

            AffinityQuestions model = tempList.get(ran);
            mCreateQuestionList.add(model);
        }
    }

    /**
     * 種類作成
     */
    private void createChartModeList(){
        mChartList = new ArrayList<>();
        mChartList.add(new AffinityCharts());
        mChartList = Util.getAffinityCharts(this);
    }

    /**
     * 問題集作成
     */
    private void createQuestionModelList(){
        mQuestionList = new ArrayList<>();
        mQuestionList.add(new AffinityQuestions());
        mQuestionList = Util.getAffinityQuestions(this);
    }

    /**
     * ポイント作成
     */
    private void createQuestionPointModelList(){
        mQuestionPointList = new ArrayList<>();
        mQuestionPointList = Util.getAffinityQuestionPoints(this);
    }

    /**
     * 診断結果作成
     */
    private void createResultModelList(){
        mResultList = new ArrayList<>();
        mResultList = Util.getAffinityResults(this);
    }

    /**
     * 診断別点数配列作成
     */
    public void getQuestionPoint(boolean isRamdom){
        // Scores each of the five questions by matching the sorted answer pair of the two people
        // against the point table. With isRamdom the two answers are random numbers from 1 to 5;
        // otherwise they come from the answer lists, which must hold five entries each.
        mAnswerPoint = new ArrayList<>();
        for(int i = 0;i<5;i++){
            int[] ans = new int[2];
            if(isRamdom){
                // ランダム(1-5)
                Random rand1 = new Random();
                int ranAns1 = rand1.nextInt(5) + 1;

                rand1 = new Random();
                int ranAns2 = rand1.nextInt(5) + 1;

                ans[0] = ranAns1;
                ans[1] = ranAns2;

            } else {
                ans[0] = mOneUserAnswerNo.get(i);
                ans[1] = mTwoUserAnswerNo.get(i);
            }

            // Sorting makes the pair order-free: answers 4 and 2 become [2, 4] and match the point
            // row whose before-answer is 2 and after-answer is 4, the same row as answers 2 and 4.
            Arrays.sort(ans);

            for(int j = 0;j<mQuestionPointList.size();j++){
                // Point rows are chosen by comparing their question id with the chart id of the
                // picked question, then by the two answers. The first full match adds one result
                // and ends the scan, so a question with no matching row adds no entry and
                // mAnswerPoint can hold fewer than five.
                if(mQuestionPointList.get(j).getQuestionId() == mCreateQuestionList.get(i).getChartId()){
                    if(mQuestionPointList.get(j).getBfAnswerNo() == ans[0]){
                        if(mQuestionPointList.get(j).getAfAnswerNo() == ans[1]){
                            AffinityChartResults model = new AffinityChartResults();

                            model.setChartId(mCreateQuestionList.get(i).getChartId());
                            // Stays null if no chart has this id.
                            String name = null;
                            for(int n = 0;n<mChartList.size();n++){
                                if(mChartList.get(n).getId() == mCreateQuestionList.get(i).getChartId()){
                                    name = mChartList.get(n).getName();
                                    break;
                                }
                            }
                            model.setChartName(name);
                            model.setChartPoint(mQuestionPointList.get(j).getPoint());
                            mAnswerPoint.add(model);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 簡単診断
     */
    public void getRandomQuestionPoint(){
        // Quick check: draws one overall percentage band, then gives each of the five picked
        // charts a random score from it, with no user answers involved.
        mAnswerPoint = new ArrayList<>();
        // 割合
        int percentum = 0;

        // ランダム(1-100)
        Random rand1 = new Random();
        int ranAns1 = rand1.nextInt(100) + 1;

        // Maps a roll of 1 to 100 to a band in steps of ten, with uneven widths. For example, 95
        // to 100 gives 90, 85 to 94 gives 80, 70 to 84 gives 70, and so on down to 1 to 4, which
        // gives 0.
        if(ranAns1 >= 95){
            percentum = 90;
        }else{
            if(ranAns1 >= 85 ){
                percentum = 80;
            }else{
                if(ranAns1 >= 70){
                    percentum = 70;
                }else{
                    if(ranAns1 >= 50){
                        percentum = 60;
                    }else{
                        if(ranAns1 >= 35){
                            percentum = 50;
                        }else{
                            if(ranAns1 >= 25){
                                percentum = 40;
                            }else{
                                if(ranAns1 >= 15){
                                    percentum = 30;
                                }else{
                                    if(ranAns1 >= 10){
                                        percentum = 20;
                                    }else{
                                        if(ranAns1 >= 5){
                                            percentum = 10;
                                        }else{
                                            percentum = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // ランダム(0-10 / 0-9)
        Random rand2 = new Random();
        int ranAns2 = rand2.nextInt(11);

        rand2 = new Random();
        int ranAns3 = rand2.nextInt(10);

        // Adds 0 to 10 to the top band and 0 to 9 to the others, so the final percentage ranges
        // from 0 to 100. For example, a roll of 72 gives band 70, and an extra 4 makes 74.
        if(percentum == 90){
            percentum = percentum + ranAns2;
        }else{
            percentum = percentum + ranAns3;
        }

        float[] listItems = new float[6];
        float[] listPercent = new float[6];

        for(int i = 0;i<5;i++) {
            Random rand3 = new Random();
            listItems[i] = rand3.nextFloat();
            // Each chart gets a random share of the overall percentage, scaled to 0–100: with 74
            // and a float of 0.5, 0.5 × 0.74 × 100 = 37.
            listPercent[i] = listItems[i] * (percentum / 100f);
            listPercent[i] = listPercent[i] * 100;
        }

        // （20,16,12,8,4）
        int[] point = new int[6];
        // Turns each share into 20, 16, 12, 8 or 4 points by threshold; 37 is at least 30 but
        // below 55, so it scores 12.
        for(int i = 0;i<5;i++){
            if (listPercent[i] >=100){
                point[i] = 20;
            } else{
                if(listPercent[i] >=55){
                    point[i] = 16;
                } else{
                    if(listPercent[i] >=30){
                        point[i] = 12;
                    } else{
                        if(listPercent[i] >=10){
                            point[i] = 8;
                        }else{
                            point[i] = 4;
                        }
                    }
                }
            }
        }

        for(int i = 0;i<5;i++) {
            AffinityChartResults model = new AffinityChartResults();

            // Needs createQuestion to have filled five questions first; names are looked up the
            // same way as in getQuestionPoint.
            model.setChartId(mCreateQuestionList.get(i).getChartId());
            String name = null;
            for (int n = 0; n < mChartList.size(); n++) {
                if (mChartList.get(n).getId() == mCreateQuestionList.get(i).getChartId()) {
                    name = mChartList.get(n).getName();
                    break;
                }
            }
            model.setChartName(name);
            model.setChartPoint(point[i]);
            mAnswerPoint.add(model);
        }
    }
}
