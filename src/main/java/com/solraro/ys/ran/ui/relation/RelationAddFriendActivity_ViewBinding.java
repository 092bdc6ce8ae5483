/*
 * Binds the three views of the add-friend screen into the activity's fields, and clears them again
 * on unbind.
 */
package com.solraro.ys.ran.ui.relation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.ExEditText;

public class RelationAddFriendActivity_ViewBinding implements Unbinder {
    private RelationAddFriendActivity target;

    public RelationAddFriendActivity_ViewBinding(RelationAddFriendActivity target) {
        // Looks up views under the window's decor view, so the content layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RelationAddFriendActivity_ViewBinding(RelationAddFriendActivity target, View source) {
        this.target = target;

        target.ivRecycler = Utils.findRequiredViewAsType(source, R.id.iv_recycler, "field 'ivRecycler'", RecyclerView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ExEditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        RelationAddFriendActivity target = this.target;
        // A second unbind is an error rather than a no-op, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity must not use these fields, because they are now
        // null.
        target.ivRecycler = null;
        target.ivEdit = null;
        target.ivSearch = null;
    }
}
