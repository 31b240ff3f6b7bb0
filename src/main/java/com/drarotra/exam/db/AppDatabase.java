package com.drarotra.exam.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The exam module's local database: the question bank, the current mock exam and the wrong
 * answers. The screens read it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {Questions.class, TestQuestions.class, WrongQuestions.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract QuestionsDao questionsDao();

    public abstract TestQuestionsDao testQuestionsDao();

    public abstract WrongQuestionsDao wrongQuestionsDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "exam.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
