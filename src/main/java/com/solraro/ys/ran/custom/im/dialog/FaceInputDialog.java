/*
 * A full-width input dialog at the bottom of the screen, for typing text and emoji and handing the
 * text to an OnSendListener. show(BasePresenter) first asks the server whether the user is muted
 * and caches the answer in status, so later calls skip the request; the plain show() skips the
 * check. Both end in showFace, which binds FaceKeyBoard to the dialog's views, resets the emoji
 * panel and text, and displays the dialog. While the query runs, a shared LoadingDialog is shown,
 * and the face panel only opens if that loading dialog is still up when the answer arrives.
 */
package com.solraro.ys.ran.custom.im.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.dialog.LoadingDialog;
import com.solraro.ys.ran.custom.im.EMFaceAdapter;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.utils.ActivityUtil;

public class FaceInputDialog extends Dialog {
    private OnSendListener listener;
    View ivContainer;
    RecyclerView ivFaceRecycler;
    ImageView ivFaceChange;
    EditText ivEdit;
    LinearLayout ivEmotion;
    CardView ivDelete;
    RounTextView ivSend;
    TextView ivBan;
    /**
     * Rebuilt on every showFace call.
     */
    FaceKeyBoard keyBoard;
    private Activity activity;
    //是否禁言
    private boolean isDes;
    //状态 0 未查询 1 查询中 2 未禁言 3已禁言
    private int status;
    /**
     * Created lazily on the first query and reused by later ones.
     */
    private LoadingDialog loadingDialog;
    public FaceInputDialog(Context context) {
        super(context, R.style.MyDialog);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity, or this cast throws; the activity is kept for the
        // toasts shown on query errors.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_input,null);
        setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        getWindow().setGravity(Gravity.BOTTOM);
        ivContainer = view.findViewById(R.id.im_container);
        ivFaceRecycler = view.findViewById(R.id.im_face_recycler);
        ivFaceChange = view.findViewById(R.id.im_face_change);
        ivEdit = view.findViewById(R.id.im_edit);
        ivEmotion = view.findViewById(R.id.im_emotion);
        ivDelete = view.findViewById(R.id.im_delete);
        ivSend = view.findViewById(R.id.im_send);
        ivBan = view.findViewById(R.id.im_ban);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending a DEL key press to the field deletes text before the cursor, as the
                // keyboard's backspace would.
                ivEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
        EMFaceAdapter adapter = new EMFaceAdapter(ivEdit);
        // The adapter receives ivEdit and supplies the grid's span count from getFaceRowNum.
        ivFaceRecycler.setLayoutManager(new GridLayoutManager(getContext(),adapter.getFaceRowNum(getContext())));
        ivFaceRecycler.setAdapter(adapter);

        ivContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivSend.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String str = ivEdit.getText().toString();
                // Empty text is ignored and the dialog stays open; otherwise the dialog closes
                // before the listener gets the text.
                if(TextUtils.isEmpty(str)){
                   return;
                }
                dismiss();
                if(listener != null){
                    listener.onSend(str);
                }
            }
        });
    }
    public void setInputHint(String hint){
        ivEdit.setHint(hint);
    }

    public void show(BasePresenter presenter) {
        // Example: a first call at status 0 sends one request and moves to 1; a second call while
        // waiting only shows the loading dialog again; once the answer sets 2 or 3, calls go
        // straight to showFace.
        if(status == 0){
            status = 1;
            //查询禁言状态中
            if(loadingDialog == null){
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.setMsg("请稍等");
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
            HttpApi.getPublishUserNewsJurisdiction(presenter, 1, new ResponseCallback() {
                @Override
                public void onSuccess(int what, Object o) {
                    ResponseEntity responseEntity = (ResponseEntity) o;
                    if(responseEntity.isTrue()){
                        // Empty data means the user is not muted; any text is the mute notice and
                        // is shown in ivBan.
                        if(TextUtils.isEmpty((CharSequence) responseEntity.getData())){
                            status = 2;
                            ivBan.setVisibility(View.GONE);
                        }else{
                            status = 3;
                            ivBan.setVisibility(View.VISIBLE);
                            ivBan.setText((CharSequence) responseEntity.getData());
                        }
                        // If the loading dialog was closed before the answer came, the result is
                        // still cached but the face panel is not opened.
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                            showFace();
                        }
                    }else{
                        // Resetting to 0 lets the next show(presenter) send the query again, after
                        // either a refused response or a network failure.
                        status = 0;
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(activity,responseEntity.getMsg());
                    }
                }

                @Override
                public void onFail(int what, HttpExceptionHandler.ResponseThrowable exception) {
                    status = 0;
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(activity,exception.message);
                }

                @Override
                public void onComplete(int what) {

                }
            });
        }else if(status == 1){
            //查询禁言中
            if(loadingDialog == null){
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.setMsg("请稍等");
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }else{
            showFace();
        }

    }
    @Override
    public void show() {
        showFace();
    }
    private void showFace(){
        keyBoard = FaceKeyBoard.with(getWindow()).bindToEditText(ivEdit).bindToSend(ivSend).bindToContent(ivContainer)
                .setEmotionButton(ivFaceChange).setEmotionView(ivEmotion);
        // A panel left open from the previous showing is collapsed, and the switch icon is set
        // back to level 1.
        if(ivEmotion.getVisibility() == View.VISIBLE){
           ivEmotion.setVisibility(View.GONE);
           ivFaceChange.setImageLevel(1);
        }
        ivEdit.setText("");
        // A muted user (status 3) gets no focus on the text field.
        if(status != 3){
            ivEdit.requestFocus();
        }
        super.show();
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    public interface OnSendListener{
        void onSend(String str);
    }
}
