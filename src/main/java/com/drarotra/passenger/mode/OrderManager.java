/*
 * Keeps process-wide order state in static fields: an update flag, whether a payment is pending
 * and its number, a time value and a status-bar color. All callers share this single copy, no
 * access is synchronized, and the values return to their defaults when the process restarts.
 */
package com.drarotra.passenger.mode;

public class OrderManager {
   private static boolean Update;
   private static boolean ready_pay=false;
   private static String ready_no;
    private static long time;
    /**
     * Defaults to a hex color string, and the setter accepts any value without checking it.
     */
    private static String systembarcolor="#e23456";

    public static String getSystembarcolor() {
        return systembarcolor;
    }

    public static void setSystembarcolor(String systembarcolor) {
        OrderManager.systembarcolor = systembarcolor;
    }

    public static long getTime() {
        return time;
    }

    public static void setTime(long time) {
        OrderManager.time = time;
    }

    public static String getReady_no() {
        return ready_no;
    }

    public static void setReady_no(String ready_no) {
        OrderManager.ready_no = ready_no;
    }

    public static boolean isReady_pay() {
        return ready_pay;
    }

    public static void setReady_pay(boolean ready_pay) {
        OrderManager.ready_pay = ready_pay;
    }

    public static boolean isUpdate() {
        return Update;
    }

    public static void setUpdate(boolean update) {
        Update = update;
    }
}
