/*
 * Holds app-wide constant values: integer request codes, which are all distinct, and fixed string
 * key names. Callers compare against these values, so changing one changes the code or key that
 * every user of it sends or matches.
 */
package com.cw.getmycolor.util;

public class Constant {
    public static final int RC_SIGN_IN = 101;
    public static final int ADDRESS_CODE = 1001;
    public static final int FILE_SELECT_CODE = 0;
    public static final String FCM_ID = "fcm_id";

    public static final int REQUEST_CODE_MULTIPLE_PERMISSIONS = 201;
    public static final int PERMISSION_CAMERA = 301;
    public static final int UPDATE_LIST_INSTRUCTOR = 401;
    public static final int UPDATE_LIST_EMP = 501;
    public static final int PROFILE_CODE = 601;
    public static final int PAYMENT = 701;

    public static final String USER_TYPE = "user_type";
    public static final String USER_PRO = "user_profile";
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    public static final String TOKEN = "token";
    public static final String WALLET = "wallet";
    public static final String LAST_PRICE = "last_price";

    public static final String AMOUNT = "amount";

    public static final String IS_LOGIN = "is_login";
    public static final String EMAIL = "email";
    public static final String USER_IMAGE = "user_image";
    public static final String ADDRESS = "address";
    /**
     * Its key text is mob, not the constant's name, so anything written through this constant is
     * found under mob.
     */
    public static final String MOBILE_NO = "mob";

    public static final String SERVER_KEY = "YOUR_FCM_SERVER_KEY";
}
