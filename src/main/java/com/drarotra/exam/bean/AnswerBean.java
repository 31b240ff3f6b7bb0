/*
 * Mutable holder for one answer: an index string, the answer text and an integer status. All three
 * are set at construction and can be changed through setters.
 */
package com.drarotra.exam.bean;

public class AnswerBean {

    private String index;
    private String answer;
    private int status;

    public AnswerBean(String index, String answer, int status) {
        this.index = index;
        this.answer = answer;
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public String getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
