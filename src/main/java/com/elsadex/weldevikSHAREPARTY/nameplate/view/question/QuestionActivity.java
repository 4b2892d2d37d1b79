/*
 * Hosts the five-question diagnosis screen. On first creation it adds a QuestionFragment into the
 * container, tagged with that class's name, and titles the action bar for question 1. The fragment
 * calls updateActionBar as the user moves between questions. Back presses go to the fragment while
 * it is the current one, so it can step back a question instead of closing the screen.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.question;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseActivity;

public class QuestionActivity extends BaseActivity {
    private static final String TAG = QuestionActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateActionBar(1);

        // The fragment is added only on first creation, because after recreation the
        // FragmentManager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            QuestionFragment fragment = new QuestionFragment();
            getFragmentManager().beginTransaction().add(R.id.layout_container, fragment, QuestionFragment.class.getName()).commit();
        }
    }

    public void updateActionBar(int questionNum) {
        String title = "";
        // Question numbers 1 to 5 map to their own title strings; any other value, such as 0 or 6,
        // falls back to the question 1 title.
        switch (questionNum) {
            case 1:
                title = getString(R.string.questions1);
                break;
            case 2:
                title = getString(R.string.questions2);
                break;
            case 3:
                title = getString(R.string.questions3);
                break;
            case 4:
                title = getString(R.string.questions4);
                break;
            case 5:
                title = getString(R.string.questions5);
                break;
            default:
                title = getString(R.string.questions1);
                break;
        }
        initActionBar(title, -1, -1);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFragment().getTag() == QuestionFragment.class.getName()) {
            ((QuestionFragment)getCurrentFragment()).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
