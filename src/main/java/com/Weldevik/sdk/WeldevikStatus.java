package com.Weldevik.sdk;

/**
 * プリント命令に対する実行結果とInstaxリンクの状態<br>
 * <br>
 * This class holds information about print instruction result and current state of Weldevik links.
 */
public class WeldevikStatus {
    /**
     * プリント命令の実行結果<br>
     * <br>
     * Result of print instructions.
     */
    public ErrCode ErrCode_2 = ErrCode.RET_OK;

    /**
     * Instaxリンクの状態<br>
     * <br>
     * Weldevik link status.
     */
    public WeldevikState WeldevikState_2 = WeldevikState.ST_IDLE;

    /**
     * Package-private, so only SDK code sets the result that callbacks later receive.
     */
    void setWeldevikStatus(WeldevikState instaxstate, ErrCode errcode){
        this.WeldevikState_2  = instaxstate;
        this.ErrCode_2      = errcode;
    }

    /**
     * Instaxリンクの状態<br>
     * <br>
     * Weldevik link status.
     */
    public enum WeldevikState{
        /**
         * リンクしていない状態<br>
         * <br>
         * No link.
         */
        ST_IDLE("ST_IDLE"),
        /**
         * PDFデータプリント中<br>
         * <br>
         * PDF data printing.
         */
        ST_PRINT("ST_PRINT"),
        /**
         * Barebon画像を送信中<br>
         * <br>
         * Transferring barebone image.
         */
        ST_BUSY("ST_BUSY"),
        /**
         * ファームウェアを更新中<br>
         * <br>
         * Updating firmware.
         */
        ST_UPDATE("ST_UPDATE");

        private String name;

        /**
         * Each constant carries its own name as a string, and toString returns that string, so log
         * text and enum names always match.
         */
        private WeldevikState(String name){
            this.name = name;
        }

        public String toString(){
            return name;
        }
    }

