/*
 * Uploads business-card images and a "Namecard" record to the NCMB mobile backend. It also reads
 * records back, fetches a QR image, deletes files and marks records deleted, reporting results to
 * one NCMBCallback as integer codes. The upload callbacks write generated file names into the
 * shared BusinessBaseModel. onPushImageDataNCMB saves a record from those names, and
 * setObjectIdNCMB queries it back to capture its objectId. downloadQRImage embeds that objectId,
 * so it belongs after SUCCESS_CODE_UP_LOAD_COMPLETE. Pulled cards, the objectId and the QR bitmap
 * are kept in fields that callers read through getters once the matching success code arrives.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBaseModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.nifty.cloud.mb.core.DoneCallback;
import com.nifty.cloud.mb.core.FindCallback;
import com.nifty.cloud.mb.core.NCMB;
import com.nifty.cloud.mb.core.NCMBAcl;
import com.nifty.cloud.mb.core.NCMBException;
import com.nifty.cloud.mb.core.NCMBFile;
import com.nifty.cloud.mb.core.NCMBObject;
import com.nifty.cloud.mb.core.NCMBQuery;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * ニフティクラウドモバイルバックエンドユーティリティ
 */
public class NCMBUtil {

  /**
   * Passed as the type argument of the push methods; only UP_TYPE_FRONT is tested, so UP_TYPE_BACK
   * or any other value takes the back branch.
   */
  public static final int UP_TYPE_FRONT = 1000;
  public static final int UP_TYPE_BACK = 2000;
  /**
   * Success codes handed to onSuccessCallback so the listener can tell which asynchronous step
   * finished.
   */
  public static final int SUCCESS_CODE_IMAGE_UP_LOAD_FRONT = 200;
  public static final int SUCCESS_CODE_IMAGE_UP_LOAD_BACK = 201;
  public static final int SUCCESS_CODE_UP_LOAD_COMPLETE = 205;
  public static final int SUCCESS_CODE_SEARCH_DATA_COMPLETE = 206;
  public static final int SUCCESS_CODE_CREATE_QR_IMAGE_COMPLETE = 300;
  public static final int SUCCESS_CODE_DELETE_FRONT_IMAGE = 210;
  public static final int SUCCESS_CODE_DELETE_BACK_IMAGE = 211;
  /**
   * Holds the most recently constructed instance; it stays null until the first constructor call,
   * and each new construction replaces it.
   */
  private static NCMBUtil sNCMBInstance;

  /**
   * Error codes handed to onErrorCallback; 504 covers both a failed query and a query with no
   * match.
   */
  private final int ERROR_CODE_NULL_POINTER_EXCEPTION = 500;
  private final int ERROR_CODE_FILE_UP_LOAD = 502;
  private final int ERROR_CODE_DATA_UP_LOAD = 503;
  private final int ERROR_CODE_SEARCH_DATA_NOTHING = 504;
  private final int ERROR_CODE_NOT_QR_IMAGE = 505;
  private final int ERROR_CODE_DELETE_FRONT_IMAGE = 510;
  private final int ERROR_CODE_DELETE_BACK_IMAGE = 511;
  private NCMBCallback mNCMBCallback;
  private BusinessBaseModel mBusinessBaseModel;
  /**
   * Set only by setObjectIdNCMB and null until that lookup succeeds.
   */
  private String mObjectId;
  /**
   * Replaced by each successful onPullBusinessCard.
   */
  private BusinessFrontModel mFrontModel;
  /**
   * Set by downloadQRImage's result, including null when the download fails.
   */
  private Bitmap mBitmap;

