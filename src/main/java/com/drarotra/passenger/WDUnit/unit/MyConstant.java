/*
 * Holds shared string keys, used as Bundle argument names by the two wheel dialogs, plus two
 * integer codes.
 */
package com.drarotra.passenger.WDUnit.unit;

public class MyConstant {
    public static final String SCORES ="scores";
    public static final String PRO_NO ="pro_no";
    public static final String ORDER_NO ="order_no";
    public static final String PROD_TYPE ="prod_type";
    public static final String PIC ="pic";

    public static final String CODE ="code";
    public static final String SELECT_DATE ="select_date";
    public static final String DTO ="dto";
    public static final int REQUEST =10101;
    public static final int RESULT =10102;
    public static final String TYPE = "type";
    /**
     * Key under which the date dialog's Serializable callback is stored in its arguments.
     */
    public static final String DATE_SELECTED_LISTENER = "date_selected_listener";
    public static final String DIALOG_TITLE ="title";
    public static final String DIALOG_LIST ="list";
    public static final String CHOOSE_WHEEL ="choose_wheel";
}
