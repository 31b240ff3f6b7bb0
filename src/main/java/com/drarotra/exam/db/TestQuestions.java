package com.drarotra.exam.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A question of the current mock exam, under the id it has in the question bank.
 */
@Entity(tableName = "test_questions")
public class TestQuestions {

    @PrimaryKey
    public int id;

    public String title;

    public String answer;

    public String choseList;

    public String pic;

    public String subjectType;

    public String questionType;

    public TestQuestions(int id, String title, String answer, String choseList, String pic, String subjectType, String questionType) {
        this.id = id;
        this.title = title;
        this.answer = answer;
        this.choseList = choseList;
        this.pic = pic;
        this.subjectType = subjectType;
        this.questionType = questionType;
    }
}