  /**
   * The model is kept by reference and mutated by the upload callbacks, so the caller sees the
   * stored file names on its own object.
   */
  public NCMBUtil(BusinessBaseModel businessBaseModel, NCMBCallback callback) {

    sNCMBInstance = this;
    mNCMBCallback = callback;
    mBusinessBaseModel = businessBaseModel;
    // Both keys go through AppUtil.getDecryptionString at runtime before NCMB.initialize, which is
    // repeated on every construction.
    String applicationKey = AppUtil.getDecryptionString("cJ9JN4J08wzd/7vZbPbrUFI1mevjouZXBB5WSVyT/OwW0dp5QPUYeFhf1JQk82Xb+jxGI0GKOvTh2pOPGRgDHa+2lB6JKrbU");
    String clientKey = AppUtil.getDecryptionString("im923+uGk+iotva35wyAvGV02VzIngQyFAt2YmrWwtr3vX1s4uxRuGwHvKMHM/5T5K7X95tJY2U4icdZvNa8N6+2lB6JKrbU");
    NCMB.initialize(AppApplication.getInstance(), applicationKey, clientKey);
  }

  /**
   * Returns null if no NCMBUtil has been constructed yet.
   */
  public static synchronized NCMBUtil getInstance() {
    return sNCMBInstance;
  }

  /**
   * Bitmap画像をファイルストアにプッシュ
   * @param bitmap
   */
  public void onPushImageBitmapNCMB(final Bitmap bitmap, final int type) {
    // A null bitmap is reported as 500 and nothing is uploaded.
    if (bitmap == null) {
      mNCMBCallback.onErrorCallback(ERROR_CODE_NULL_POINTER_EXCEPTION);
      return;
    }

    // The bitmap is re-encoded as JPEG at quality 100 and given a fresh random name before upload.
    byte[] byteData = getBitmapAsByteArray(bitmap);
    final String imageName = getImageName();
    NCMBFile file = new NCMBFile(imageName, byteData, new NCMBAcl());
    // The callback runs after the save finishes. With type UP_TYPE_FRONT the name goes to
    // setPushFrontImageName and 200 is reported. With 2000 or anything else it goes to the back
    // name and 201 is reported. On failure 502 is reported and the model is left untouched.
    file.saveInBackground(new DoneCallback() {
      @Override
      public void done(NCMBException e) {
        if (e != null) {
          mNCMBCallback.onErrorCallback(ERROR_CODE_FILE_UP_LOAD);
        } else {
          if (type == UP_TYPE_FRONT) {
            mBusinessBaseModel.setPushFrontImageName(imageName);
            mNCMBCallback.onSuccessCallback(SUCCESS_CODE_IMAGE_UP_LOAD_FRONT);
          } else {
            mBusinessBaseModel.setPushBackImageName(imageName);
            mNCMBCallback.onSuccessCallback(SUCCESS_CODE_IMAGE_UP_LOAD_BACK);
          }
        }
      }
    });
  }

  /**
   * 画像データをファイルストアにプッシュ
   * @param croppedImageData
   */
  public void onPushImageByteNCMB(byte[] croppedImageData, final int type) {
    // Same flow as the bitmap variant, but the bytes are uploaded as given with no re-encoding;
    // the name still ends in ".jpg".
    if (croppedImageData == null) {
      mNCMBCallback.onErrorCallback(ERROR_CODE_NULL_POINTER_EXCEPTION);
      return;
    }
    final String imageName = getImageName();

    NCMBFile file = new NCMBFile(imageName, croppedImageData, new NCMBAcl());
    file.saveInBackground(new DoneCallback() {
      @Override
      public void done(NCMBException e) {
        if (e != null) {
          mNCMBCallback.onErrorCallback(ERROR_CODE_FILE_UP_LOAD);
        } else {
          if (type == UP_TYPE_FRONT) {
            mBusinessBaseModel.setPushFrontImageName(imageName);
            mNCMBCallback.onSuccessCallback(SUCCESS_CODE_IMAGE_UP_LOAD_FRONT);
          } else {
            mBusinessBaseModel.setPushBackImageName(imageName);
            mNCMBCallback.onSuccessCallback(SUCCESS_CODE_IMAGE_UP_LOAD_BACK);
          }
        }
      }
    });
  }

