/*
 * Publishes a welfare post with text, location, address, images and a pay type. toRelease first
 * uploads any local images, marked by type 2, through a lazily created Upload. Each successful
 * upload rewrites its ImageData in place with the remote url, so onRelease can read every image's
 * url, width and height from the same list and send them as JSON via HttpApi.publishUserNews. The
 * isSubmit flag blocks repeat submissions until an upload fails or the publish request answers.
 * getQuan separately asks for posting permission, and its answer comes back through this
 * presenter's own callback methods, matched by quanCode.
 */
package com.solraro.ys.ran.ui.weal.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.solraro.ys.ran.config.OssUploadConfig;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.upload.BaseUploadOptions;
import com.solraro.ys.ran.custom.upload.OssUploadOptions;
import com.solraro.ys.ran.custom.upload.Upload;
import com.solraro.ys.ran.custom.upload.UploadCompleteCallback;
import com.solraro.ys.ran.custom.view.image.ImageRecyclerView.ImageData;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.weal.Illustration;
import com.solraro.ys.ran.model.weal.WealFbResultModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.money.MoneyCashActivity;
import com.solraro.ys.ran.ui.weal.WealFbActivity;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 福利发布
 *
 */
public class WealFbPresenter extends BasePresenter<WealFbActivity> implements ResponseCallback {
    /**
     * Created on the first upload and reused afterwards; destory cancels whatever it still has
     * running.
     */
    private Upload upload;

