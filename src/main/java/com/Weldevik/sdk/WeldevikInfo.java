package com.Weldevik.sdk;

/**
 * Instaxプリンタの情報<br>
 * <br>
 * Weldevik printer data.
 */
public class WeldevikInfo {
    /**
     * バッテリーがロー状態である。<br>
     * <br>
     * Battery status is low.
     */
    public static final int BATT_LOW = 0x01;
    /**
     * バッテリーがハーフ状態である。<br>
     * <br>
     * Battery status is half.
     */
    public static final int BATT_HALF = 0x02;
    /**
     * バッテリーがフル状態である。<br>
     * <br>
     * Battery status is full.
     */
    public static final int BATT_FULL = 0x03;
    /**
     * バッテリーがAC給電状態である。<br>
     * <br>
     * Battery status is AC charging.
     */
    public static final int BATT_AC = 0x04;
    /**
     * バッテリー状態に異常がある。<br>
     * <br>
     * Battery status has an error.
     */
    public static final int BATT_NG = 0x00;
    /**
     * バッテリー状態に異常がある。<br>
     * <br>
     * Battery status has an error.
     */
    public static final int BATT_USB_NG = 0x100;
    /**
     * バッテリーがロー状態である。<br>
     * <br>
     * Battery status is low.
     */
    public static final int BATT_USB_LOW = 0x101;
    /**
     * バッテリーがハーフ状態である。<br>
     * <br>
     * Battery status is half.
     */
    public static final int BATT_USB_HALF = 0x102;
    /**
     * バッテリーがフル状態である。<br>
     * <br>
     * Battery status is full.
     */
    public static final int BATT_USB_FULL = 0x103;
    /**
     * USB給電状態である。<br>
     * <br>
     * USB charging is working.
     */
    public static final int BATT_USB_NONE = 0x104;
    /**
     * バッテリー状態に異常がある。<br>
     * <br>
     * Battery status has an error.
     */
    public static final int BATT_OTHER_NG = 0xffff;

    /**
     * Package-private like the other fields without a javadoc, so it is not part of the public
     * printer data.
     */
    int RetryNum;

