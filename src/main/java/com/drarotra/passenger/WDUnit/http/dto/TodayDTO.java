package com.drarotra.passenger.WDUnit.http.dto;

/**
 * Today's sign-in state in the my-points response: grade is the day number of the sign-in streak,
 * jifen the points that today's sign-in gives, and today_signed is 1 once signed.
 */
public class TodayDTO {
    private int grade;
    private int jifen;
    private int today_signed;

    public int getGrade() {
        return grade;
    }

    public int getJifen() {
        return jifen;
    }

    public int getToday_signed() {
        return today_signed;
    }
}