  /**
   * データストアに画像ファイル情報をプッシュ
   */
  public void onPushImageDataNCMB() {

    // Reads the names stored by the upload callbacks, so both image uploads need to have succeeded
    // before this call.
    NCMBObject object = new NCMBObject("Namecard");
    object.put("backFileName", mBusinessBaseModel.getPushBackImageName());
    object.put("frontFileName", mBusinessBaseModel.getPushFrontImageName());
    object.put("name", mBusinessBaseModel.getFrontNickName());
    object.put("albumTitleName", mBusinessBaseModel.getFrontTitle());
    // expireDate is three calendar days after now, e.g. a save at 10:00 on a Monday expires at
    // 10:00 on Thursday.
    Date date = new Date(System.currentTimeMillis());
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.add(Calendar.DATE, 3);
    object.put("expireDate", calendar.getTime());
    // Starts false; updateIsDeleted later sets it to true for the same record.
    object.put("isDeleted", false);
    object.saveInBackground(new DoneCallback() {
      @Override
      public void done(NCMBException e) {
        if (e != null) {
          mNCMBCallback.onErrorCallback(ERROR_CODE_DATA_UP_LOAD);
        } else {
          // Success here is not yet reported; 205 is sent only after the follow-up lookup also
          // succeeds.
          setObjectIdNCMB();
        }
      }
    });
  }

  /**
   * ObjectId の Setter
   */
  private void setObjectIdNCMB() {
    // Both names are random UUIDs, so the pair matches the record just saved, and the first result
    // is taken as it.
    NCMBQuery<NCMBObject> query = new NCMBQuery<>("Namecard");
    query.whereEqualTo("backFileName", mBusinessBaseModel.getPushBackImageName());
    query.whereEqualTo("frontFileName", mBusinessBaseModel.getPushFrontImageName());
    query.findInBackground(new FindCallback<NCMBObject>() {
      @Override
      public void done(List<NCMBObject> objects, NCMBException e) {
        if (e != null) { // 検索失敗
          mNCMBCallback.onErrorCallback(ERROR_CODE_SEARCH_DATA_NOTHING);
        } else { // 検索成功
          String objectId = objects.get(0).getObjectId();
          mObjectId = objectId;
          mNCMBCallback.onSuccessCallback(SUCCESS_CODE_UP_LOAD_COMPLETE);
        }
      }
    });
  }

  /**
   * Null until the save-and-lookup chain has completed.
   */
  public String getObjectId() {
    return mObjectId;
  }

