/*
 * Gathers static helpers for the affinity-check screens. It sizes and builds square thumbnails
 * from content URIs, reads the chart, question, point and result tables from CSV files in the app
 * assets, and renders a 600 by 800 print frame from chart results. Thumbnails flow from
 * createTmbTask through the shared AlbumThumbnailImageCache into createTmbBitmap, which uses
 * getImageRotate and getRotate to turn the EXIF orientation into a rotation angle. The CSV loaders
 * all go through getCsvData and skip the first row. createFrame draws bars, icons, names and the
 * print date with one Paint, which small helpers switch between a white outline and a black fill.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityChartResults;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityCharts;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityQuestionPoints;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityQuestions;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.AffinityResults;
import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Util {
    /**
     * Rotation angles in degrees that getRotate returns for the EXIF orientation codes it
     * recognises.
     */
    private final static int THUMBNAIL_ROTATION_0 = 0;
    private final static int THUMBNAIL_ROTATION_90 = 90;
    private final static int THUMBNAIL_ROTATION_180 = 180;
    private final static int THUMBNAIL_ROTATION_270 = 270;
    /**
     * tmbWidthSizeを取得
     * @param context Context
     * @return width
     */
    public static int getTmbWidthSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int width;
        // From Lollipop on, the size comes from Display.getSize into a Point, and older releases
        // use getWidth. Either way the result is a quarter of the display width in pixels: 1080
        // gives 270, and integer division drops any remainder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Point size = new Point();
            disp.getSize(size);
            width = size.x;
        } else {
            width = disp.getWidth();
        }
        return width / 4;
    }

    /**
     * サムネイル画像を生成
     * @param context Context
     * @param uri Uri string
     * @param unificationSize unification size
     * @return bitmap
     */
    private static Bitmap createTmbBitmap(Context context, String uri, int unificationSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode with inJustDecodeBounds only fills outWidth and outHeight and allocates
        // no pixels. The same options, sample size 4 included, are reused for the real decode once
        // the flag is cleared below.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 4;

        ParcelFileDescriptor parcelFd = null;
        try {
            // Opens the content URI read-only. If it cannot be opened, the IOException ends the
            // method with null. The descriptor stays open for the second decode and is closed in
            // the finally block further down.
            parcelFd = context.getContentResolver().openFileDescriptor(Uri.parse(uri), "r");
            BitmapFactory.decodeFileDescriptor(parcelFd.getFileDescriptor(), null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        options.inJustDecodeBounds = false;

        final int width = options.outWidth;
        final int height = options.outHeight;

        Matrix mtx = new Matrix();

        float w = unificationSize;
        float h = unificationSize;
        // The scale sc is the larger of the two ratios, so the shorter side of the image maps to
        // unificationSize. An 800 by 600 image with unificationSize 200 gives sw 0.25 and sh
        // 0.333, so sc is 0.333.
        float sw = w / width;
        float sh = h / height;
        float sc = Math.max(sw, sh);

        int rotation = getImageRotate(context, uri);
        // The rotation goes into the matrix before the scale. createBitmap applies the whole
        // matrix to the cropped square, so the square is turned to match the EXIF orientation and
        // then shrunk.
        mtx.postRotate(rotation);

        mtx.postScale(sc, sc);

        // 中央の正方形部分を切り出して縮小・回転する
        int small = Math.min(width, height);
        Bitmap displayBitmap = null;
        try {
            // The crop is the centred square with side min(width, height). For the 800 by 600
            // example that is the 600 by 600 region starting at x 100, y 0, which the 0.333 scale
            // brings to 200 by 200. Any failure while decoding or cropping is caught and leaves
            // the result null, and the descriptor is closed either way.
            displayBitmap = Bitmap.createBitmap(BitmapFactory.decodeFileDescriptor(parcelFd.getFileDescriptor(), null, options), (width - small) / 2, (height - small) / 2, small, small, mtx, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                parcelFd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return displayBitmap;
    }

    /**
     * サムネイル画像の回転角を取得する
     * @param context Context
     * @param imagePath Image path
     * @return rotation
     */
    private static int getImageRotate(Context context, String imagePath) {
        ContentResolver cr = context.getContentResolver();
        String[] imageData = {MediaStore.Images.ImageColumns.DATA};
        Cursor c = cr.query(Uri.parse(imagePath), imageData, null, null, null);
        // Assumes the query returns a row; the DATA column holds the file path that ExifInterface
        // reads. If there is no orientation tag or no path, the rotation stays 0.
        c.moveToFirst();
        int imageRotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(c.getString(0));
            imageRotate = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // getRotate turns the EXIF orientation code into degrees. Mirrored or unrecognised codes
        // also become 0, so those images are not turned.
        int rotate = getRotate(imageRotate);
        c.close();
        return rotate;
    }

    /**
     * ビットマップイメージ読み込み
     * @param path Image path
     * @param scaleSize Scale size
     * @return bitmap
     */
    public static Bitmap bitmapLoad(String path, int scaleSize) {
        FileInputStream fis = null;
        Bitmap bmImg = null;

        try {
            // A missing file returns null before any decoding. Otherwise the result is whatever
            // decodeStream produces, which can also be null when the data is not an image.
            fis = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize shrinks each side by about that factor, which the decoder may round down to
        // a power of two. A value of 4 gives roughly a quarter of the width and height.
        options.inSampleSize = scaleSize;
        bmImg = BitmapFactory.decodeStream(fis, null, options);
        return bmImg;

    }

    /**
     * 相性診断結果用のチャート項目を取得
     * @param context Context
     * @return result
     */
    public static ArrayList<AffinityCharts> getAffinityCharts(Context context) {
        ArrayList<AffinityCharts> affinityChartsArrayList = new ArrayList<>();
        // The CSV file name comes from a string resource. Row 0 is treated as a header and
        // skipped. Every other row must hold a numeric id in column 0 and the name in column 1;
        // otherwise parseInt or the array index throws out of this method.
        ArrayList<String[]> data = getCsvData(context, context.getString(R.string.affinity_charts));
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                AffinityCharts affinityCharts = new AffinityCharts();
                affinityCharts.setId(Integer.parseInt(data.get(i)[0]));
                affinityCharts.setName(data.get(i)[1]);
                affinityChartsArrayList.add(affinityCharts);
            }
        }
        return affinityChartsArrayList;
    }

    /**
     * 相性診断結果用の設問のポイントを取得
     * @param context Context
     * @return result
     */
    public static ArrayList<AffinityQuestionPoints> getAffinityQuestionPoints(Context context) {
        ArrayList<AffinityQuestionPoints> affinityQuestionPointsArrayList = new ArrayList<>();
        ArrayList<String[]> data = getCsvData(context, context.getString(R.string.affinity_question_points));
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                AffinityQuestionPoints affinityQuestionPoints = new AffinityQuestionPoints();
                // The columns are id, question id, bfAnswerNo, afAnswerNo and point, all parsed as
                // integers. The header row is skipped here as in the other loaders.
                affinityQuestionPoints.setId(Integer.parseInt(data.get(i)[0]));
                affinityQuestionPoints.setQuestionId(Integer.parseInt(data.get(i)[1]));
                affinityQuestionPoints.setBfAnswerNo(Integer.parseInt(data.get(i)[2]));
                affinityQuestionPoints.setAfAnswerNo(Integer.parseInt(data.get(i)[3]));
                affinityQuestionPoints.setPoint(Integer.parseInt(data.get(i)[4]));
                affinityQuestionPointsArrayList.add(affinityQuestionPoints);
            }
        }
        return affinityQuestionPointsArrayList;
    }

    /**
     * 相性診断設問を取得
     * @param context Context
     * @return result
     */
    public static ArrayList<AffinityQuestions> getAffinityQuestions(Context context) {
        ArrayList<AffinityQuestions> affinityQuestionsArrayList = new ArrayList<>();
        ArrayList<String[]> data = getCsvData(context, context.getString(R.string.affinity_questions_csv_filename));
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                AffinityQuestions affinityQuestions = new AffinityQuestions();
                // Each data row needs nine columns: id, chart id, the question text, five answer
                // texts and the isRandom flag. Id, chart id and isRandom are parsed as integers.
                affinityQuestions.setId(Integer.parseInt(data.get(i)[0]));
                affinityQuestions.setChartId(Integer.parseInt(data.get(i)[1]));
                affinityQuestions.setQuestionText(data.get(i)[2]);
                affinityQuestions.setAnswerNo1Text(data.get(i)[3]);
                affinityQuestions.setAnswerNo2Text(data.get(i)[4]);
                affinityQuestions.setAnswerNo3Text(data.get(i)[5]);
                affinityQuestions.setAnswerNo4Text(data.get(i)[6]);
                affinityQuestions.setAnswerNo5Text(data.get(i)[7]);
                affinityQuestions.setIsRandom(Integer.parseInt(data.get(i)[8]));
                affinityQuestionsArrayList.add(affinityQuestions);
            }
        }
        return affinityQuestionsArrayList;
    }

    /**
     * 相性診断結果の列挙を取得
     * @param context Context
     * @return result
     */
    public static ArrayList<AffinityResults> getAffinityResults(Context context) {
        ArrayList<AffinityResults> affinityResultsArrayList = new ArrayList<>();
        ArrayList<String[]> data = getCsvData(context, context.getString(R.string.affinity_results));
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                AffinityResults affinityResults = new AffinityResults();
                // Each row gives an id, a name, and the minPoint and maxPoint bounds of the
                // result; both bounds are parsed as integers. Row 0 is skipped as a header.
                affinityResults.setId(Integer.parseInt(data.get(i)[0]));
                affinityResults.setName(data.get(i)[1]);
                affinityResults.setMinPoint(Integer.parseInt(data.get(i)[2]));
                affinityResults.setMaxPoint(Integer.parseInt(data.get(i)[3]));
                affinityResultsArrayList.add(affinityResults);
            }
        }
        return affinityResultsArrayList;
    }

    /**
     * CSVデータを取得
     * @param context Context
     * @param fileName file name
     * @return CSV data
     */
    private static ArrayList<String[]> getCsvData(Context context, String fileName) {
        ArrayList<String[]> dataList = new ArrayList<>();
        AssetManager assetManager = context.getResources().getAssets();
        try {
            // Every row, header included, is collected as a String array split by opencsv, which
            // handles quoted fields. On an IOException the rows read so far are returned, possibly
            // none, so when the asset is missing the callers get an empty list rather than an
            // exception.
            InputStream inputStream = assetManager.open(fileName);
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            CSVReader csvReader = new CSVReader(streamReader);

            String[] nextLineArray;
            while ((nextLineArray = csvReader.readNext()) != null) {
                dataList.add(nextLineArray);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * チェキ印刷用フレーム作成
     * @param context Context
     * @param affinityChartResultsArrayList　Affinity chart result array list
     * @return bitmap
     */
    public static Bitmap createFrame(Context context, ArrayList<AffinityChartResults> affinityChartResultsArrayList) {
        // The canvas is fixed at 600 by 800 pixels, and every position below is an absolute
        // coordinate within it.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //背景を透明にする
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //パラメーター合計値
        int totalPoint = 0;
        //パラメータのレベル
        int level = 0;
        //パラメータ作成
        for (int i = 0; i < affinityChartResultsArrayList.size(); i++) {
            // Only the exact values 20, 16, 12, 8 and 4 map to levels 5 down to 1 and add to
            // totalPoint. Any other chart point gives level 0 and adds nothing. Charts scoring 20,
            // 16, 12, 8 and 4 total 60.
            if (affinityChartResultsArrayList.get(i).getChartPoint() == 20) {
                level = 5;
                totalPoint += 20;
            } else if (affinityChartResultsArrayList.get(i).getChartPoint() == 16) {
                level = 4;
                totalPoint += 16;
            } else if (affinityChartResultsArrayList.get(i).getChartPoint() == 12) {
                level = 3;
                totalPoint += 12;
            } else if (affinityChartResultsArrayList.get(i).getChartPoint() == 8) {
                level = 2;
                totalPoint += 8;
            } else if (affinityChartResultsArrayList.get(i).getChartPoint() == 4) {
                level = 1;
                totalPoint += 4;
            } else {
                level = 0;
            }

            //パラメータのリソースのIDを取得
            int pictureParameterId = context.getResources().getIdentifier(context.getString(R.string.affinity_parameter_resources_id, i, level), "drawable", context.getPackageName());
            Bitmap bitmapParameter = BitmapFactory.decodeResource(context.getResources(), pictureParameterId);

            //位置の微調整
            int adjuster = 5;
            // Items are laid out left to right from x 25, each one bitmap width plus 5 pixels
            // apart. With a 105-pixel bitmap, the item at index 2 starts at 25 + 210 + 10 = 245.
            // The bar's bottom sits 80 pixels above the canvas bottom.
            int x = 25 + (bitmapParameter.getWidth() * i) + (i * adjuster);
            int y = 800 - bitmapParameter.getHeight() - 80;
            canvas.drawBitmap(bitmapParameter, x, y, paint);

            //パラメータのアイコンのリソースのIDを取得
            int resourceId = context.getResources().getIdentifier(context.getString(R.string.affinity_icon_resources_id, i, affinityChartResultsArrayList.get(i).getChartId()), "drawable", context.getPackageName());
            Bitmap bitmapIcon = BitmapFactory.decodeResource(context.getResources(), resourceId);

            x = 25 + (bitmapIcon.getWidth() * i) + (i * adjuster);
            y = 800 - bitmapIcon.getHeight();
            canvas.drawBitmap(bitmapIcon, x, y, paint);

            //アイコンの上にあたる部分にパラメータ名を描く
            String name = affinityChartResultsArrayList.get(i).getChartName();

            // Text size and bold face are set again on every pass because drawDate, at the end of
            // the previous pass, leaves the paint at size 30 with a black fill.
            paint.setTextSize(40);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            paint.setAntiAlias(true);
            // positionX serves as the vertical start of the name: it begins one text width plus
            // two thirds of the icon height above the canvas bottom. spaceBetweenCharacters is the
            // average character width plus 5 pixels, the step between stacked characters.
            float positionX = 800 - bitmapIcon.getHeight() / 1.5f - paint.measureText(name);
            float spaceBetweenCharacters = paint.measureText(name) / name.length() + 5;

            //ロケール判定をし日本の場合、文字を縦に並べる　その他の場合は横並び
            Resources system = context.getResources().getSystem();
            Configuration configuration = system.getConfiguration();
            Locale locale = configuration.locale;
            // Only an exact match with Locale.JAPAN (language ja, country JP) takes the stacked
            // layout. Any other system locale, including ja without a country, gets the rotated
            // single-line layout.
            boolean japan = locale.equals(Locale.JAPAN);
            if (japan) {
                drawJapaneseParameterStrings(name, context, paint, bitmapIcon, i, positionX, spaceBetweenCharacters, canvas);
            } else {
                drawEnglishParameterStrings(name, paint, bitmapIcon, i, positionX, spaceBetweenCharacters, canvas);
            }

            // 印刷日の表示
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat(context.getString(R.string.print_date_format), locale);
            // 日付を整形
            String strDateFormat = simpleDateFormat.format(date);

            // 印刷日表示処理
            drawDate(paint, canvas, context.getString(R.string.print_date_text, strDateFormat));
        }

        //合計値に応じたフレームを描画する
        int frame = R.drawable.affinity_frame_1;
        // The frame depends on the total: 81 and above gives frame 5, 61 to 80 frame 4, 41 to 60
        // frame 3, 21 to 40 frame 2, and 20 or less keeps frame 1. The total of 60 from the
        // earlier example selects frame 3.
        if (totalPoint >= 81) {
            frame = R.drawable.affinity_frame_5;
        } else if (totalPoint >= 61) {
            frame = R.drawable.affinity_frame_4;
        } else if (totalPoint >= 41) {
            frame = R.drawable.affinity_frame_3;
        } else if (totalPoint >= 21) {
            frame = R.drawable.affinity_frame_2;
        }
        Bitmap bitmapFrame = BitmapFactory.decodeResource(context.getResources(), frame);
        // The frame is drawn after the bars, icons, names and date, so it is painted over all of
        // them.
        canvas.drawBitmap(bitmapFrame, 0, 0, paint);

        //合計点
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        paint.setTextSize(70);
        paint.setStrokeWidth(3);

        // A total of 100 has three digits, so it starts 22 pixels further left than shorter
        // totals, on the same baseline at y 80.
        if (totalPoint == 100) {
            canvas.drawText(totalPoint + context.getString(R.string.percent), 428, 80, paint);
        } else {
            canvas.drawText(totalPoint + context.getString(R.string.percent), 450, 80, paint);
        }

        return bitmap;
    }

    private static void drawJapaneseParameterStrings(String name,
                                              Context context,
                                              Paint paint,
                                              Bitmap bitmapIcon,
                                              int i,
                                              float positionX,
                                              float spaceBetweenCharacters,
                                              Canvas canvas) {

        //パラメータ名描く
        for (int k = 0; k < name.length(); k++) {
            // Each character is placed on its own and stacked downward by spaceBetweenCharacters,
            // with one x shared by the whole item.
            String s = String.valueOf(name.charAt(k));
            boolean isRotation = isRotateChar(context, s);

            //フチを白に変更
            setWhiteWithStroke(paint);

            //回転の中心軸を指定
            float pivotX = bitmapIcon.getWidth() + (bitmapIcon.getWidth() * i) + (i * 5) + 17;
            float pivotY = positionX + (spaceBetweenCharacters * k) - 13;

            //対象の文字のみ90度回転させる
            if (isRotation) {
                // Each rotate is paired with a -90 rotate about the same pivot after drawing,
                // which returns the canvas to its previous matrix before the next draw.
                canvas.rotate(90, pivotX, pivotY);
            }

            // Each character is drawn twice: first the wide white outline, then the black fill
            // over it. Reversing the order would let the 7.5-pixel stroke cover the black glyph.
            canvas.drawText(s,
                    bitmapIcon.getWidth() + (bitmapIcon.getWidth() * i) + (i * 5),
                    positionX + (spaceBetweenCharacters * k),
                    paint);

            if (isRotation) {
                canvas.rotate(-90, pivotX, pivotY);
            }

            //ぬりつぶしを黒に変更
            setBlackWithoutStroke(paint);

            //対象の文字のみ90度回転させる
            if (isRotation) {
                canvas.rotate(90, pivotX, pivotY);
            }

            canvas.drawText(s,
                    bitmapIcon.getWidth() + (bitmapIcon.getWidth() * i) + (i * 5),
                    positionX + (spaceBetweenCharacters * k),
                    paint);

            if (isRotation) {
                canvas.rotate(-90, pivotX, pivotY);
            }
        }
    }

    private static void drawEnglishParameterStrings(String name,
                                                    Paint paint,
                                                    Bitmap bitmapIcon,
                                                    int i,
                                                    float positionX,
                                                    float spaceBetweenCharacters,
                                                    Canvas canvas) {
        //フチを白に変更
        setWhiteWithStroke(paint);

        // The whole name is turned 90 degrees about this pivot, so it runs top to bottom as one
        // line. It is drawn 10 pixels left of and 20 pixels above the point used in the stacked
        // layout, outline first and then fill.
        float pivotX = bitmapIcon.getWidth() + (bitmapIcon.getWidth() * i) + (i * 5) + 12;
        float pivotY = positionX + (spaceBetweenCharacters) - 18;

        canvas.rotate(90, pivotX, pivotY);

        canvas.drawText(name,
                bitmapIcon.getWidth() + (bitmapIcon.getWidth() * i) + (i * 5) - 10,
                positionX + (spaceBetweenCharacters) - 20,
                paint);

        canvas.rotate(-90, pivotX, pivotY);

        //ぬりつぶしを黒に変更
        setBlackWithoutStroke(paint);

        canvas.rotate(90, pivotX, pivotY);

        canvas.drawText(name,
                bitmapIcon.getWidth() + (bitmapIcon.getWidth() * i) + (i * 5) - 10,
                positionX + (spaceBetweenCharacters) - 20,
                paint);

        canvas.rotate(-90, pivotX, pivotY);
    }

    private static void drawDate(Paint paint,
                                 Canvas canvas,
                                 String dateStr) {
        // The date is drawn near the top left at 20, 40, outlined in white and then filled in
        // black. The paint is left in the black fill state at size 30.
        paint.setTextSize(30);

        setWhiteWithStroke(paint);
        canvas.drawText(dateStr, 20, 40, paint);

        setBlackWithoutStroke(paint);
        canvas.drawText(dateStr, 20, 40, paint);
    }

    private static void setWhiteWithStroke(Paint paint) {
        // With STROKE style, a 7.5-pixel white stroke draws only a thick outline around each
        // glyph, which the black fill drawn next sits inside.
        paint.setStrokeWidth(7.5f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    private static void setBlackWithoutStroke(Paint paint) {
        paint.setStrokeWidth(0);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    private static boolean isRotateChar(Context context, String s) {
        // Compares the single character against the hyphen and two bracket strings from resources.
        // Only these three are turned in the stacked Japanese layout.
        boolean isRotation = s.equals(context.getString(R.string.hyphen)) ||
                s.equals(context.getString(R.string.brackets_front)) ||
                s.equals(context.getString(R.string.brackets_rear));
        return isRotation;
    }

    public static int getRatioHeight(int width) {
        // Gives a 3:4 width-to-height size, truncated toward zero: width 300 gives 400, and width
        // 100 gives 133.
        int height = (int)(width * 4 / 3.0f);
        return height;
    }

    public static int getRatioHeight2(int height) {
        // Computes the same 4/3 multiple as getRatioHeight, so 300 gives 400.
        int width = (int)(height * 4 / 3.0f);
        return width;
    }

    public static int getRatioWidth(int height) {
        // Applies the inverse ratio: height 400 gives 300, and height 100 gives 75.
        int width = (int)(height * 3 / 4.0f);
        return width;
    }

    public static int getRatioWidth2(int width) {
        // Also multiplies by 4/3, so 90 gives 120.
        int height = (int)(width * 4 / 3.0f);
        return height;
    }

    public static int getRotate(int rotate) {
        // Maps the EXIF orientation code to degrees. ORIENTATION_NORMAL and every other value,
        // mirrored codes included, give 0.
        switch (rotate) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = THUMBNAIL_ROTATION_90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = THUMBNAIL_ROTATION_180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = THUMBNAIL_ROTATION_270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
                rotate = THUMBNAIL_ROTATION_0;
                break;
            default:
                rotate = THUMBNAIL_ROTATION_0;
                break;
        }
        return rotate;
    }

    /**
     * Loads one thumbnail off the UI thread and shows it in the ImageView, managing a progress
     * bar, a content layout and an optional error layout around it. The context and image view are
     * held through weak references so the task does not keep them reachable, while the layouts and
     * progress bar are held directly.
     */
    public static class createTmbTask extends AsyncTask<String, Void, Bitmap> {
        private int mUnificationSize;
        private String mTag;
        private WeakReference<Context> mContext;
        private WeakReference<ImageView> mImageView;
        private RelativeLayout mRelativeLayout;
        private ProgressBar mProgressBar;
        private RelativeLayout mErrorTextLayout;

        public createTmbTask(Context context,
                             ImageView imageView,
                             int unificationSize,
                             RelativeLayout relativeLayout,
                             ProgressBar progressBar,
                             RelativeLayout errorTextLayout) {
            mContext = new WeakReference<Context>(context);
            mImageView = new WeakReference<ImageView>(imageView);
            mUnificationSize = unificationSize;
            mRelativeLayout = relativeLayout;
            mProgressBar = progressBar;
            // The view's tag must be non-null here. It is saved as a string so onPostExecute can
            // tell whether the view has since been given a different tag.
            mTag = imageView.getTag().toString();
            this.mErrorTextLayout = errorTextLayout;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before loading: the progress bar shows, while the content
            // layout and any error layout are hidden.
            mProgressBar.setVisibility(View.VISIBLE);
            if(mErrorTextLayout != null) {
                mErrorTextLayout.setVisibility(View.GONE);
            }
            //読み込み中はmRelativeLayoutを非表示にする
            mRelativeLayout.setVisibility(View.GONE);
        }

        @Override
        protected Bitmap doInBackground(String... uri) {
            // The URI string is the cache key. On a miss, the thumbnail is built on the worker
            // thread and stored, and the cache's selection map is cleared.
            Bitmap tmbBitmap = AlbumThumbnailImageCache.getImage(uri[0]);
            if (tmbBitmap == null) {
                tmbBitmap = Util.createTmbBitmap(mContext.get(), uri[0], mUnificationSize);
                AlbumThumbnailImageCache.setImage(uri[0], tmbBitmap);

                //設定しているPhotoセットをクリアする
                AlbumThumbnailImageCache.removeSelectHashMap();
            }

            return tmbBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task leaves the views exactly as they are.
            if (isCancelled()) {
                //キャンセル済みの場合は何もしない
                return;
            }
            if(mErrorTextLayout != null) {
                mErrorTextLayout.setVisibility(View.GONE);
            }
            if (bitmap != null) {
                ImageView imageView = mImageView.get();
                // The bitmap is applied only if the view still exists and its current tag equals
                // the saved string. A view reused for another item in the meantime keeps its new
                // contents, and the progress bar stays as it is.
                if (imageView != null && mTag.equals(imageView.getTag())) {
                    //タグが一致する場合にのみセット
                    imageView.setImageBitmap(bitmap);
                    //mRelativeLayoutを表示する
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    //ProgressBarを隠す
                    mProgressBar.setVisibility(View.GONE);
                }
            }else {
                // A null bitmap shows the error layout and hides the progress bar only when an
                // error layout was given. Without one, the views stay as onPreExecute left them.
                if(mErrorTextLayout != null) {
                    mErrorTextLayout.setVisibility(View.VISIBLE);
                    //ProgressBarを隠す
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
