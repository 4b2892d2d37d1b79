/*
 * Pairs an answer string with an integer point value.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.model;

public class AnswerPoint {

    public String answer;
    public int point;

    public AnswerPoint(String answer, int point) {
        this.answer = answer;
        this.point = point;
    }

}