    /**
     * バッテリーの状態<br>
     * <br>
     * Battery status
     */
    public int Battery = BATT_OTHER_NG;                    //Battery status
    /**
     * 残フィルム枚数<br>
     * <br>
     * The number of remaining film sheets.
     */
    public int FilmNum = 0;                      //Number of Film  0:Film Empty
    /**
     * 最大フィルム枚数<br>
     * <br>
     * Max number of film sheets.
     */
    int FilmMax = 0;                      //Max Number of Film
    /**
     * 累計印刷枚数<br>
     * <br>
     * The number of printed.
     */
    public int PrintCount = 0;                    //Print Count
    /**
     * Instaxファームウェアのバージョン情報<br>
     * <br>
     * The version of Weldevik firmware.
     */
    public int FwVer = 0;                        //Firmware Version
    /**
     * FPGAのバージョン情報<br>
     * <br>
     * The version of FPGA.
     */
    public int FpgaVer = 0;                      //FPGA Version
    /**
     * Bootファームウェアのバージョン情報<br>
     * <br>
     * The version of boot firmware.
     */
    public int BootVer = 0;                      //Boot firmware Version
    /**
     * パスワード有効無効状態<br>
     * <br>
     * Enable or disable of password.
     */
    public boolean PasswordEnable = false;       //Password enable/disable status true:Enable false:Disable
    /**
     * プリントタイム<br>
     * <br>
     * Print time
     */
    int PrintTime = 10;                     //Print time
    /**
     * ターゲット名称<br>
     * <br>
     * The name of target printer
     */
    public String TargetName = "";                  //Target Name
    /**
     * Instaxプリンタの印刷サイズ（幅、Featureコマンドで使用）<br>
     * <br>
     * The width of Weldevik printer's print size. (This data is used for feature print command.)
     */
    int ImageWidth = 0;                    //Image width
    /**
     * Instaxプリンタの印刷サイズ（高さ、Featureコマンドで使用）<br>
     * <br>
     * The height of Weldevik printer's print size. (This data is used for feature print command.)
     */
    int ImageHeight = 0;                   //Image heigh
    /**
     * Auto Power Off 時間 (Match ready時)<br>
     * <br>
     *   Auto Power Off Time (When printer is in match ready state.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    public int AutoPowerOffTime1 = 0;            //Auto Power Off Time Mode = 1(Inistax match ready)
    /**
     * Auto Power Off 時間 (Link有り、待機時)<br>
     * <br>
     *   Auto Power Off Time (When printer is in idle state and has link.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    public int AutoPowerOffTime2 = 0;            //Auto Power Off Time Mode = 2(Inistax Link)
    /**
     * Auto Power Off 時間 (Link無し、待機時)<br>
     * <br>
     *   Auto Power Off Time (When printer is in idle state and has no link.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    public int AutoPowerOffTime3 = 0;            //Auto Power Off Time Mode = 3(Inistax non Link)
    /**
     * Auto Power Off 時間 (ビジー時、Link無し)<br>
     * <br>
     *   Auto Power Off Time (When printer had an error.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    public int AutoPowerOffTime4 = 0;            //Auto Power Off Time Mode = 4(Busy status)
    /**
     * フィルムランク枚数<br>
     * <br>
     * The number of film rank.
     */
    int RankNum = 0;                      //The number of film rank
    /**
     * 内部温度プリント時補正しきい値<br>
     * <br>
     * Check this information for adjust threshold of temperature.
     */
    int TempThreshNum = 0;                  //For adjustment threshold of temperature when the system is running.
    /**
     * 伝送データの最大サイズ<br>
     * <br>
     * Max size of jpeg data.
     */
                                            //This parameter has data about MAX size of jpeg data.
    int TransSize = 0;                    //The size of compressed images.
    /**
     * 伝送データフォーマット情報exifdata：01<br>
     * jpegdata: 02<br>
     * 少なくともexifdateはサポートする<br>
     * <br>
     * Format of transported image data. (exifdata:01, jpegdata:02) Support exifdata at minimum.
     */
    int picType = 0;                      //exifdata:01    jpegdata:02      At least support exifdata.
    /**
     * 圧縮画像データのホスト送信時のサイズ<br>
     * <br>
     * he size of compressed images which is sent by host.
     */
    long JpegSize = 0;                    //The size of compressed images when the host send data.
    /**
     * Whether the printer is CP type.
     */
    int WeldevikType = 0;                    //Whether the printer is CP type.
    /**
     * Auto Power Off 時間 (Match ready時)<br>
     * <br>
     *   Auto Power Off Time (When printer is in match ready state.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int ProvisionalAutoPowerOffTime1 = 0;
    /**
     * Auto Power Off 時間 (Link有り、待機時)<br>
     * <br>
     *   Auto Power Off Time (When printer is in idle state and has link.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int ProvisionalAutoPowerOffTime2 = 0;
    /**
     * Auto Power Off 時間 (Link無し、待機時)<br>
     * <br>
     *   Auto Power Off Time (When printer is in idle state and has no link.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int ProvisionalAutoPowerOffTime3 = 0;
    /**
     * Auto Power Off 時間 (ビジー時、Link無し)<br>
     * <br>
     *   Auto Power Off Time (When printer had an error.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int ProvisionalAutoPowerOffTime4 = 0;
    /**
     * Auto Power Off 時間 (Match ready時) 設定値<br>
     * <br>
     *   Auto Power Off Time (When printer is in match ready state.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int SetupAutoPowerOffTime1 = 0;         //設定値
    /**
     * Auto Power Off 時間 (Link有り、待機時) 設定値<br>
     * <br>
     *   Auto Power Off Time (When printer is in idle state and has link.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int SetupAutoPowerOffTime2 = 0;         //設定値
    /**
     * Auto Power Off 時間 (Link無し、待機時) 設定値<br>
     * <br>
     *   Auto Power Off Time (When printer is in idle state and has no link.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int SetupAutoPowerOffTime3 = 0;         //設定値
    /**
     * Auto Power Off 時間 (ビジー時、Link無し) 設定値<br>
     * <br>
     *   Auto Power Off Time (When printer had an error.)
     * (0:none 1:5min 2:10min 3:30min 4:60min)<br>
     * (0:なし 1:5分 2:10分 3:30分 4:60分)
     */
    int SetupAutoPowerOffTime4 = 0;         //設定値
    /**
     * フィルム書き換え回数<br>
     * <br>
     * The number of rewriting film.
     */
    int RewriteNum = 0;
    /**
     * 印刷不可状態学習
     * 0：印刷可能状態
     * bit0：ロールノブがない
     * 営みの入れ忘れ状態学習に使用
     * <br>
     * Print prohibited state study
     * 0: printable state
     * bit0: There is no roll knob
     * Used for learning after forgetting to put in the royalty knob
     */
    int NotWrite = 0;
    /**
     * クイックプリント時使用用<br>
     * <br>
     * This data will be used for quick print.
     */
    int ProgramNo = 0;

    /**
     * RewriteNum and ProgramNo are already 0 from their initializers, so after construction every
     * field holds its declared default.
     */
    public WeldevikInfo(){
        RewriteNum = 0;
        ProgramNo = 0;
    }

}
