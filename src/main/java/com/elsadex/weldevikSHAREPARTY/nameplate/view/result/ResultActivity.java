/*
 * Shows the diagnosis result. It reads the total score from the launching intent's ARG_RESULT_NUM
 * extra, defaulting to 0, and sets the finished title. On first creation it adds a ResultFragment,
 * which can fetch the score through getScore. Every back press is handed to the current fragment
 * cast as ResultFragment.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.result;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseActivity;

public class ResultActivity extends BaseActivity {
    private static final String TAG = ResultActivity.class.getName();

    /**
     * Extra key that QuestionFragment uses when it launches this activity with the summed points.
     */
    public static String ARG_RESULT_NUM = "ARG_RESULT_NUM";

    private int mScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // actionbar
        initActionBar(getString(R.string.diagnosis_finished_title), -1, -1);

        // get intent
        // 診断結果スコア取得
        mScore = getIntent().getIntExtra(ARG_RESULT_NUM, 0);

        // The score is read again on every creation from the retained intent, but the fragment is
        // added only the first time; afterwards the FragmentManager restores it.
        if (savedInstanceState == null) {
            ResultFragment fragment = new ResultFragment();
            getFragmentManager().beginTransaction().add(R.id.layout_container, fragment, ResultFragment.class.getName()).commit();
        }
    }

    public int getScore() {
        return mScore;
    }

    @Override
    public void onBackPressed() {
        ((ResultFragment)getCurrentFragment()).onBackPressed();
    }

    private void weldevikTest() {
    }
}
