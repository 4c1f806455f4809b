/*
 * Connects a WhoViewedMyContactsActivity row holder to the views in its row. The constructor looks
 * up twelve views by id in the row's root and stores each in a field of the holder. unbind clears
 * those fields once, so the holder no longer refers to the row's views.
 */
package com.sysatia.knamatrimony;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhoViewedMyContactsActivity$PostRecyclerAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private WhoViewedMyContactsActivity.PostRecyclerAdapter1.ViewHolder target;

  @UiThread
  public WhoViewedMyContactsActivity$PostRecyclerAdapter1$ViewHolder_ViewBinding(
      WhoViewedMyContactsActivity.PostRecyclerAdapter1.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different class, and
    // the field name in the description is what the error message reports.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'tv_name'", TextView.class);
    target.tv_matri_id = Utils.findRequiredViewAsType(source, R.id.text_matri_id, "field 'tv_matri_id'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.text_details, "field 'tv_details'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'tv_date'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tv_view_profile = Utils.findRequiredViewAsType(source, R.id.text_view_profile, "field 'tv_view_profile'", TextView.class);
    // The id text_send_inerest is used as it is spelt, and it has to match the layout exactly.
    target.tv_send_interest = Utils.findRequiredViewAsType(source, R.id.text_send_inerest, "field 'tv_send_interest'", TextView.class);
    target.tv_shortlist = Utils.findRequiredViewAsType(source, R.id.text_shortlist, "field 'tv_shortlist'", TextView.class);
    // The view with id text_login_id fills tv_login_user.
    target.tv_login_user = Utils.findRequiredViewAsType(source, R.id.text_login_id, "field 'tv_login_user'", TextView.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    target.verificationImage = Utils.findRequiredViewAsType(source, R.id.image_verified, "field 'verificationImage'", ImageView.class);
    target.profileVerificationImage = Utils.findRequiredViewAsType(source, R.id.image_profile_verified, "field 'profileVerificationImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoViewedMyContactsActivity.PostRecyclerAdapter1.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_matri_id = null;
    target.tv_details = null;
    target.tv_date = null;
    target.profileImage = null;
    target.tv_view_profile = null;
    target.tv_send_interest = null;
    target.tv_shortlist = null;
    target.tv_login_user = null;
    target.layout_share = null;
    target.verificationImage = null;
    target.profileVerificationImage = null;
  }
}
