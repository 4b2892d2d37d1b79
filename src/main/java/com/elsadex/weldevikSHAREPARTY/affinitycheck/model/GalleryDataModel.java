/*
 * Holds one gallery image as a file path string and a separate file name string, both null until
 * their setters run. It implements Serializable with a fixed serialVersionUID, so the stored form
 * stays compatible while the fields keep their names and types.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

import java.io.Serializable;

public class GalleryDataModel implements Serializable {

	private static final long serialVersionUID = 5638468309876543L;
    /**イメージファイルパス**/
    private String mImageFilepath;
    /**イメージファイル名**/
    private String mImageName;

    public GalleryDataModel() {

    }

    /**
     *
     * @param value    String
     */
    public void setImageFilepath(String value) {
        mImageFilepath = value;
    }
    /**
     *
     * @return String
     */
    public String getImageFilepath() {
        return mImageFilepath;
    }

    /**
     *
     * @param value    String
     */
    public void setImageName(String value) {
        mImageName = value;
    }
    /**
     *
     * @return String
     */
    public String getImageName() {
        return mImageName;
    }	
}
