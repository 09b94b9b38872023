/*
 * Holds process-wide settings and flags as public static fields: a phone-number pattern, a session
 * token and login flag, several refresh and payment-state booleans, a page size, and two ranges of
 * integer codes. None of the fields is final, so any class can read or overwrite them, and their
 * values last only as long as the process.
 */
package com.sg.soldaza.common;

public class Constant {
    public static int width;
    public static int height;
    /**
     * A 1 followed by exactly ten digits, eleven characters in all, with no separators allowed.
     */
    public static String PHONEMATCH = "1\\d{10}";  //正则表达式
    public static String TOKEN = "";
    public static boolean ISLOGIN = false;
    public static boolean IFFINISH = true;
    public static boolean needRefresh = false;
    public static boolean payFinish = false;
    public static boolean orderNeedRefresh = false;
    public static int PAGESIZE = 12;
    public static String city = "";
    public static String KF = "000-00000000";
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Request codes run from 0x1F to 0x25 (31 to 37) and the response codes below from 0x3D to
     * 0x4E (61 to 78), so no code appears in both groups.
     */
    public static int REQUEST_UPDATENAME = 0X1F;
    public static int REQUEST_ADDRESS = 0X20;
    public static int REQUEST_PHONE = 0X21;
    public static int REQUEST_LOCATION = 0X22;
    public static int REQUEST_ADDMESSAGE = 0X23;
    public static int REQUEST_CONTENT=0X24;
    public static int REQUEST_PAY = 0X25;
    public static int RESPONSED_UPDATENAME = 0X3D;
    public static int RESPONSED_ADDRESS = 0X3E;
    public static int RESPONSED_PHONE = 0X3F;
    public static int RESPONSED_LOCATION = 0X40;
    public static int RESPONSED_ADDLEVEL = 0X41;
    public static int RESPONSED_ADDMESSAGE = 0X42;
    public static int RESPONSED_ADDRESS_CITY = 0X43;
    public static int RESPONSED_ADDRESS_DIS = 0X44;
    public static int RESPONSED_ADDRESS_ADD = 0X45;
    public static int RESPONSED_BANK_ADD = 0X46;
    public static int RESPONSED_BANK_SELECT = 0X47;
    public static int RESPONSED_MYBANK_SELECT = 0X48;
    public static int RESPONSED_ADDRESS_SELECT = 0X49;
    public static int RESPONSED_VOUCHER_SELECT = 0X4A;
    public static int RESPONSED_Pay_SUCCESS = 0X4B;
    public static int RESPONSED_CURRENT_ZC = 0X4C;
    public static int RESPONSE_CONTENT = 0X4D;
    public static int RESPONSE_ADDCOMPANY = 0x4E;

}
