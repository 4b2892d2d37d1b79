/*
 * Holds a question and its answers. Passing 1 as movequestion shuffles the given list in place, so
 * the caller's list is reordered too.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.model;

import java.util.Collections;
import java.util.List;

public class QuestionData {

    public String question;
    public List<AnswerPoint> answerPointList;

    public QuestionData(String question, List<AnswerPoint> answerPointList, int movequestion) {
        this.question = question;
        this.answerPointList = answerPointList;
        if (movequestion == 1) {
            Collections.shuffle(this.answerPointList);
        }
    }

}
