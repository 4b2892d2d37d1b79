/*
 * Appends timestamped text lines to a log file in a directory set at run time. Storage state is
 * read once when the class loads, so if external storage is not mounted then, every write returns
 * false. Until a directory is set, putLogToSD returns true and writes nothing.
 */
package com.Weldevik.sdk;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

class WeldevikLog {
  private static String LogPath = null;
  private static final String LogFileName = "WeldevikSDK.log";
  /**
   * Read once at class load; later changes in storage state are not seen.
   */
  private static final boolean SDEnable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

  /**
   * Null turns logging off and returns true. Otherwise it builds dir/WeldevikSDK.log, deletes any
   * old file and returns whether writing the path as the first line succeeded.
   */
  static boolean SetLogPath(String Path){
    if (Path  == null){
      LogPath  = null;
      return  true;
    }else{
      LogPath  = Path + '/' + LogFileName;
      deleteLogFile();
      return  WeldevikLog.putLogToSD(LogPath);
    }
  }

  private static void deleteLogFile(){
    if (SDEnable == false)
      return  ;

    if (LogPath == null)
      return  ;

    File    pFile  = new File(LogPath);
    if (pFile.exists()){
      pFile.delete();
    }
  }

  static boolean putLogToSD(String logText) {
    boolean bstatus  = false;

    if (SDEnable == false)
      return  false;

    if (LogPath == null){
      return  true;
    }else{
      try {
        // The file is opened in append mode on every call and closed after one line.
        FileOutputStream out  = new FileOutputStream(LogPath, true);
        BufferedWriter bWriter  = new BufferedWriter(new OutputStreamWriter(out, "UTF-8")  );

        Calendar    cal  = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; fields are not zero-padded, so 5 ms prints as
        // "5".
        bWriter.append(
          cal.get(Calendar.YEAR) + "/" +
            (cal.get(Calendar.MONTH) + 1) + "/" +
            cal.get(Calendar.DAY_OF_MONTH) + " " +
            cal.get(Calendar.HOUR_OF_DAY) + ":" +
            cal.get(Calendar.MINUTE) + ":" +
            cal.get(Calendar.SECOND) + ":" +
            cal.get(Calendar.MILLISECOND) + "\t" +
            logText + "\n");

        if (bWriter != null){
          bWriter.close();
          bWriter = null;
        }
        bstatus  = true;
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return  bstatus;
  }
}
