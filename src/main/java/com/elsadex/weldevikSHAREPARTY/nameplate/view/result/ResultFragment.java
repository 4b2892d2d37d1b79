/*
 * Shows the finished nameplate: the stored user name, a text made of a score-based prefix and a
 * weighted-random animal read from asset CSV files, a frame image and a stored face photo, then
 * renders that layout into mResultBitmap. The print button opens a password dialog, and its send
 * button hands the bitmap and the parsed password to WeldevikManager. The manager reports back
 * through mWeldevikManagerCallback. On success the bitmap is saved once, as Base64 JPEG text in
 * preferences plus a gallery entry, and a return to the top screen is offered; on failure a
 * reprint or return is offered. mIsSaved also decides where Back leads.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.result;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.MainActivity;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManager;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManagerCallback;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.AnimalInfo;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Gallery;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Nameplate;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.question.QuestionActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ResultFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = "com.elsadex.weldevikSHAREPARTY.nameplate.view.result.ResultFragment";

    /**
     * 印刷パスワードダイアログ
     */
    private WeldevikPasswordDialogFragment mDialogFragment;
    /**
     * ネームプレートディアグノスティスリザルトデータのキー文字列
     */
    private String mImgKey;
    /**
     * ネームプレート結果ビットマップ
     */
    private Bitmap mResultBitmap;

    /**
     * データ保存済みフラグ
     */
    private boolean mIsSaved = false;

    /**
     * 印刷の為の上下反転フラグ
     */
    private boolean mIsFlipped = false;

    /**
     * Created anew on each dialog send in onClickListener and null until the first send, which is
     * why cancel checks it first.
     */
    private WeldevikManager mWeldevikManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NameplateComplete");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_result, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listener設定
        view.findViewById(R.id.buttonBackToQ).setOnClickListener(this);
        view.findViewById(R.id.buttonPrint).setOnClickListener(this);
        // View初期化
        int score = ((ResultActivity) getActivity()).getScore();
        AnimalInfo animalInfo = getResultAnimal(score);
        float baseDensity = getResources().getDisplayMetrics().density;
        float scaleDensity = getResources().getDisplayMetrics().scaledDensity;
        // Ratio of the font scale to the screen density; for example density 2 and scaledDensity
        // 2.6 give 1.3, so a 26px sp-based dimension is set as 20px, the size it would have with
        // no user font scaling.
        scaleDensity = scaleDensity / baseDensity;
        // 名前
        ((TextView) view.findViewById(R.id.textViewName)).setText(PreferencesUtil.getString(R.string.preferences_key_temp_user_name, ""));
        ((TextView) view.findViewById(R.id.textViewName)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_size) / scaleDensity);
        // タイプ
        ((TextView) view.findViewById(R.id.textViewAnimal)).setText(getResultString(score, animalInfo.animalName));
        ((TextView) view.findViewById(R.id.textViewAnimal)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size) / scaleDensity);
        // 画像
        int id = getActivity().getResources().getIdentifier(animalInfo.fileName, "drawable", getActivity().getPackageName());
        // getIdentifier looks up the drawable named by the CSV's image column and returns 0 when
        // no drawable has that name.
        Bitmap bmpForeground = BitmapFactory.decodeResource(getActivity().getResources(), id);
        ((ImageView) view.findViewById(R.id.imageFrame)).setImageBitmap(bmpForeground);
        ImageView face = (ImageView) view.findViewById(R.id.imageFace);
        String tempBitmap = PreferencesUtil.getString(R.string.preferences_key_temp_bitmap, "");
        // Only a stored face photo leads to building mResultBitmap; when the preference is empty,
        // the result bitmap stays unset.
        if (!tempBitmap.equals("")) {
            byte[] byteArrayBackground = Base64.decode(tempBitmap, Base64.DEFAULT);
            // Decoded from the Base64 preference and copied into a mutable ARGB_8888 bitmap.
            Bitmap bmpBackground = BitmapFactory.decodeByteArray(byteArrayBackground, 0, byteArrayBackground.length).copy(Bitmap.Config.ARGB_8888, true);
            // The flip flag stored with the photo is kept so that printing and saving know how the
            // photo was captured.
            mIsFlipped = PreferencesUtil.getBoolean(R.string.preferences_key_temp_checked, false);
            face.setImageBitmap(bmpBackground);

            // bitmap設定
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that it runs after the layout pass, when resultParent has non-zero
                    // measured sizes to size the bitmap from.
                    setResult(view);
                }
            });
        }
    }


    /**
     * 結果bitmap作成
     */
    private void setResult(View view) {
        View result = view.findViewById(R.id.resultParent);
        // The bitmap matches resultParent's measured size in pixels.
        mResultBitmap = Bitmap.createBitmap(result.getMeasuredWidth(), result.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mResultBitmap);
        // Laying the view out at the origin makes draw() paint it from the canvas's top-left
        // corner rather than at its position inside the parent.
        result.layout(0, 0, result.getMeasuredWidth(), result.getMeasuredHeight());
        result.draw(c);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonBackToQ:
                backToQuestion();
                break;
            case R.id.buttonPrint:
                startPrint();
                break;
        }
    }

    /**
     * 結果テキスト取得
     */
    private String getResultString(int score, String animalText) {
        // The prefix comes first, so a prefix row "X" and animal name "Y" produce "XY".
        String typeText = getTypeString(score);
        return typeText + animalText;
    }

    /**
     * 接頭語取得
     */
    private String getTypeString(int score) {
        InputStream inputStream = null;

        try {
            inputStream = getResources().getAssets().open(getString(R.string.nameplate_character_prefix_csv_filename));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            // If the prefix CSV asset cannot be opened, the default prefix string is used.
            return getString(R.string.nameplate_character_prefix_default);
        }

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String[] row;
        String line;

        try {
            while ((line = bufferedReader.readLine()) != null) {
                // Columns are: index 1 prefix text, 2 minimum score, 3 maximum score; both bounds
                // are inclusive, so a row 40..60 matches scores 40, 50 and 60.
                row = line.split(",");
                int minCapacity = Integer.parseInt(row[2]);
                int maxCapacity = Integer.parseInt(row[3]);
                if (minCapacity <= score && score <= maxCapacity) {
                    // The first matching row wins, so rows later in the file with overlapping
                    // ranges are never used.
                    return row[1];
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
        }
        // Reached when no row matches or reading fails.
        return getString(R.string.nameplate_character_prefix_default);
    }

    /**
     * 結果動物取得
     */
    private AnimalInfo getResultAnimal(int score) {
        // Returned when the asset is missing or no row's range contains the score.
        AnimalInfo defaultAnimalInfo = new AnimalInfo(getString(R.string.nameplate_animal_default)
                , getString(R.string.nameplate_animal_default_image_filename)
                , 10000);

        InputStream inputStream = null;
        try {
            inputStream = getResources().getAssets().open(getString(R.string.nameplate_animal_csv_filename));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return defaultAnimalInfo;
        }

        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String[] row;
        List<AnimalInfo> datas = new ArrayList<>();
        String line;

        try {
            while ((line = bufferedReader.readLine()) != null) {
                row = line.split(",");
                // Columns are: 1 animal name, 2 image file name, 3 and 4 inclusive score bounds, 5
                // relative weight; every matching row becomes a candidate.
                int minCapacity = Integer.parseInt(row[3]);
                int maxCapacity = Integer.parseInt(row[4]);
                if (minCapacity <= score && score <= maxCapacity) {
                    datas.add(new AnimalInfo(row[1], row[2], Integer.parseInt(row[5])));
                }
            }
            // A read error stops the loop, but rows already collected are still used.
            bufferedReader.close();
        } catch (IOException e) {
        }

        if (datas.size() == 0)
            return defaultAnimalInfo;

        // Random.nextInt needs a positive bound, so the weights of the matching rows must add up
        // to more than zero.
        int probabilityMax = 0;
        for (int i = 0; i < datas.size(); i++) {
            probabilityMax += datas.get(i).probability;
        }

        // randValue lies in 1..total. With weights 30 and 70 the total is 100: values 1–30 pick
        // the first row and 31–100 the second, giving chances in proportion to the weights.
        int randValue = new Random().nextInt(probabilityMax) + 1;
        int baseValue = 0;
        AnimalInfo animalInfo = null;
        for (int i = 0; i < datas.size(); i++) {
            baseValue += datas.get(i).probability;
            if (randValue <= baseValue) {
                animalInfo = datas.get(i);
                break;
            }
        }
        // Fallback to the first candidate if the cumulative walk picked nothing.
        if (animalInfo == null)
            animalInfo = datas.get(0);

        return animalInfo;
    }

    /**
     * 印刷ダイアログ
     */
    private void startPrint() {
        // Passes this fragment to the dialog, whose buttons arrive in onClickListener below.
        mDialogFragment = WeldevikPasswordDialogFragment.newInstance(new DialogModel(
                2,
                R.layout.view_dialog_weldevik_password,
                -1, -1, -1, -1, -1), this);
        mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);
    }

    /**
     * 診断データ保存処理.
     */
    private void saveDiagnosisData() {
        // Guards against duplicate image entries and gallery entries if success is reported again;
        // once set, Back goes to the top screen.
        if (mIsSaved) return;
        mIsSaved = true;
        // 画像保存.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // A new bitmap over the full area of mResultBitmap is what gets encoded as a quality-100
        // JPEG.
        Bitmap removeMutable = Bitmap.createBitmap(mResultBitmap, 0, 0, mResultBitmap.getWidth(), mResultBitmap.getHeight(), null, true);
        removeMutable.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String base64Str = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        // The image is stored under a fresh key from AppUtil, and that key links the gallery entry
        // to the image.
        mImgKey = AppUtil.getImagFileName();
        PreferencesUtil.setString(base64Str, mImgKey);

        // nameplate共通設定に保存
        Nameplate nameplate = new Nameplate(AppUtil.getDateString(), mImgKey, mIsFlipped);
        // An empty Gallery is used when none is stored yet; the entry is appended and the whole
        // list written back.
        Gallery gallery = PreferencesUtil.getJson(R.string.preferences_key_nameplate_gallery, Gallery.class, new Gallery());
        gallery.nameplates.add(nameplate);
        PreferencesUtil.putJson(R.string.preferences_key_nameplate_gallery, gallery);
    }

    /**
     * Receives the print outcome from WeldevikManager; FinishWeldevikPrinting is also called
     * directly when the password cannot be parsed.
     */
    WeldevikManagerCallback mWeldevikManagerCallback = new WeldevikManagerCallback() {
        @Override
        public void FinishWeldevikPrinting(final boolean finishValue) {
            // Runs the dialog and alert work on the main thread whatever thread delivers the
            // result.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finishValue) {
                        // Saving comes before the dialog is dismissed and the completion alert
                        // shows, so the gallery holds the print before the user can leave.
                        saveDiagnosisData();
                        mDialogFragment.dismiss();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle(getString(R.string.print_finished));
                        alertDialogBuilder.setPositiveButton(getString(R.string.back_to_top),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        backToTop();
                                    }
                                });
                        alertDialogBuilder.create().show();
                    } else {
                        // Failure closes the password dialog and offers either a reprint or a
                        // return to the top screen.
                        mDialogFragment.dismiss();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle(getString(R.string.error_occurred));
                        alertDialogBuilder.setPositiveButton(getString(R.string.reprint),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        DialogModel dialogModel = new DialogModel(
                                                0,
                                                R.layout.view_dialog_weldevik_password,
                                                -1, -1, -1, -1, -1);
                                        // A fresh dialog instance replaces mDialogFragment, so
                                        // later dismiss calls act on the dialog that is shown.
                                        mDialogFragment = WeldevikPasswordDialogFragment.newInstance(dialogModel,
                                                ResultFragment.this);
                                        mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);
                                    }
                                });
                        alertDialogBuilder.setNegativeButton(getString(R.string.back_to_top),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same navigation as backToTop.
                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getActivity().startActivity(intent);
                                    }
                                });
                        alertDialogBuilder.create().show();
                    }
                }
            });

        }

        // No action is taken when a cancel finishes.
        @Override
        public void FinishCancelWeldevikPrinting(boolean finishValue) {

        }
    };

    /**
     * ダイアログのボタン選択
     */
    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            // The send button records an event, switches the dialog to a different model and
            // starts printing.
            case R.id.pass_send_btn:
                sendEvent("weldevik", "print", "nameplate");
                // Each send makes a new manager bound to the shared callback.
                mWeldevikManager = new WeldevikManager(getActivity(), mWeldevikManagerCallback);
                DialogModel dialogModel = new DialogModel(
                        1,
                        R.layout.view_dialog_weldevik_password,
                        -1, -1, -1, -1, -1);
                // The same dialog instance is refreshed in place; its first model value changes
                // from 2 to 1.
                mDialogFragment.refreshLayout(dialogModel);
                Bitmap printMap;
                // A set flag prints mResultBitmap as it is; otherwise the bitmap first passes
                // through AppUtil.getFlippedBitmap.
                if (mIsFlipped) {
                    printMap = mResultBitmap;
                } else {
                    printMap = AppUtil.getFlippedBitmap(mResultBitmap);
                }
                try {
                    // The dialog carries the password as the view's tag text, which is parsed to
                    // an int here.
                    mWeldevikManager.startWeldevikPrint(printMap, Integer.parseInt(view.getTag().toString()));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "print password is not a number", e);
                    // A non-numeric password takes the same path as a failed print, showing the
                    // reprint alert.
                    mWeldevikManagerCallback.FinishWeldevikPrinting(false);
                }

                break;
            case R.id.cancel_btn:
                // mWeldevikManager is only created by the send button. Cancelling before any send
                // has no print to cancel.
                if (mWeldevikManager != null) mWeldevikManager.cancelPrint();
                break;

        }
    }

    /**
     * After a save, Back goes to the top screen; before it, Back returns to the questions.
     */
    public void onBackPressed() {
        if (mIsSaved) {
            backToTop();
        } else {
            backToQuestion();
        }
    }

    /**
     * 質問画面へ戻る
     */
    private void backToQuestion() {
        Intent intent = new Intent(getActivity(), QuestionActivity.class);
        startActivity(intent);
        // Finishing the host stops the result screen from staying under the new question screen.
        getActivity().finish();
    }

    /**
     * TOPへ戻る
     */
    private void backToTop() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task, so the top
        // screen is brought forward instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }
}
