/*
 * Wires the profile card layout into UserCardActivity. bind casts eleven required views into
 * fields, and the picture, nickname and sex rows get debouncing click listeners that all forward
 * to btnClick, which routes by view id. The phone label and the name, company and job block are
 * bound only for display. unbind nulls all eleven fields and leaves the listeners on the views.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

/**
 * Generic over the activity type, so the same binding works for UserCardActivity or any subclass
 * of it.
 */
public class UserCardActivity$$ViewBinder<T extends org.talvono.tolearn.activity.UserCardActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // all eleven views must be present.
    view = finder.findRequiredView(source, R.id.activity_card_layout_img_rl, "field 'imgRl' and method 'btnClick'");
    target.imgRl = finder.castView(view, R.id.activity_card_layout_img_rl, "field 'imgRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
    // The round image view itself takes no click; taps on the surrounding picture row open the
    // photo dialog.
    view = finder.findRequiredView(source, R.id.activity_card_layout_user_img, "field 'roundImageView'");
    target.roundImageView = finder.castView(view, R.id.activity_card_layout_user_img, "field 'roundImageView'");
    // Tapping the nickname row opens the nickname editor through btnClick.
    view = finder.findRequiredView(source, R.id.activity_card_layout_nick_ll, "field 'nickRl' and method 'btnClick'");
    target.nickRl = finder.castView(view, R.id.activity_card_layout_nick_ll, "field 'nickRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
    view = finder.findRequiredView(source, R.id.activity_card_layout_nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.activity_card_layout_nick_tv, "field 'nickTv'");
    // Tapping the sex row opens the sex editor through btnClick.
    view = finder.findRequiredView(source, R.id.activity_card_layout_sex_rl, "field 'sexRl' and method 'btnClick'");
    target.sexRl = finder.castView(view, R.id.activity_card_layout_sex_rl, "field 'sexRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0 );
        }
      });
    view = finder.findRequiredView(source, R.id.activity_card_layout_sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.activity_card_layout_sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.activity_card_layout_phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.activity_card_layout_phone_tv, "field 'phoneTv'");
    // This block is shown or hidden by the activity depending on the stored user type.
    view = finder.findRequiredView(source, R.id.activity_card_layout_user_ll, "field 'companyLl'");
    target.companyLl = finder.castView(view, R.id.activity_card_layout_user_ll, "field 'companyLl'");
    view = finder.findRequiredView(source, R.id.activity_card_layout_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.activity_card_layout_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.activity_card_layout_company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.activity_card_layout_company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.activity_card_layout_job_tv, "field 'jobTv'");
    target.jobTv = finder.castView(view, R.id.activity_card_layout_job_tv, "field 'jobTv'");
  }

  @Override public void unbind(T target) {
    target.imgRl = null;
    target.roundImageView = null;
    target.nickRl = null;
    target.nickTv = null;
    target.sexRl = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.companyLl = null;
    target.nameTv = null;
    target.companyTv = null;
    target.jobTv = null;
  }
}
