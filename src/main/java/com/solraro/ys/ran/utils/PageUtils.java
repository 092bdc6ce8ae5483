/*
 * Routes a link string or Uri to a screen: "http"/"https" opens the in-app web page, other schemes
 * not starting with "solraro" are handed to the system, and solraro links are resolved from their
 * host and a "what" query parameter. For solraro links, the host "taobao" passes the URL-decoded
 * "what" to TaobaoManger.startLogin. Any other host treats "what" as a class name under
 * com.solraro.ys.ran.ui, loads it by reflection and uses the static routers table to copy typed
 * query parameters into intent extras. The table is filled once in the static initializer and read
 * by toPage and getRouters.
 */
package com.solraro.ys.ran.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solraro.ys.ran.communication.TaobaoManger;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.ui.applet.AppletActivity;
import com.solraro.ys.ran.ui.other.OtherWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageUtils {
    /**
     * Keyed by the same "what" string that names the class; each PageArg maps a query parameter to
     * an extra key and a type ("string", "int" or "long"). A class not listed here still opens,
     * just with no extras.
     */
    private static Map<String,List<PageArg>> routers=new HashMap<>();
    static {
        routers.put("home.HomeActivity",Arrays.asList(new PageArg("arg1","PAGE_JUMP","string")));
        routers.put("other.OtherWebActivity",Arrays.asList(new PageArg("arg1","WEB_URL","string")));
        routers.put("reward.RewardDetailActivity",Arrays.asList(new PageArg("arg1","REWARD_DETAIL_ID","long")));
        routers.put("reward.RewardMyActivity",Arrays.asList(new PageArg("arg1","REWARD_DETAIL_ID","long")));
        routers.put("task.TaskDetailActivity",Arrays.asList(new PageArg("arg1","TASK_ID","long")));
        routers.put("im.ImTencentActivity",Arrays.asList(new PageArg("arg1","USER_ID","long")));
        routers.put("pet.PetPayActivity",Arrays.asList(new PageArg("arg1","TYPE","int")));
        routers.put("applet.AppletActivity",Arrays.asList(new PageArg("arg1","APPLET_NAME","string")));
        routers.put("im.ImChatActivity",Arrays.asList(new PageArg("arg1","USER_ID","long")));
        routers.put("dispute.DisputeTaskActivity",Arrays.asList(new PageArg("arg1","TASK_ID","long")));
        routers.put("dispute.DisputeTaskMerchantActivity",Arrays.asList(new PageArg("arg1","TASK_ID","long")));
        routers.put("money.MoneyOutActivity",Arrays.asList(new PageArg("arg1","WITHDRAW_ACCOUNT_TYPE","int")));
        // Two-argument route: query parameters arg1 and arg2 become the TITLE and TYPE extras,
        // both as strings.
        routers.put("deal.DealActivity",Arrays.asList(new PageArg("arg1","TITLE","string"),new PageArg("arg2","TYPE","string")));
        routers.put("money.MoneyCashRecordActivity",Arrays.asList(new PageArg("arg1","WITHDRAW_ACCOUNT_TYPE","int")));
        routers.put("profit.ProfitBrowseActivity",Arrays.asList(new PageArg("arg1","TYPE","int")));
        routers.put("im.ImQuestionDetailActivity",Arrays.asList(new PageArg("arg1","ID","string")));
        routers.put("personal.PersonalHomeActivity",Arrays.asList(new PageArg("arg1","USER_ID","long")));
        routers.put("money.MoneyCashActivity",Arrays.asList(new PageArg("arg1","ID","string")));
        routers.put("applet.AppletWebActivity",Arrays.asList(new PageArg("arg1","WEB_URL","string"),new PageArg("arg2","NAME","string")));
        routers.put("relation.RelationApplyActivity",Arrays.asList(new PageArg("arg1","ID","string")));
        routers.put("coin.CoinTradingUserActivity",Arrays.asList(new PageArg("arg1","ID","long")));
        routers.put("coin.CoinTradingShopActivity",Arrays.asList(new PageArg("arg1","ID","long")));

    }

    /**
     * Hands out the live map itself, so any change a caller makes alters routing for every later
     * toPage call.
     */
    public static Map<String, List<PageArg>> getRouters() {
        return routers;
    }

    /**
     * Null or empty url, or a null activity, returns false before parsing; everything else is
     * delegated to the Uri overload.
     */
    public static boolean toPage(String url, Activity activity){
        if(TextUtils.isEmpty(url)||activity==null){
            return false;
        }
        return toPage(Uri.parse(url),activity);
    }
    /**
     * Returns whether a navigation was started; false covers a missing scheme, a missing host or
     * "what", an unknown class and an unparsable numeric argument.
     */
    public static boolean toPage(Uri uri,Activity activity){
        if(uri==null){
            return false;
        }
        String scheme = uri.getScheme();
        if(TextUtils.isEmpty(scheme)){
            return false;
        }
        // The scheme match is exact, and the full link is passed unchanged as WEB_URL.
        if(scheme.equals("http")||scheme.equals("https")){
            Intent thirdIntent = new Intent(activity, OtherWebActivity.class);
            thirdIntent.putExtra("WEB_URL", uri.toString());
            activity.startActivity(thirdIntent);
            return true;
        }else if(!scheme.startsWith("solraro")){
            PageUtils.toOtherApp(uri.toString(),activity);
            return true;
        }else {
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            String what = uri.getQueryParameter("what");
            if(what==null){
                return false;
            }
            what=what.trim();
            if(TextUtils.isEmpty(what)){
                return false;
            }
            // The taobao host skips class lookup and the routers table entirely.
            if(host.equals("taobao")){
                try {
                    TaobaoManger.startLogin(activity,URLDecoder.decode(what,"UTF-8"),null);
                    return true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            Intent intent = new Intent();
            try {
                // For example, "task.TaskDetailActivity" loads
                // com.solraro.ys.ran.ui.task.TaskDetailActivity; an unknown name returns false
                // before anything is started.
                intent.setClass(activity, Class.forName("com.solraro.ys.ran.ui."+what));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            List<PageArg> args = routers.get(what);
            if (args != null) {
                if (args.size() > 0) {
                    for (PageArg arg : args) {
                        // A missing parameter gives null, which is stored as a null extra for
                        // "string". For "int" or "long" it makes parse throw, so the catch aborts
                        // the whole navigation; arg1=abc for TASK_ID therefore returns false. An
                        // unrecognised type is skipped.
                        String value = uri.getQueryParameter(arg.arg);
                        try {
                            if (arg.type.equals("string")) {
                                intent.putExtra(arg.param, value);
                            } else if (arg.type.equals("int")) {
                                intent.putExtra(arg.param, Integer.parseInt(value));
                            } else if (arg.type.equals("long")) {
                                intent.putExtra(arg.param, Long.parseLong(value));
                            }
                        }catch (Exception e){
                            return false;
                        }
                    }
                }
            }
            // Starting the activity is outside the try blocks, so a launch failure here propagates
            // to the caller.
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * 跳转网页
     */
    public static void toWeb(String url, Activity activity){
        // The url is not checked or parsed; it is forwarded as the WEB_URL extra exactly as given.
        Intent thirdIntent = new Intent(activity, OtherWebActivity.class);
        thirdIntent.putExtra("WEB_URL", url);
        activity.startActivity(thirdIntent);
    }

    /**
     * 跳转第三方app
     */
    public static boolean toOtherApp(String url,Activity activity) {
        try{
            Intent intent = new Intent();
            // A browsable VIEW intent with no component lets the system pick the handling app.
            // NEW_TASK|SINGLE_TOP are set as flags, replacing any others.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            activity.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.show(activity,"尚未安装此应用");
            return true;
        }
    }

    public static void toApplet(String msg, Activity activity){
        // Opens AppletActivity with msg as the APPLET_NAME extra.
        Intent intent = new Intent(activity, AppletActivity.class);
        intent.putExtra("APPLET_NAME",msg);
        activity.startActivity(intent);
    }

    /**
     * One route argument. Its fields are package-private and read directly by toPage.
     */
    public static class PageArg{
        String arg;
        String param;
        String type;

        public PageArg(String arg, String param, String type) {
            this.arg = arg;
            this.param = param;
            this.type = type;
        }
    }
}
