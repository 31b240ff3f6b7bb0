/*
 * Room queries on the question bank: reading it, whole or by subject, drawing random questions,
 * adding rows and clearing it.
 */
package com.drarotra.exam.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuestionsDao {

    @Query("SELECT * FROM questions")
    List<Questions> getAll();

    @Query("SELECT * FROM questions WHERE subjectType = :subjectType")
    List<Questions> getAll(int subjectType);

    /** Up to limit questions of one type and subject, in random order. */
    @Query("SELECT * FROM questions WHERE questionType = :questionType AND subjectType = :subjectType ORDER BY RANDOM() LIMIT :limit")
    List<Questions> getAllByRandom(int questionType, int subjectType, int limit);

    /**
     * id is autoGenerate, so each insert adds a new row.
     */
    @Insert
    void insert(Questions questions);

    /**
     * No WHERE clause: every question in the bank is removed.
     */
    @Query("DELETE FROM questions")
    void delete();
}