  /**
   * BitmapをByte形式へ
   */
  private byte[] getBitmapAsByteArray(Bitmap bitmap) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
    return byteArrayOutputStream.toByteArray();
  }

  /**
   * ネイティブ端末の画像ファイル名を取得
   *
   * @return ユニークな画像名
   */
  private String getImageName() {
    // A random UUID plus ".jpg" gives a 40-character name, so repeated uploads do not overwrite
    // each other in the file store.
    String imageName = UUID.randomUUID().toString() + ".jpg";
    return imageName;
  }


  /**
   * QRコードbitmap画像を返す
   */
  public Bitmap getQRImage() {
    // Null before downloadQRImage completes or when it failed.
    return mBitmap;
  }

  /**
   * オブジェクトID から　名刺データ取得
   *
   * @param objectId
   */
  public void onPullBusinessCard(final String objectId) {
    // Exceptions thrown while building or starting the query are only printed, and the callback is
    // not called in that case.
    try {
      NCMBQuery<NCMBObject> query = new NCMBQuery<NCMBObject>("Namecard");
      query.whereEqualTo("objectId", objectId);
      query.findInBackground(new FindCallback<NCMBObject>() {
        @Override
        public void done(List<NCMBObject> objects, NCMBException e) {
          if (e != null) {
            // 検索失敗
            mNCMBCallback.onErrorCallback(ERROR_CODE_SEARCH_DATA_NOTHING);
          } else {
            // 検索成功
            if (objects.size() > 0) {
              // Only the title, both file names and the requested objectId are filled; the
              // nickname is left unset.
              mFrontModel = new BusinessFrontModel();
              // The record's "albumTitleName" field is copied into the title.
              mFrontModel.setFrontTitle(objects.get(0).getString("albumTitleName"));
              mFrontModel.setPushFrontImageName(objects.get(0).getString("frontFileName"));
              mFrontModel.setPushBackImageName(objects.get(0).getString("backFileName"));
              mFrontModel.setObjectId(objectId);
              mNCMBCallback.onSuccessCallback(SUCCESS_CODE_SEARCH_DATA_COMPLETE);
            } else {
              // 該当なし
              mNCMBCallback.onErrorCallback(ERROR_CODE_SEARCH_DATA_NOTHING);
            }
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 取得した名刺データのゲッター
   */
  public BusinessFrontModel getPullCardData() {
    // Null until a pull succeeds.
    return mFrontModel;
  }

  /**
   * URLからQRイメージを取得
   */
  public void downloadQRImage() {
    // The single URL string passed to execute arrives as url[0]; network work runs off the UI
    // thread and the result goes to onPostExecute.
    new AsyncTask<String, Bitmap, Bitmap>() {
      @Override
      protected Bitmap doInBackground(String... url) {
        Bitmap bitmap = null;
        try {
          URL urlObj = new URL(url[0]);
          HttpURLConnection http = (HttpURLConnection) urlObj.openConnection();
          // Reads time out after 10 seconds and connects after 20. Redirects are not followed, so
          // a 3xx response counts as failure like any non-200 code.
          http.setReadTimeout(10000);
          http.setConnectTimeout(20000);
          http.setRequestMethod("GET");
          http.setInstanceFollowRedirects(false);
          http.setRequestProperty("Accept-Language", "jp");
          http.connect();

          int responseCode = http.getResponseCode();

          if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream in = http.getInputStream();
            // decodeStream yields null for data it cannot decode, which is then reported as 505.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        // Reported on the UI thread: success only with a QR image, else the error.
        mBitmap = bitmap;
        if (bitmap == null) {
          mNCMBCallback.onErrorCallback(ERROR_CODE_NOT_QR_IMAGE);
        } else {
          mNCMBCallback.onSuccessCallback(SUCCESS_CODE_CREATE_QR_IMAGE_COMPLETE);
        }
      }
    }.execute(System.getProperty("qrchart.url", "http://chart.apis.google.com/chart") + "?chs=220x220&cht=qr&chl=" +
        "アプリはこちらから%0Ahttps://goo.gl/zG4mR8%0Aid:" + getObjectId());
  }

  /**
   * ファイル削除
   */
  public void deleteFile(String imageName, final boolean isFront) {

    // Deletes by name only. Error code E404001 is reported as the same success as a real deletion,
    // so deleting an already-missing file counts as done.
    NCMBFile file = new NCMBFile(imageName);
    file.deleteInBackground(new DoneCallback() {
      @Override
      public void done(NCMBException e) {
        if (e != null) {
          // 削除失敗
          if (e.getCode().equals("E404001")) {
            // ファイルが存在しない場合
            if (isFront) {
              mNCMBCallback.onSuccessCallback(SUCCESS_CODE_DELETE_FRONT_IMAGE);
            } else {
              mNCMBCallback.onSuccessCallback(SUCCESS_CODE_DELETE_BACK_IMAGE);
            }
          } else {
            if (isFront) {
              mNCMBCallback.onErrorCallback(ERROR_CODE_DELETE_FRONT_IMAGE);
            } else {
              mNCMBCallback.onErrorCallback(ERROR_CODE_DELETE_BACK_IMAGE);
            }
          }
        } else {
          if (isFront) {
            mNCMBCallback.onSuccessCallback(SUCCESS_CODE_DELETE_FRONT_IMAGE);
          } else {
            mNCMBCallback.onSuccessCallback(SUCCESS_CODE_DELETE_BACK_IMAGE);
          }
        }
      }
    });
  }

  /**
   * Setting the objectId makes the save update that existing record's isDeleted flag. Only failure
   * is reported (503); success sends no callback.
   */
  public void updateIsDeleted(String objectId) {
    NCMBObject object = new NCMBObject("Namecard");
    object.setObjectId(objectId);
    object.put("isDeleted", true);
    object.saveInBackground(new DoneCallback() {
      @Override
      public void done(NCMBException e) {
        if (e != null) {
          //保存失敗
          mNCMBCallback.onErrorCallback(ERROR_CODE_DATA_UP_LOAD);
        }
      }
    });
  }
}
