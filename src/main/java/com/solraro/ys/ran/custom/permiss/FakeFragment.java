/*
 * A fragment with no view that asks the user for a set of runtime permissions and reports the
 * outcome through RequestListener. The caller builds it with newInstance, can set the two
 * interceptors, and calls startPermission, which adds it to the activity's fragment manager.
 * onActivityCreated then finds the permissions still missing, explains them in a NormalDialog and
 * requests them once the user confirms. onRequestPermissionsResult sorts denials into two kinds:
 * those that may be asked again go to onDeniedInterceptor, and those the system will no longer
 * prompt for go to goSettingInterceptor. Each path that reports a result first calls separate,
 * which removes the fragment.
 */
package com.solraro.ys.ran.custom.permiss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

public class FakeFragment extends Fragment{
    private AppCompatActivity activity;
    private FragmentManager fragmentManager;
    private ArrayList<String> permissions;
    private RequestInterceptor goSettingInterceptor;
    private RequestInterceptor onDeniedInterceptor;
    private RequestListener requestListener;
    /**
     * runTime caps how many new requests onDeniedInterceptor may trigger, and currentRunTime
     * counts them. With runTime 1, a first denial at count 0 passes 0 < 1 and may retry, raising
     * the count to 1; a second denial fails 1 < 1 and reports onFailed.
     */
    private int runTime = 1;
    private int currentRunTime = 0;

