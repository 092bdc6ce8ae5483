/*
 * A fixed table of emoji backs the grid, one emoji per cell. A tapped cell replaces the target
 * EditText's current selection with its emoji, or inserts it at the cursor when nothing is
 * selected. getFaceRowNum gives a column count based on the screen width.
 */
package com.solraro.ys.ran.custom.im;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.utils.SizeUtil;

/**
 * The emoji grid: a tap puts the emoji into the target text at its cursor.
 */
public class EMFaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] FACES = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡", "😱", "😴", "🤔", "👍",
            "👏", "🙏", "💪", "🎉", "🌹", "❤", "🐱", "😺", "😹", "😻", "🐾", "🍀", "☕", "🎁"};
    private final EditText target;

    public EMFaceAdapter(EditText target) {
        this.target = target;
    }

    /**
     * Emoji a row: as many 48dp cells as the screen holds.
     */
    public int getFaceRowNum(Context context) {
        // For example, a 1080px-wide screen where 48dp is 144px gives 1080 / 144 = 7. The max
        // keeps the count at 1 or more on narrow screens.
        return Math.max(1, context.getResources().getDisplayMetrics().widthPixels / SizeUtil.dp2px(48));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView face = new TextView(parent.getContext());
        face.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(48)));
        face.setGravity(Gravity.CENTER);
        face.setTextSize(24);
        return new RecyclerView.ViewHolder(face) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String face = FACES[position];
        ((TextView) holder.itemView).setText(face);
        // Selection indices are -1 when the EditText has no selection, so they are clamped to 0
        // and the emoji then goes at the start.
        holder.itemView.setOnClickListener(v -> target.getText().replace(
                Math.max(target.getSelectionStart(), 0), Math.max(target.getSelectionEnd(), 0), face));
    }

    @Override
    public int getItemCount() {
        return FACES.length;
    }
}
