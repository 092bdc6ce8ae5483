/*
 * Shows a user's avatar and nickname from R.layout.dialog_relation_add, with an edit box for the
 * request message. The sure button closes the dialog and passes the typed text to the
 * OnSureListener. Callers fill the view with setAvatar and setNickname, can prefill the message
 * with setEditText, and set the listener before the user taps. Without a listener, the tap only
 * closes the dialog.
 */
package com.solraro.ys.ran.widget.dialog.relation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;

/**
 * Asks for the message of a friend request to the user it shows; 发送 hands the message on.
 */
public class RelationAddDialog extends Dialog {
    private final ImageView ivAvatar;
    private final TextView ivNickname;
    private final EditText ivEdit;
    private OnSureListener onSureListener;

    public interface OnSureListener {
        void onSure(String message);
    }

    public RelationAddDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_relation_add);
        // These lookups must come after setContentView; otherwise findViewById finds nothing and
        // the fields stay null.
        ivAvatar = findViewById(R.id.dg_avatar);
        ivNickname = findViewById(R.id.dg_nickname);
        ivEdit = findViewById(R.id.dg_edit);
        findViewById(R.id.dg_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureListener != null) {
                    // The text is read after dismiss, which hides the dialog without clearing the
                    // EditText, so the typed message still goes out.
                    onSureListener.onSure(ivEdit.getText().toString());
                }
            }
        });
    }

    public void setAvatar(String url) {
        // The url goes through AppConfig.getImagePath before loading into ivAvatar, the same way
        // NotifyImgDialog resolves its image.
        ImageLoader.getInstance().loadImage(getContext(), GlideOptions.Builder.newInstance()
                .setImageView(ivAvatar).setUrl(AppConfig.getImagePath(url)).builder());
    }

    public void setNickname(String nickname) {
        ivNickname.setText(nickname);
    }

    public void setEditText(String text) {
        ivEdit.setText(text);
    }

    public void setOnSureListener(OnSureListener listener) {
        this.onSureListener = listener;
    }
}
