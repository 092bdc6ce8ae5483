/*
 * Holds shared constants, declared in an interface so every field is implicitly public static
 * final. The String constants are key names that callers look values up by, and the int constants
 * are codes that callers compare against to choose a mode, such as search kind, verification-code
 * purpose or meal type.
 */
package com.solraro.ys.ran.config;

public interface ActivityCode {


    String WECHAT_LOGIN = "wechat_login";

    String FB_TABLE_ID = "fb_table_id";
    String MAP_LOCATION = "MAP_LOCATION";
    String DEAL_TYPE = "DEAL_TYPE";
    /**
     * Unlike its neighbours, this holds a lowercase value rather than an upper-case key name.
     */
    String DEAL_TYPE_MERCHATS = "merchants";
    String SOLRARO_CONDITION = "SOLRARO_CONDITION";
    String WECHAT_BIND_OUT = "WECHAT_BIND_OUT";
    String APPLET_NAME = "APPLET_NAME";
    String PAGE_JUMP = "PAGE_JUMP";
    String PET_PAY = "PET_PAY";
    /**
     * The constant's name and its string differ, so code that reads the key as plain text must use
     * "MONEY_NUM", not "SHOP_MONEY_NUM".
     */
    String SHOP_MONEY_NUM = "MONEY_NUM";


    String LOGIN_NAME = "login_name";
    String STEP_NAME = "step_name";
    String RESULT_NAME = "result_name";


    String DATA_APP = "DATA_APP";


    String TYPE_MESSAGE = "TYPE_MESSAGE";
    String MESSAGE = "MESSAGE";

    String USER_ID = "USER_ID";


    String TASK_ID = "TASK_ID";
    String TITLE = "TITLE";
    String IMG = "IMG";
    String REWARD_DETAIL_ID = "REWARD_DETAIL_ID";//酬劳细节id


    String REWARD_ID = "REWARD_ID";//酬劳id
    String REWARD_ID_AGAIN = "REWARD_ID_AGAIN";//酬劳id （重新发布 充值使用）
    String REWARD_ADD_TYPE = "REWARD_ADD_TYPE";//修改金额 类型
    /**
     * The two int codes that follow are distinct, 1 and 2, so a comparison against either one
     * picks exactly one case.
     */
    int TYPE_REWARD_ADD_AMOUNT = 1;
    int TYPE_REWARD_ADD_PRICE = 2;


    String SEARCH_TYPE = "SEARCH_TYPE";
    String SEARCH_KEY = "SEARCH_KEY";
    String SEARCH_REWARD_RESULT_TYPE = "SEARCH_REWARD_RESULT_TYPE";
    String SEARCH_REWARD_RESULT_KEY_NAME = "SEARCH_REWARD_RESULT_KEY_NAME";
    /**
     * The three search codes are 1, 2 and 3, and each differs from the others.
     */
    int INTENT_SEARCH_REWARD = 1;
    int INTENT_SEARCH_WEAL = 2;
    int INTENT_SEARCH_PERSON = 3;


    String WEB_URL = "WEB_URL";


    int BIND_WEICHAT_TYPE_LOGIN = 1;
    int BIND_WEICHAT_TYPE_OUT = 2;


    String ID = "ID";
    String COUPON_ID = "COUPON_ID";
    String COUPON_HREF = "COUPON_HREF";
    String NOTIFY_ID = "NOTIFY_ID";
    String NOTIFY_EXTRA = "NOTIFY_EXTRA";


    String TYPE = "TYPE";
    int TYPE_DISPUT_EDIT_ONE = 1;
    /**
     * The names keep their own spelling, and callers must refer to them exactly as written; the
     * values are 1 and 2.
     */
    int TYPE_DISPUT_DEIT_OTHER = 2;

    int YZM_TYPE_PASSWORD = 1;
    int YZM_TYPE_CHECK_PHONE = 2;
    int YZM_TYPE_BIND_ALI = 3;
    int YZM_TYPE_CHANGE_PHONE = 4;


    int MEAL_TYPE_RECOMMEND = 1;//首页推荐
    int MEAL_TYPE_TOP = 2;//首页置顶
    int MEAL_TYPE_REFRESH = 3;//首页刷新
    /**
     * This code jumps to 11 and does not follow 1–3, so the meal codes cannot be treated as a
     * contiguous range or an index.
     */
    int MEAL_TYPE_WEAL = 11;//公益 充值
    String MEAL_TYPE = "MEAL_TYPE";
    String MEAL_RESULT_TYPE = "MEAL_RESULT_TYPE";


    String MEAL_BALANCE = "MEAL_BALANCE";//账户余额
    String NUM = "NUM";
    String NUM_PRICE_DATA = "NUM_PRICE_DATA";
    String NAME = "NAME";
    String PRICE = "PRICE";
    String RE_PRICE = "RE_PRICE";


    String WITHDRAW_ACCOUNT_TYPE = "WITHDRAW_ACCOUNT_TYPE";//账号类型
    String WITHDRAW_SUCCESS = "WITHDRAW_SUCCESS";//提现成功


    /**
     * Unlike most members here, this is an int code and not a key string.
     */
    int REQUEST_PAY_SHOP_CODE = 9998;

}
