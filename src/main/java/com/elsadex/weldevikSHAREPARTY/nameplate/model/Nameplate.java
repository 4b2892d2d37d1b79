/*
 * Records one saved nameplate: a display date string, the preferences key of its Base64 image, a
 * flip flag and a creation time.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.model;

/**
 * Nameplate
 * 
 * ネームプレートクラス 
 * 
 *
 */
public class Nameplate {

    public String dateString;
    public String imgKey;
    public long timestamp;
    public boolean isFlipped;

   /**
    * NamePlate
    * 
    * ネームプレートクラス
    * 
    * @param dateString
    * @param imgKey
    * @param isFlipped
    */
    public Nameplate(String dateString, String imgKey, boolean isFlipped) {
        this.dateString = dateString;
        this.imgKey = imgKey;
        this.isFlipped = isFlipped;
        // Stamped in epoch milliseconds at construction; GalleryAdapter compares it with the
        // current time.
        timestamp = System.currentTimeMillis();
    }

}