    /**
     * プリント命令の実行結果<br>
     * <br>
     * Result of print instructions.
     */
    public enum ErrCode{
        /**
         * 成功<br>
         * プリントの実行をリクエストしたときのみ有効な返り値<br>
         * <br>
         * Successful.
         */
        RET_OK("RET_OK"),
        /**
         * 後に成功/失敗が通達される 本メッセージが通達された際に次のプリント命令はリクエストすることができない<br>
         * プリントの実行をリクエストしたときのみ有効な返り値<br>
         * <br>
         * A message will be visible later.
         */
        RET_HOLD("RET_HOLD"),
        /**
         * SDKが初期化されていない<br>
         * <br>
         * SDK has not initialized.
         */
        E_NOT_INITIALIZE("E_NOT_INITIALIZE"),
        /**
         * 対象製品が見つからない<br>
         * WeldevikTargetが設定されていない<br>
         * <br>
         * SDK has not found Weldevik target or WeldevikTarget has not set.
         */
        E_NOT_FOUND("E_NOT_FOUND"),
        /**
         * 接続が切れている<br>
         * <br>
         * Connection is not connected.
         */
        E_CONNECT("E_CONNECT"),
        /**
         * SDKが印刷機器へ接続できない<br>
         * <br>
         * SDK could not connect to a printer.
         */
        E_MAKE_SOCKET("E_MAKE_SOCKET"),
        /**
         * 送信オペレーションがタイムアウトする<br>
         * <br>
         * SDK sending operation got time out.
         */
        E_SND_TIMEOUT("E_SND_TIMEOUT"),
        /**
         * 受信オペレーションがタイムアウトする<br>
         * 2分周期でInstaxから送信されるパケットが20秒以上SDK側で受信できていない<br>
         * <br>
         * SDK receiving operation got time out.
         * The packets sent by Weldevik could not be received for more than 20 seconds with 2-minute-cycle sending.
         */
        E_RCV_TIMEOUT("E_RCV_TIMEOUT"),
        /**
         * SDK内へデータの受信中にInstax上に存在しないオペレーションフレームを受信する<br>
         * <br>
         * SDK received a non-existing operation frame while receiving data.
         */
        E_RCV_FRAME("E_RCV_FRAME"),
        /**
         * Instax内のメモリが不足している<br>
         * <br>
         * Weldevik memory is insufficient.
         */
        E_MEMORY("E_MEMORY"),
        /**
         * フィルムがない<br>
         * <br>
         * Film is empty.
         */
        E_FILM_EMPTY("E_FILM_EMPTY"),
        /**
         * 充電量がない（充電量が足りていない）<br>
         * <br>
         * Battery is empty.
         */
        E_BATTERY_EMPTY("E_BATTERY_EMPTY"),
        /**
         * ポイントカウンターにエラーが発生<br>
         * <br>
         * 後続のオペレーションに対しては常に発生し自力では復帰ができない<br>
         * <br>
         * An error occurred in point counter.
         * SDK cannot recover it by itself.
         */
        E_CAM_POINT("E_CAM_POINT"),
        /**
         * モータに異常がある<br>
         * 後続のオペレーションに対しては常に発生し自力では復帰ができない<br>
         * <br>
         * An error occurred in motor.
         * SDK cannot recover it by itself.
         */
        E_MOTOR("E_MOTOR"),
        /**
         * 画像データサイズが上限以上である<br>
         * 本エラーコードを引き起こした画像送信オペレーションの画像データは破棄される<br>
         * <br>
         * Image data size exceeded the maximum.
         * Such image data previously sent by an operation are discarded.
         */
        E_IMAGE_SIZE_OVER("E_IMAGE_SIZE_OVER"),
        /**
         * 画像データをオープンできない<br>
         * JPEGデータでない<br>
         * YUV情報が認識できない<br>
         * 画像縦横が0である<br>
         * DHTがない<br>
         * 上記の項目以外の理由で画像データの処理からへ失敗する<br>
         * 本エラーコードを引き起こした画像送信オペレーションの画像データは破棄される<br>
         * <br>
         * Image data could not be opened.
         * Not JPEG data
         * YUV info could not be recognized.
         * Image size is 0 or one of them is 0.
         * No DHT
         * processing error without the reason above.
         * Image data by an operation which could cause such error code are discarded.
         */
        E_NOT_IMAGE_DATA("E_NOT_IMAGE_DATA"),
        /**
         * 例外発生
         * 他アプリが専有している
         */
        E_OTHER_USED("E_OTHER_USED"),
        /**
         * 印刷中
         */
        E_PRINTING("E_PRINTING"),
        /**
         * フタオープン
         */
        E_COVER_OPEN("E_COVER_OPEN"),
        /**
         * フィルム排出中
         */
        E_EJECTING("E_EJECTING"),
        /**
         * プリンタ状況チェック中
         */
        E_TESTING("E_TESTING"),
        /**
         * フィルム未検知
         */
        E_PI_SENSOR("E_PI_SENSOR"),
        /**
         * パスワードが無効
         */
        E_INVALID_PASS("E_INVALID_PASS"),
        /**
         * パスワードの一致に失敗
         */
        E_UNMATCH_PASS("E_UNMATCH_PASS"),
        /**
         * 充電中
         */
        E_CHARGE("E_CHARGE"),
        /**
         * 非サポート機種
         */
        E_NOT_SUPPORTED("E_NOT_SUPPORTED"),
        /**
         * ファームウェアファイルでない
         */
        E_NOT_FIRMWARE_DATA("E_NOT_FIRMWARE_DATA"),
        /**
         * ファームウェアの更新に失敗
         */
        E_FWUPDATE_FAIL("E_FWUPDATE_FAIL"),
        /**
         * ファームウェア更新中
         */
        E_FWUPDATING("E_FWUPDATING");

        private String name;

        private ErrCode(String name){
            this.name = name;
        }

        public String toString(){
            return name;
        }
    }

}
