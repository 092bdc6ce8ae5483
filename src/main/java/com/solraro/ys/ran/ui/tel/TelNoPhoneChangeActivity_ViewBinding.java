/*
 * Connects the phone-change screen's eight annotated fields to the views with the matching ids.
 * unbind nulls them all, and it can run only once, because the second call finds the target
 * already cleared and throws. The one-argument constructor looks the views up from the activity's
 * window decor view.
 */
package com.solraro.ys.ran.ui.tel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.ImageCodeView;

public class TelNoPhoneChangeActivity_ViewBinding implements Unbinder {
  private TelNoPhoneChangeActivity target;

  public TelNoPhoneChangeActivity_ViewBinding(TelNoPhoneChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelNoPhoneChangeActivity_ViewBinding(TelNoPhoneChangeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // a different type.
    target.ivSendYzm = Utils.findRequiredViewAsType(source, R.id.iv_send_yzm, "field 'ivSendYzm'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'ivPhone'", EditText.class);
    target.ivYzm = Utils.findRequiredViewAsType(source, R.id.user_input_yzm, "field 'ivYzm'", EditText.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'ivName'", EditText.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.user_identify, "field 'ivIdentify'", EditText.class);
    target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.user_submit, "field 'ivSubmit'", TextView.class);
    target.ivImgCode = Utils.findRequiredViewAsType(source, R.id.user_img_code, "field 'ivImgCode'", ImageCodeView.class);
    target.ivCodeEdit = Utils.findRequiredViewAsType(source, R.id.user_code_edit, "field 'ivCodeEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    TelNoPhoneChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSendYzm = null;
    target.ivPhone = null;
    target.ivYzm = null;
    target.ivName = null;
    target.ivIdentify = null;
    target.ivSubmit = null;
    target.ivImgCode = null;
    target.ivCodeEdit = null;
  }
}
