/*
 * Keeps wrong answers by their bank id. getOne returns null when the id is absent. Inserting an id
 * that is already present conflicts on the primary key.
 */
package com.drarotra.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WrongQuestionsDao {

    @Query("SELECT * FROM wrong_questions WHERE subjectType = :subjectType")
    List<Questions> getAll(int subjectType);

    @Query("SELECT * FROM wrong_questions WHERE id = :id")
    WrongQuestions getOne(int id);

    @Insert
    void insert(WrongQuestions question);

    @Query("DELETE FROM wrong_questions WHERE id = :id")
    void deleteById(int id);
}
