/*
 * A Room row of the "questions" table that can also be written to a Parcel and rebuilt from it.
 * Room builds rows through the public constructor, and the Parcel constructor is hidden from Room
 * by @Ignore. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.drarotra.exam.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One question of the bank, as imported from the question file. choseList holds the options
 * separated by ";", answer the option labels ("A" or "A;C"); subjectType is the subject (1 or 4)
 * and questionType 1 single choice, 2 multiple choice, 3 true or false.
 */
@Entity(tableName = "questions")
public class Questions implements Parcelable {

    /**
     * Room treats an id of 0 as unset and lets SQLite assign the next one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String title;

    public String answer;

    public String choseList;

    public String pic;

    public String subjectType;

    public String questionType;

    /**
     * Leaves id at 0, so a question made here has no bank id until it is inserted.
     */
    public Questions(String title, String answer, String choseList, String pic, String subjectType, String questionType) {
        this.title = title;
        this.answer = answer;
        this.choseList = choseList;
        this.pic = pic;
        this.subjectType = subjectType;
        this.questionType = questionType;
    }

    @Ignore
    protected Questions(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, title, answer, choseList, pic,
        // subjectType, questionType. Swapping two reads puts each value in the wrong field.
        id = in.readInt();
        title = in.readString();
        answer = in.readString();
        choseList = in.readString();
        pic = in.readString();
        subjectType = in.readString();
        questionType = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild a Questions and to make arrays of them.
     */
    public static final Creator<Questions> CREATOR = new Creator<Questions>() {
        @Override
        public Questions createFromParcel(Parcel in) {
            return new Questions(in);
        }

        @Override
        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The id is written too, so a rebuilt question keeps its database id.
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(answer);
        parcel.writeString(choseList);
        parcel.writeString(pic);
        parcel.writeString(subjectType);
        parcel.writeString(questionType);
    }
}
