package com.drarotra.exam.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A question answered wrong, kept for review, under the id it has in the question bank.
 */
@Entity(tableName = "wrong_questions")
public class WrongQuestions {

    @PrimaryKey
    public int id;

    public String title;

    public String answer;

    public String choseList;

    public String pic;

    public String subjectType;

    public String questionType;

    public WrongQuestions(int id, String title, String answer, String choseList, String pic, String subjectType, String questionType) {
        this.id = id;
        this.title = title;
        this.answer = answer;
        this.choseList = choseList;
        this.pic = pic;
        this.subjectType = subjectType;
        this.questionType = questionType;
    }
}