    /**
     * Request code handed to publishUserNews; the answer goes to the inline callback in onRelease,
     * so the shared onSuccess never sees it.
     */
    private int releaseCode = 1;
    public void toRelease(String context, String lat, String lon
                            , String address, List<ImageData> imageList, int payType){
        // The flag is set before any asynchronous work starts, so a second tap during upload or
        // publish is dropped. It is cleared only by an upload failure or by the publish success or
        // failure callbacks.
        if(isSubmit){
            return;
        }
        isSubmit = true;
        if(imageList != null && imageList.size() > 0){
            List<BaseUploadOptions> options = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                final ImageData imageData = imageList.get(i);
                // Only type 2 entries, which still hold a local file, are uploaded; other entries
                // are skipped here but are still listed by onRelease with the url they already
                // carry.
                if(imageData.type != 2){
                    continue;
                }

                final File oldFile = imageData.getFile();
                // Each upload targets a remote name built by OssUploadConfig.getUserPath from the
                // PATH_MAO_CODE folder and the local path, and it reports back through its own
                // callback.
                OssUploadOptions option = OssUploadOptions.newInstance()
                        .setPath(oldFile.getAbsolutePath())
                        .setSeName(OssUploadConfig.getUserPath(OssUploadConfig.PATH_MAO_CODE, oldFile.getAbsolutePath()))
                        .setCallback(new BaseUploadOptions.UploadCallback(){
                            @Override
                            public void success(String url) {
                                // Writing the url into the shared ImageData and switching it to
                                // type 1 is how onRelease later gets remote urls. If the same list
                                // is submitted again after a partial failure, this image is not
                                // uploaded a second time.
                                imageData.setUrl(url);
                                imageData.setFile(null);
                                imageData.setType(1);

                                // A file whose parent directory is named "weal" is kept; any other
                                // local copy is deleted once its upload has succeeded.
                                if(!oldFile.getParentFile().getName().equals("weal")) {
                                    oldFile.delete();
                                }
                            }

                            @Override
                            public void progress(int progress) {
                            }

                            @Override
                            public void failure(String error) {
                            }
                        });

                options.add(option);
            }
                            // When no entry needed uploading (every image was already type 1, for
                            // example), the upload step is skipped and the post is published at
                            // once.
                            if(options.size() > 0){
                                getView().showLoadingDialog("上传图片中");
                                if(upload == null) {
                                    upload = Upload.newInstance();
                                }
                                upload.uploadAll(getView(), options, new UploadCompleteCallback() {
                                    @Override
                                    public void completed() {
                                        // The presenter may be destroyed while uploads run;
                                        // returning here keeps the callback from driving a view
                                        // that is gone.
                                        if(getView() == null || isDestroy){
                                            return;
                                        }

                                        onRelease(imageList, context, lat, lon, address, payType);
                                    }

                                    @Override
                                    public void fail(int index, String error) {
                                        if(getView() == null || isDestroy){
                                            return;
                                        }

                                        // Clearing the flag lets the user retry after a failed
                                        // upload. The loading dialog is closed and the upload
                                        // error shown as a toast.
                                        isSubmit = false;
                                        getView().finishLoadingDialog();
                                        ToastUtil.show(getView(), error);
                                    }

                                    @Override
                                    public void progress(int progress, int index) {
                                    }
                                });
                            }else{
                                getView().showLoadingDialog("提交中");
                                onRelease(imageList, context, lat, lon, address, payType);
                            }
        }else{
            getView().showLoadingDialog("提交中");
            onRelease(imageList, context, lat, lon, address, payType);
        }

    }

    /**
     * 发布
     * @param imageList
     * @param context
     * @param payType
     */
    private void onRelease(final List<ImageData> imageList, String context
            , String lat, String lon, String address, int payType){
        //发布福利
        List<Illustration> illustrations = new ArrayList<>();
        // Stays null when there are no images, so publishUserNews then receives null for the image
        // argument.
        String imgStr = null;
        if(imageList != null && imageList.size() > 0){
            for (int i = 0; i < imageList.size(); i++) {
                Illustration illu = new Illustration();
                ImageData imageData = imageList.get(i);
                illu.setUrl(imageData.getUrl());
                illu.setWidth(imageData.getWidth());
                illu.setHeight(imageData.getHeight());

                illustrations.add(illu);
            }
            // The JSON holds one object per image in list order; three images give a three-element
            // array.
            imgStr = new Gson().toJson(illustrations);
        }

        WealFbResultModel model = new WealFbResultModel();
        if(illustrations.size() > 0) {
            model.setImages(illustrations);
        }
        model.setContext(context);
        model.setTime(System.currentTimeMillis());

        HttpApi.publishUserNews(this
                , releaseCode, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, Object obj) {
                        // The flag is cleared and the dialog closed before the result is read, so
                        // both a business error and a success allow another submission.
                        isSubmit = false;
                        getView().finishLoadingDialog();
                        ResponseEntity<String> entity = (ResponseEntity<String>) obj;
                        entity.onResult(new HttpEventHandle(getView()) {
                            @Override
                            public void onSuccess() {
                                // For cash payment the returned data is passed as the "ID" extra
                                // to MoneyCashActivity. Any other pay type just reports completion
                                // to the view.
                                if(payType == PayWayDialog.PAY_CASH){
                                    Intent intent = new Intent(getView(), MoneyCashActivity.class);
                                    intent.putExtra("ID", entity.getData());
                                    getView().startActivity(intent);
                                }else{
                                    getView().resultRelease();
                                }
                            }
                            @Override
                            public void onError() {
                                ToastUtil.show(getView(), entity.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                        isSubmit = false;
                        getView().finishLoadingDialog();
                        ToastUtil.show(getView(), responseThrowable.message);
                    }

                    @Override
                    public void onComplete(int code) {

                    }
                }, context, imgStr, address, lon, lat, payType);
    }


    private int quanCode = 2;
    /**
     * Asks whether the user may post; the answer is handled by onSuccess or onFail below, keyed by
     * quanCode.
     */
    public void getQuan(){
        HttpApi.getPublishUserNewsJurisdiction(this, quanCode, this);
    }

    private boolean isSubmit;

    /**
     * 网络请求事件
     */
    @Override
    public void onSuccess(int requestCode, Object obj) {
        // Only the permission request uses this shared callback, so other request codes are
        // ignored.
        if(requestCode == quanCode){
            ResponseEntity<String> entity = (ResponseEntity<String>) obj;
            entity.onResult(new HttpEventHandle(getView()) {
                @Override
                public void onSuccess() {
                    // The returned data is passed on together with true to signal that permission
                    // was granted.
                    getView().resultQuan(entity.getData(), true);
                }

                @Override
                public void onError() {
                    getView().resultQuan(null, false);
                    ToastUtil.show(getView(), entity.getMsg());
                }
            });
        }
    }


    @Override
    public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
        if(quanCode == requestCode){
            // A network failure on the permission request is reported to the view as false, then
            // the message is shown as a toast for any request code.
            getView().resultQuan(null, false);
        }

        ToastUtil.show(getView(), responseThrowable.message);
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void destory() {
        // Pending uploads are cancelled before the base class tears down the presenter.
        if(upload != null) {
            upload.cancelAll();
        }
        super.destory();
    }
}
