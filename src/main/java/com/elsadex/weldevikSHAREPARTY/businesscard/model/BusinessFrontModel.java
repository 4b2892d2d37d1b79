/*
 * Front-side card model that adds setters for the front text and image flag, a template number
 * starting at 1, and a loader for the front image. The loader looks for a file named by
 * setPushFrontImageName inside a folder, named by the business_file_name string, under the app's
 * files directory.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elsadex.weldevikSHAREPARTY.R;

import java.io.File;

public class BusinessFrontModel extends BusinessBaseModel {
    // テンプレートID
    public int mID = 1;

    public void setFrontTitle(String title) {
        mFrontTitle = title;
    }

    public String getFrontTitle() {
        return mFrontTitle;
    }

    public void setFrontNickName(String nickName) {
        mFrontNickName = nickName;
    }

    public String getFrontNickName() {
        return mFrontNickName;
    }

    public void setFrontIntroduction(String introduction) {
        mFrontIntroduction = introduction;
    }

    public String getFrontIntroduction() {
        return mFrontIntroduction;
    }

    public void setFrontSetImage(boolean isSetImage) {
        mIsFrontSetImage = isSetImage;
    }

    public boolean isFrontSetImage() {
        return mIsFrontSetImage;
    }

    public Bitmap loadBitmapFile (Activity activity) {
        // ファイルからの読み出し
        File directory = new File(activity.getFilesDir() + File.separator + activity.getString(R.string.business_file_name));
        File file = new File(directory, getPushFrontImageName());
        // A missing file returns null. An existing file that BitmapFactory cannot decode also
        // yields null, so callers must check for null either way.
        if (file.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            return bmp;
        }
        return null;
    }
}