    public static FakeFragment newInstance(AppCompatActivity activity, ArrayList<String> permissions, RequestListener requestListener){
        FakeFragment fakeFragment = new FakeFragment();
        fakeFragment.setRequestListener(requestListener);
        fakeFragment.setPermissions(permissions);
        fakeFragment.setActivity(activity);
        return fakeFragment;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setPermissions(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public void setGoSettingInterceptor(RequestInterceptor goSettingInterceptor) {
        this.goSettingInterceptor = goSettingInterceptor;
    }

    public void setOnDeniedInterceptor(RequestInterceptor onDeniedInterceptor) {
        this.onDeniedInterceptor = onDeniedInterceptor;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty list counts as already granted; with no listener nothing is reported and
        // the fragment stays attached.
        if(permissions == null || permissions.size() == 0){
            if(requestListener != null){
                separate();
                requestListener.onSuccess();
            }
            return;
        }
        // Without an activity or listener the fragment does nothing and stays attached.
        if(activity == null || requestListener == null){
            return ;
        }
        //同意权限提示
        String content = "为了更好的为你提供服务,我们将获取";
        //申请权限集合
        List<String> requsetPermission = new ArrayList<>();
        for (String permission :
                permissions) {
            // Only permissions not yet granted go into requsetPermission, each adding one line to
            // the explanation; unrecognised permissions get a generic line.
            int statue = ContextCompat.checkSelfPermission(activity,permission);
            if(statue != PackageManager.PERMISSION_GRANTED){
                requsetPermission.add(permission);
                if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    content += "取存储权限\n";
                }else if(permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                    content += "定位权限\n";
                }else if(permission.equals(Manifest.permission.CALL_PHONE)){
                    content += "电话薄权限\n";
                }else if(permission.equals(Manifest.permission.CAMERA)){
                    content += "相机权限\n";
                }else if(permission.equals(Manifest.permission.READ_SMS)){
                    content += "短信权限\n";
                }else if(permission.equals(Manifest.permission.READ_PHONE_STATE)){
                    content += "设备唯一信息\n";
                }else if(permission.equals(Manifest.permission.ACCESS_WIFI_STATE)){
                    content += "Wifi状态信息\n";
                }else{
                    content += "设备权限\n";
                }
            }
        }
        // If everything is already granted, no dialog is shown and success is reported at once.
        if(requsetPermission.size() == 0){
            separate();
            if(requestListener != null){
                requestListener.onSuccess();
            }
        }else{
            //先提示权限再申请
            NormalDialog normalDialog = new NormalDialog(activity);
            normalDialog.setCancelable(false);
            normalDialog.setDialogTitle("获取权限提示")
                    .setDialogContent(content)
                    .setOkButton("确定", new ActivityUtil.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            normalDialog.dismiss();
                            // The confirm button requests the whole permissions list, already
                            // granted ones included, while the cancel path below works only with
                            // the missing ones.
                            requestPermissions(permissions.toArray(new String[permissions.size()]),(int) Math.random()*1000);
                        }
                    })
                    .setCancelButton("取消", new ActivityUtil.OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            normalDialog.dismiss();
                            // Declining the explanation dialog counts as a denial: the interceptor
                            // may still trigger one request for the missing permissions; otherwise
                            // onFailed is reported.
                            if(onDeniedInterceptor != null && currentRunTime < runTime){
                                onDeniedInterceptor.interceptor(requsetPermission.toArray(new String[requsetPermission.size()]), new Executor() {
                                    @Override
                                    public void next() {
                                        currentRunTime++;
                                        requestPermissions(requsetPermission.toArray(new String[requsetPermission.size()]),(int) Math.random()*1000);
                                    }
                                    @Override
                                    public void cancel() {
                                        separate();
                                        requestListener.onFailed();
                                    }
                                 });
                            }else{
                                separate();
                                if(requestListener != null){
                                    requestListener.onFailed();
                                }
                            }
                        }
                    }).show();
        }
    }
    public void startPermission(){
        // All four values must be set and the list must be non-empty, or this throws before the
        // fragment is added.
        if(activity == null || requestListener == null || permissions == null || permissions.size() < 1){
            throw new IllegalStateException("有参数为空");
        }
        fragmentManager = activity.getSupportFragmentManager();
        // Adding the fragment starts its lifecycle, which leads to onActivityCreated; the manager
        // is kept so separate can remove the fragment later, and the activity's class name serves
        // as the tag.
        fragmentManager.beginTransaction().add(this,activity.getClass().getName()).commitAllowingStateLoss();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> retryPermissions = new ArrayList<>();
        //被拒绝的权限是否可以重新获取
        for(int i=0; i<grantResults.length;i++){
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                // A denied permission for which the system still expects a rationale can be
                // requested again; otherwise the system will not prompt for it again.
                if(shouldShowRequestPermissionRationale(permissions[i])) {
                    //权限可以重新取之前如果有取消
                    retryPermissions.add(permissions[i]);
                }else{
                    // The goSetting interceptor receives only this one permission; next hands off
                    // to PermissionPageUtils.jumpPermissionPage, and cancel reports onFailed.
                    if(goSettingInterceptor != null){
                        goSettingInterceptor.interceptor(new String[]{permissions[i]}, new Executor() {
                            @Override
                            public void next() {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(activity);
                                permissionPageUtils.jumpPermissionPage((int) Math.random() * 1000);
                            }

                            @Override
                            public void cancel() {
                                separate();
                                requestListener.onFailed();
                            }
                        });
                    }else{
                        separate();
                        if(requestListener != null){
                            requestListener.onFailed();
                        }
                    }
                    // The first permission that cannot be asked again ends processing; later
                    // results, retryable ones included, are not examined.
                    return;
                }
            }
        }
        if(retryPermissions.size() > 0){
            // The same one-time limit as the dialog's cancel path: currentRunTime is shared, so a
            // retry used there leaves none here.
            if(onDeniedInterceptor != null && currentRunTime < runTime){
                onDeniedInterceptor.interceptor(retryPermissions.toArray(new String[retryPermissions.size()]), new Executor() {
                    @Override
                    public void next() {
                        currentRunTime++;
                        requestPermissions(retryPermissions.toArray(new String[retryPermissions.size()]),(int) Math.random()*1000);
                    }
                    @Override
                    public void cancel() {
                        separate();
                        requestListener.onFailed();
                    }
                });
            }else{
                separate();
                if(requestListener != null){
                    requestListener.onFailed();
                }
            }
        }else{
            separate();
            // An interrupted request answers with empty arrays, which is no grant.
            if(requestListener != null && grantResults.length == 0){
                requestListener.onFailed();
            }else if(requestListener != null){
                requestListener.onSuccess();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs when a started activity returns a result to this fragment. The fragment is removed
        // first and every requested permission is checked again; a single missing one reports
        // onFailed. This relies on activity, permissions and requestListener being set, as
        // startPermission ensures.
        separate();
        //判断权限是否都获取成功了
        for (String permission:permissions) {
            int statue = ContextCompat.checkSelfPermission(activity,permission);
            if(statue != PackageManager.PERMISSION_GRANTED){
                requestListener.onFailed();
                return;
            }
        }
        requestListener.onSuccess();
    }
    private void separate(){
        // Removal is skipped when the activity is null or finishing, or when startPermission never
        // ran and fragmentManager is still null; commitAllowingStateLoss lets the removal commit
        // even after the activity's state was saved.
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(fragmentManager == null){
            return;
        }
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

}
