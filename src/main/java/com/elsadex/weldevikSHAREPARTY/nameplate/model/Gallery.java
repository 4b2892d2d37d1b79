/*
 * Holds the list of nameplates that GalleryAdapter reads from preferences JSON.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery
 * 
 * ギャラリークラス
 * 
 *
 */
public class Gallery {

    public List<Nameplate> nameplates = new ArrayList<>();

}
