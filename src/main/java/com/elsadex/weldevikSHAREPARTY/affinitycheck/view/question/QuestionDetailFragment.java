/*
 * Shows one question page of the two-person quiz and records the tapped answer in the activity.
 * The activity's counters mQuestionNoToOne and mQuestionNoToTwo decide which person and question a
 * page is for: while the first counter runs 1 to 5 the first person answers, and once it holds 999
 * the second counter runs 1 to 5 for the second person. Each answer or back press changes a
 * counter, adds or removes an answer, and asks the activity for a new question page or the result
 * page. Every page is therefore a fresh fragment that reads the counters once in onCreateView.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityQuestions;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentQuestionDetailBinding;

import java.util.ArrayList;
import java.util.Locale;

public class QuestionDetailFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = QuestionDetailFragment.class.getName();

    private AffinityFragmentQuestionDetailBinding mBinding;

    /**
     * Copies of the activity's counters, taken when the view is made; the click handlers decide by
     * these, not by the live activity values.
     */
    private int mOne;

    private int mTwo;

    /**
     * Together with SELECTION_4_CHART_ID, marks the one question that shows four answers: the
     * fifth button is hidden only for question id 8 of chart 3.
     */
    private final int SELECTION_4_ID = 8;

    private final int SELECTION_4_CHART_ID = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_question_detail, container, false);

        mBinding.ansQuestionNo1.setOnClickListener(this);
        mBinding.ansQuestionNo2.setOnClickListener(this);
        mBinding.ansQuestionNo3.setOnClickListener(this);
        mBinding.ansQuestionNo4.setOnClickListener(this);
        mBinding.ansQuestionNo5.setOnClickListener(this);
        mBinding.backImgBtn.setOnClickListener(this);

        mOne = ((QuestionActivity)getActivity()).mQuestionNoToOne;
        mTwo = ((QuestionActivity)getActivity()).mQuestionNoToTwo;
        ArrayList<AffinityQuestions> list = ((QuestionActivity)getActivity()).mCreateQuestionList;

        int index;
        String title;

        // Counters are 1-based, so the list index is the current number minus one.
        if(((QuestionActivity)getActivity()).mQuestionNoToOne == 999){
            title = getString(R.string.affinity_diagnosis_questions_title_second_person);
            index = mTwo-1;
        }else{
            title = getString(R.string.affinity_diagnosis_questions_title_first_person);
            index = mOne-1;
        }

        // Question 1 of either person hides the in-page back button and shows the action bar back
        // image. The other pages keep the in-page back button and pass -1 for the left image.
        if(mOne == 999 && mTwo ==1){
            mBinding.backImgBtn.setVisibility(View.GONE);
            ((QuestionActivity)getActivity()).setActionBar(
                    title + mTwo,
                    R.drawable.affinity_btn_common_back,
                    -1
            );
            mBinding.questionNo.setText(getString(R.string.affinity_now_question, String.format(Locale.US, "%d", mTwo)));
            setQuestion(list,index);
        } else{
            if(mOne == 999 && mTwo <= 5){
                ((QuestionActivity)getActivity()).setActionBar(
                        title + mTwo,
                        -1,
                        -1
                );

                mBinding.questionNo.setText(getString(R.string.affinity_now_question, String.format(Locale.US, "%d", mTwo)));
                setQuestion(list,index);
            }else{
                if(mOne == 1 && mTwo == 1){
                    mBinding.backImgBtn.setVisibility(View.GONE);
                    ((QuestionActivity)getActivity()).setActionBar(
                            title + mOne,
                            R.drawable.affinity_btn_common_back,
                            -1
                    );
                    mBinding.questionNo.setText(getString(R.string.affinity_now_question, mOne));
                    setQuestion(list,index);
                }else{
                    if(mOne <= 5 && mTwo ==1){
                        ((QuestionActivity)getActivity()).setActionBar(
                                title + mOne,
                                -1,
                                -1
                        );
                        mBinding.questionNo.setText(getString(R.string.affinity_now_question, mOne));
                        setQuestion(list,index);
                    }
                }
            }
        }

        return mBinding.getRoot();
    }

    /**
     * 質問をセットする
     * @param list 質問リスト
     * @param index 質問の選定
     */
    private void setQuestion(ArrayList<AffinityQuestions> list,int index){

        // Needs index to be 0 to 4, within the five picked questions.
        mBinding.questionTitle.setText(list.get(index).getQuestionText());

        mBinding.ansQuestionNo1.setText(list.get(index).getAnswerNo1Text());
        mBinding.ansQuestionNo2.setText(list.get(index).getAnswerNo2Text());
        mBinding.ansQuestionNo3.setText(list.get(index).getAnswerNo3Text());
        mBinding.ansQuestionNo4.setText(list.get(index).getAnswerNo4Text());

        if( list.get(index).getId() == SELECTION_4_ID &&
                list.get(index).getChartId() == SELECTION_4_CHART_ID) {
            mBinding.layoutBtn5.setVisibility(View.GONE);
       }else{
            mBinding.layoutBtn5.setVisibility(View.VISIBLE);
            mBinding.ansQuestionNo5.setText(list.get(index).getAnswerNo5Text());
       }
    }

    /**
     * ユーザの選択を記録
     * @param no 答え番号
     */
    private void setSelectAnswer(int no){
        // mOne is the value read when this page was made, so an answer given on a second-person
        // page goes to the second list.
        if(mOne == 999){
            ((QuestionActivity)getActivity()).mTwoUserAnswerNo.add(no);
        }else{
            ((QuestionActivity)getActivity()).mOneUserAnswerNo.add(no);
        }
    }

    @Override
    public void onLeftButtonClick() {
        // The action bar back image is only shown on question 1. On the second person's first page
        // it leads to the result page. On the first person's first page it empties the picked
        // questions and resets the counter, so the next quiz picks new ones and starts at question
        // 1.
        if( mOne == 999 && mTwo == 1){
            ((QuestionActivity)getActivity()).mQuestionNoToOne = 999;
            ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION_RESULT);
        }else{
            if( mOne == 1 && mTwo == 1){
                ((QuestionActivity)getActivity()).mCreateQuestionList = new ArrayList<>();
                ((QuestionActivity)getActivity()).mQuestionNoToOne = 1;
                ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_MAIN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ans_question_no1:
            case R.id.ans_question_no2:
            case R.id.ans_question_no3:
            case R.id.ans_question_no4:
            case R.id.ans_question_no5:
                // The button's tag holds its answer number, which is stored before the counter
                // moves.
                setSelectAnswer(Integer.valueOf(v.getTag().toString()));
                // After a person's fifth answer, that person's counter becomes 999 and the result
                // page opens; before that, the counter moves up by one and a new question page is
                // built. For example, the first person on question 5 sets mQuestionNoToOne to 999
                // and goes to the result page.
                if( mOne == 999 && mTwo == 5){
                    ((QuestionActivity)getActivity()).mQuestionNoToTwo = 999;
                    ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION_RESULT);
                }else{
                    if( mOne == 999 && mTwo < 5){
                        ((QuestionActivity)getActivity()).mQuestionNoToTwo++;
                        ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION);
                    }else{
                        if( mOne == 5 && mTwo ==1){
                            ((QuestionActivity)getActivity()).mQuestionNoToOne = 999;
                            ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION_RESULT);
                        }else{
                            if( mOne < 5 && mTwo ==1){
                                ((QuestionActivity)getActivity()).mQuestionNoToOne++;
                                ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION);
                            }
                        }
                    }
                }
                break;

            case R.id.back_img_btn:
                // Going back removes the answer to the question being returned to. On question 3
                // with two answers stored, the counter drops to 2 and index 1 (the answer to
                // question 2) is removed, so that question is answered again.
                if(mOne == 999){
                    ((QuestionActivity)getActivity()).mQuestionNoToTwo--;
                    ((QuestionActivity)getActivity()).mTwoUserAnswerNo.remove(((QuestionActivity)getActivity()).mQuestionNoToTwo-1);
                    ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION);
                }else{
                    if(mOne <=5){
                        ((QuestionActivity)getActivity()).mQuestionNoToOne--;
                        ((QuestionActivity)getActivity()).mOneUserAnswerNo.remove(((QuestionActivity)getActivity()).mQuestionNoToOne-1);

                        ((QuestionActivity)getActivity()).onReplaceFragment(QuestionActivity.FRAGMENT_TYPE_QUESTION);
                    }
                }
                break;

        }
    }
}
