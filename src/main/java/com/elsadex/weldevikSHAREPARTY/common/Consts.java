/*
 * Shared constants: the save directory name, the printed photo's height and width, and the request
 * codes for camera and gallery results.
 */
package com.elsadex.weldevikSHAREPARTY.common;

/**
 * 常數定義檔
 */
public final class Consts {

    /** 存檔根路徑 */
    public static final String SAVE_DIRECTORY = "weldevik";

    /** 照片實際尺寸 */
    public static final float PRINT_HEIGHT = 1280;

    public static final float PRINT_WIDTH = 960;

    /**
     * Request code 定義類別
     */
    public static final class RequestCode{
        public static final int CAMERA = 1001;
        public static final int GALLERY = 1002;
    }

}
