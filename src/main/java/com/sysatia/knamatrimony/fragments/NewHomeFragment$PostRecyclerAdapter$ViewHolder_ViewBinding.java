/*
 * Connects the five view fields of a post row's ViewHolder to views found by id in the row layout,
 * and detaches them again. The constructor fills each field through Utils.findRequiredViewAsType,
 * which fails when a view is missing or has another type. unbind() sets each field to null and can
 * run only once.
 */
package com.sysatia.knamatrimony.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysatia.knamatrimony.R;

public class NewHomeFragment$PostRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewHomeFragment.PostRecyclerAdapter.ViewHolder target;

  @UiThread
  public NewHomeFragment$PostRecyclerAdapter$ViewHolder_ViewBinding(
      NewHomeFragment.PostRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'iv_ad'", ImageView.class);
    target.viewPager1 = Utils.findRequiredViewAsType(source, R.id.flipper1, "field 'viewPager1'", ViewFlipper.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tv_title'", TextView.class);
    target.tv_see_all = Utils.findRequiredViewAsType(source, R.id.text_see_all, "field 'tv_see_all'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment.PostRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once. Nulling target first makes every later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad = null;
    target.viewPager1 = null;
    target.tv_title = null;
    target.tv_see_all = null;
    target.recyclerView = null;
  }
}
