/*
 * Binds the ten views of the request detail screen into the activity's fields, and unbind clears
 * the same fields again.
 */
package com.solraro.ys.ran.ui.relation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;

public class RelationApplyActivity_ViewBinding implements Unbinder {
    private RelationApplyActivity target;

    public RelationApplyActivity_ViewBinding(RelationApplyActivity target) {
        // Looks up views under the decor view, so it must run after the activity's content layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public RelationApplyActivity_ViewBinding(RelationApplyActivity target, View source) {
        this.target = target;

        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", LoadingLayout.class);
        // The avatar field is bound from dg_avatar, not from an iv_ id; the layout must contain
        // that id or the required lookup fails.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.dg_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.ivNickname = Utils.findRequiredViewAsType(source, R.id.iv_nickname, "field 'ivNickname'", TextView.class);
        target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", TextView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", TextView.class);
        target.ivRefuseMsg = Utils.findRequiredViewAsType(source, R.id.iv_refuse_msg, "field 'ivRefuseMsg'", TextView.class);
        target.ivOperator = Utils.findRequiredViewAsType(source, R.id.iv_operator, "field 'ivOperator'", FlexboxLayout.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", EditText.class);
        target.ivRefuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'ivRefuse'", TextView.class);
        target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", TextView.class);
    }

    @Override
    public void unbind() {
        RelationApplyActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null lets the views be released with the layout; the activity must
        // not touch them after this.
        target.ivLoading = null;
        target.ivAvatar = null;
        target.ivNickname = null;
        target.ivDesc = null;
        target.ivTime = null;
        target.ivRefuseMsg = null;
        target.ivOperator = null;
        target.ivEdit = null;
        target.ivRefuse = null;
        target.ivAgree = null;
    }
}
