/*
 * Holds an animal name, an image file name and an integer probability, all set through the
 * constructor.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.model;

public class AnimalInfo {

    public String fileName;
    public String animalName;
    public int probability;

    /**
     * Takes the name first and the file name second.
     */
    public AnimalInfo(String animalName, String fileName, int probability) {
        this.animalName = animalName;
        this.fileName = fileName;
        this.probability = probability;
    }

}
