/*
 * Collects a name and one of twelve month buttons. On the diagnosis button it checks that both are
 * present, stores the name in preferences and starts QuestionActivity. The chosen month is tracked
 * through mSelectImgBtn and the buttons' activated state, so that at most one appears selected.
 * Keyboard handling always works the same way: touching the layout or finishing the edit moves
 * focus to mainLayout and hides the soft keyboard.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.question.QuestionActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.top.TopActivity;

public class PreviewProfileFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = TopActivity.class.getName();

    /**
     * The month button currently marked activated. It is null until the first month tap, and
     * checkProfile rejects the profile while it is null.
     */
    private ImageButton mSelectImgBtn;

    private InputMethodManager inputMethodManager;
    private EditText mEditTextName;
    private LinearLayout mainLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NameplateProfile");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_preview_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.buttonDiagnosis).setOnClickListener(this);
        view.findViewById(R.id.buttonCancel).setOnClickListener(this);
        view.findViewById(R.id.buttonSet).setOnClickListener(this);

        inputMethodManager =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        mEditTextName = (EditText) view.findViewById(R.id.editTextName);
        mEditTextName.setOnClickListener(this);
        // Moves focus away from the name field on open, so the screen starts without the keyboard
        // or a focused field.
        mainLayout.requestFocus();
        inputMethodManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Returning true consumes the touch. A tap on the layout outside its child views then
        // clears focus from the name field and hides the keyboard.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent){
                mainLayout.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //有効にするにはtrueを返す
                return true;
            }
        });

        mEditTextName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // keyEvent is null when the action comes from the soft keyboard's action button,
                // so only hardware key events pass this check.
                if (keyEvent != null) {
                    // Reacting only on ACTION_UP handles one Enter press once, not on both key
                    // down and key up.
                    if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                        mEditTextName.setCursorVisible(false);
                        mainLayout.requestFocus();
                        inputMethodManager.hideSoftInputFromWindow(
                                mEditTextName.getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });

        mEditTextName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean flag = false;

                if (keyEvent != null) {
                    Log.d(TAG, "key code: " + keyEvent.getKeyCode());
                }
                Log.d(TAG, "key id: " + actionId);

                // Only the Done action is consumed by returning true; other actions return false
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mainLayout.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(
                            mEditTextName.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    flag = true;
                }

                return flag;
            }
        });

        view.findViewById(R.id.month_1_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_2_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_3_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_4_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_5_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_6_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_7_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_8_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_9_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_10_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_11_img_btn).setOnClickListener(this);
        view.findViewById(R.id.month_12_img_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTextName:
                ((EditText)v).setCursorVisible(true);
                break;

            case R.id.buttonDiagnosis:

                if (checkProfile()) {
                    // 名前をSharedPreferencesに格納
                    PreferencesUtil.setString(mEditTextName.getText().toString(), R.string.preferences_key_temp_user_name);

                    startActivity(new Intent(getActivity(), QuestionActivity.class));
                }

                break;

            case R.id.month_1_img_btn:
            case R.id.month_2_img_btn:
            case R.id.month_3_img_btn:
            case R.id.month_4_img_btn:
            case R.id.month_5_img_btn:
            case R.id.month_6_img_btn:
            case R.id.month_7_img_btn:
            case R.id.month_8_img_btn:
            case R.id.month_9_img_btn:
            case R.id.month_10_img_btn:
            case R.id.month_11_img_btn:
            case R.id.month_12_img_btn:
                // Deactivates the previous choice before activating the tapped one. Tapping the
                // same button again leaves it activated, so at most one month stays marked.
                if (mSelectImgBtn != null) {
                    mSelectImgBtn.setActivated(false);
                }
                mSelectImgBtn = (ImageButton) v;
                mSelectImgBtn.setActivated(true);
                break;

            default:
                break;
        }
    }

    /**
     * プロフィールチェック
     *
     * @return 問題なければtrue
     */
    private boolean checkProfile() {
        // Rejects the profile when the name has no characters or no month is chosen. A name of
        // only spaces has a length above 0 and passes. The empty OK listener just closes the
        // dialog, so the user stays on this screen.
        if (mEditTextName.getText().length() == 0 || mSelectImgBtn == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(this.getString(R.string.preview_profile_error_title));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();

            return false;
        }

        return true;
    }
}
