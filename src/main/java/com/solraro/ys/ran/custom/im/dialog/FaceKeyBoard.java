package com.solraro.ys.ran.custom.im.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Switches an input between the soft keyboard and the emoji panel: the emotion button shows the
 * panel (icon level 2) and hides the keyboard, or hides the panel (level 1) and raises the
 * keyboard; a tap on the text closes the panel. The send button is enabled only while there is
 * text. The content above the input keeps its height while the two swap.
 */
public class FaceKeyBoard {
    private final Window window;
    private EditText editText;
    private View send;
    private View emotionView;
    private View content;

    private FaceKeyBoard(Window window) {
        this.window = window;
    }

    /**
     * Calls chain. bindToEditText must come before bindToSend, because bindToSend reads editText.
     * The emotion view and content must be bound before the button is first tapped.
     */
    public static FaceKeyBoard with(Window window) {
        return new FaceKeyBoard(window);
    }

    public FaceKeyBoard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.setOnClickListener(v -> {
            if (emotionView != null && emotionView.getVisibility() == View.VISIBLE) {
                emotionView.setVisibility(View.GONE);
            }
        });
        return this;
    }

    public FaceKeyBoard bindToSend(View send) {
        this.send = send;
        // Starts from the text already in the field.
        send.setEnabled(!TextUtils.isEmpty(editText.getText()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                FaceKeyBoard.this.send.setEnabled(s.length() > 0);
            }
        });
        return this;
    }

    public FaceKeyBoard bindToContent(View content) {
        this.content = content;
        return this;
    }

    /**
     * Fixes the content at its present height until the keyboard and the panel have swapped, then
     * lets it fill the space above the input again.
     */
    private void holdContent() {
        // The content must sit in a LinearLayout. Afterwards it is always restored to height 0 and
        // weight 1, whatever it was before.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        // Pinned at its present pixel height with weight 0, so it does not stretch or shrink while
        // the keyboard or panel changes.
        params.height = content.getHeight();
        params.weight = 0;
        content.setLayoutParams(params);
        // 200 ms later it fills the space above the input again.
        content.postDelayed(() -> {
            params.height = 0;
            params.weight = 1;
            content.setLayoutParams(params);
        }, 200);
    }

    public FaceKeyBoard setEmotionButton(final ImageView button) {
        button.setOnClickListener(v -> {
            InputMethodManager input = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Pinned before anything toggles, so the swap happens under the fixed height.
            holdContent();
            if (emotionView.getVisibility() == View.VISIBLE) {
                emotionView.setVisibility(View.GONE);
                button.setImageLevel(1);
                // Focus comes first, because the keyboard only opens for a focused view.
                editText.requestFocus();
                input.showSoftInput(editText, 0);
            } else {
                // The keyboard is hidden before the panel shows, so the two do not appear
                // together.
                input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                emotionView.setVisibility(View.VISIBLE);
                button.setImageLevel(2);
            }
        });
        return this;
    }

    public FaceKeyBoard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }
}
