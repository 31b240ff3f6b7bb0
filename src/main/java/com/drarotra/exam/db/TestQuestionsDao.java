/*
 * Fills and empties the current mock exam; its rows come back as Questions because the columns
 * match.
 */
package com.drarotra.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TestQuestionsDao {

    @Query("SELECT * FROM test_questions WHERE subjectType = :subjectType")
    List<Questions> getAll(int subjectType);

    @Insert
    void insert(TestQuestions question);

    @Query("DELETE FROM test_questions")
    void delete();
}
