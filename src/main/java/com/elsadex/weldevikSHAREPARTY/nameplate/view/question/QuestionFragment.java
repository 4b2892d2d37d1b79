/*
 * Runs a five-question diagnosis. When the view is created, it reads a CSV asset, groups the rows
 * by question number and keeps one randomly chosen row per group. It then shows the questions one
 * at a time on five answer buttons. Each answer stores its point in the current question's slot;
 * going back only decrements the counter and redraws, so answering again overwrites that slot.
 * After the fifth answer the points are summed and passed to ResultActivity, and the host activity
 * finishes. setQuestionAndAnswers is the single redraw path, and it casts the host to
 * QuestionActivity.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.AnswerPoint;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.QuestionData;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.result.ResultActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class QuestionFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = QuestionFragment.class.getName();

    /**
     * Sets both the size of mPoints and the question number after which results are launched.
     */
    private static int QUESTION_COUNT = 5;

    private TextView mNumText;
    private TextView mQuestionText;
    private ImageButton mBottomButton;

    /**
     * Current question number, counting from 1; setQuestionAndAnswers reads mQuestionList at this
     * value minus one.
     */
    private int mCurrentQuestionNum;
    /**
     * One point per question slot, written by onAnswer and summed only once the last question is
     * answered.
     */
    private int[] mPoints;
    private int mMaxAnsTxtWidth;
    /**
     * Set when results are launched, so a repeated tap on the last question does not start
     * ResultActivity twice.
     */
    private boolean mIsFinish = false;

    /**
     * One QuestionData per group of rows, in the order the groups appear in the CSV.
     */
    private List<QuestionData> mQuestionList = new ArrayList<>();
    private List<Button> mAnswerButtonList = new ArrayList<>();
    private QuestionData mCurrentQuestionData;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NameplateDignosis");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_question, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every time the view is created, progress restarts at question 1 with all points at zero.
        mCurrentQuestionNum = 1;
        mPoints = new int[QUESTION_COUNT];
        for (int i = 0; i < QUESTION_COUNT; i++) {
            mPoints[i] = 0;
        }

        mNumText = (TextView) view.findViewById(R.id.textViewNum);
        mQuestionText = (TextView) view.findViewById(R.id.textViewQuestion);
        mBottomButton = (ImageButton) view.findViewById(R.id.btn_back);
        // Hidden on the first question, since there is nothing to go back to; updateProgress keeps
        // it in step after that.
        mBottomButton.setVisibility(View.INVISIBLE);

        mAnswerButtonList.add((Button) view.findViewById(R.id.btn_ans1));
        mAnswerButtonList.add((Button) view.findViewById(R.id.btn_ans2));
        mAnswerButtonList.add((Button) view.findViewById(R.id.btn_ans3));
        mAnswerButtonList.add((Button) view.findViewById(R.id.btn_ans4));
        mAnswerButtonList.add((Button) view.findViewById(R.id.btn_ans5));
        view.findViewById(R.id.btn_ans1).setOnClickListener(this);
        view.findViewById(R.id.btn_ans2).setOnClickListener(this);
        view.findViewById(R.id.btn_ans3).setOnClickListener(this);
        view.findViewById(R.id.btn_ans4).setOnClickListener(this);
        view.findViewById(R.id.btn_ans5).setOnClickListener(this);

        view.findViewById(R.id.btn_back).setOnClickListener(this);

        // CSV読み込み
        InputStream is;
        // If the asset cannot be opened, the method returns before posting the first draw, so no
        // question is shown.
        try {
            is = getResources().getAssets().open(getString(R.string.nameplate_questions_csv_filename));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return;
        }

        InputStreamReader input_stream_reader = new InputStreamReader(is);
        BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
        {
            String line;
            int nowNum = 0;
            List<QuestionData> tempList = new ArrayList<>();
            try {
                while (true) {
                    if ((line = buffered_reader.readLine()) == null) {
                        buffered_reader.close();
                        break;
                    }
                    // Columns as read here: 1 is the question number, 2 the question text, then
                    // answer text and point pairs at 3/4, 5/6, 7/8, 9/10 and 11/12, and 13 is an
                    // extra point value that defaults to 0. Column 0 is never read, and because
                    // the split is on plain commas, no field can contain a comma.
                    String tokens[] = line.split(",");

                    // 数値でない・存在しない解答は読み飛ばす
                    List<AnswerPoint> answerPointList = new ArrayList<>();
                    // A pair is kept only if its point parses; a missing column or a non-numeric
                    // point skips it, and later answers move up. For example, if pair 2 is blank,
                    // pair 3 becomes the second button.
                    try {
                        int point = Integer.parseInt(tokens[4]);
                        answerPointList.add(new AnswerPoint(tokens[3], point));
                    } catch (Exception e) {}
                    try {
                        int point = Integer.parseInt(tokens[6]);
                        answerPointList.add(new AnswerPoint(tokens[5], point));
                    } catch (Exception e) {}
                    try {
                        int point = Integer.parseInt(tokens[8]);
                        answerPointList.add(new AnswerPoint(tokens[7], point));
                    } catch (Exception e) {}
                    try {
                        int point = Integer.parseInt(tokens[10]);
                        answerPointList.add(new AnswerPoint(tokens[9], point));
                    } catch (Exception e) {}
                    try {
                        int point = Integer.parseInt(tokens[12]);
                        answerPointList.add(new AnswerPoint(tokens[11], point));
                    } catch (Exception e) {}
                    int pt = 0;
                    try {
                        pt = Integer.parseInt(tokens[13]);
                    } catch (Exception e) {}
                    QuestionData questionData = new QuestionData(tokens[2], answerPointList, pt);
                    // Column 1 must parse as an integer in every row; a NumberFormatException here
                    // is not caught by the IOException handler below.
                    int num = Integer.parseInt(tokens[1]);
                    // 問題番号ごとに候補からランダムに1問選ぶ
                    if (nowNum != num) {
                        // nowNum is 0 only before any row has been read, so the first row just
                        // opens a group.
                        if (nowNum != 0) {
                            Collections.shuffle(tempList);
                            mQuestionList.add(tempList.get(0));
                            tempList = new ArrayList<>();
                            tempList.clear();
                        }
                        nowNum = num;
                    }
                    tempList.add(questionData);
                }
            } catch (IOException ex) {
                // 読み込みエラー時はそれまでに読んだ問題を使う
            }
            // The last group is never followed by a number change, so it is flushed here; this
            // also runs after an IOException, keeping the groups read so far.
            if (tempList.size() != 0) {
                Collections.shuffle(tempList);
                mQuestionList.add(tempList.get(0));
                tempList.clear();
            }
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setQuestionAndAnswers();
            }
        };
        // Posted to the view's message queue, so the first question is drawn after onViewCreated
        // returns rather than inside it.
        view.post(runnable);
    }

    /**
     * 戻るボタンと問題数の表示を更新
     */
    private void updateProgress() {
        // The back button is visible only from question 2 onward; onBackPressed uses this
        // visibility to choose between stepping back and finishing.
        if (mCurrentQuestionNum <= 1) {
            mBottomButton.setVisibility(View.INVISIBLE);
        } else {
            mBottomButton.setVisibility(View.VISIBLE);
        }
        // The denominator is a fixed literal and is not derived from QUESTION_COUNT.
        mNumText.setText(String.format(Locale.US, "%d/5", mCurrentQuestionNum));
    }

    /**
     * 問題と解答のセット
     */
    private void setQuestionAndAnswers() {
        // mQuestionList needs more entries than questionIndex, so the CSV must supply five
        // distinct question groups for the quiz to reach its end.
        int questionIndex = mCurrentQuestionNum - 1;
        // 問題のセット
        mCurrentQuestionData = mQuestionList.get(questionIndex);
        mQuestionText.setText(mCurrentQuestionData.question);
        // 解答のセット
        List<AnswerPoint> answerPointList = mCurrentQuestionData.answerPointList;
        for (int i = 0; i < mAnswerButtonList.size(); i++) {
            // Visibility is set on each button's parent, so the button's container hides with it.
            // With three answers, the parents of buttons 4 and 5 go INVISIBLE and still keep their
            // layout space.
            TextView tv = mAnswerButtonList.get(i);
            View v = (View)tv.getParent();
            if (answerPointList.size() > i) {
                v.setVisibility(View.VISIBLE);
                tv.setText(answerPointList.get(i).answer);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }

        ((QuestionActivity)getActivity()).updateActionBar(mCurrentQuestionNum);

        updateProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ans1:
                onAnswer(0);
                break;
            case R.id.btn_ans2:
                onAnswer(1);
                break;
            case R.id.btn_ans3:
                onAnswer(2);
                break;
            case R.id.btn_ans4:
                onAnswer(3);
                break;
            case R.id.btn_ans5:
                onAnswer(4);
                break;
            case R.id.btn_back:
                // Reachable only while the back button is visible, that is from question 2 on, so
                // the number never drops below 1 here.
                mCurrentQuestionNum--;
                setQuestionAndAnswers();
                break;
        }
    }

    /**
     * 回答処理
     */
    private void onAnswer(int answerIndex) {
        // answerIndex follows button order, which matches the order in answerPointList; a button
        // beyond the list sits in an invisible parent and receives no clicks.
        mPoints[mCurrentQuestionNum - 1] = mCurrentQuestionData.answerPointList.get(answerIndex).point;
        if (mCurrentQuestionNum >= QUESTION_COUNT) {
            int pt = 0;
            for (int i = 0; i < QUESTION_COUNT; i++) {
                pt += mPoints[i];
            }
            // The total is computed first, but a second tap after launch returns here without
            // starting another result screen.
            if (mIsFinish) {
                return;
            }
            mIsFinish = true;
            Intent intent = new Intent(getActivity(), ResultActivity.class);
            intent.putExtra(ResultActivity.ARG_RESULT_NUM, pt);
            startActivity(intent);
            // Finishing the quiz activity means Back from the results does not return to the
            // questions.
            getActivity().finish();
        } else {
            mCurrentQuestionNum++;
            setQuestionAndAnswers();
        }
    }

    /**
     * Called by QuestionActivity on Back. The button's visibility stands for "past the first
     * question": if true, it steps back one question; otherwise it closes the quiz.
     */
    public void onBackPressed() {
        if (mBottomButton.getVisibility() == View.VISIBLE) {
            mCurrentQuestionNum--;
            setQuestionAndAnswers();
        } else {
            getActivity().finish();
        }
    }
}
