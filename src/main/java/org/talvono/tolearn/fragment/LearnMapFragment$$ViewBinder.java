/*
 * Connects LearnMapFragment's fields to views in an inflated layout, and later disconnects them.
 * bind looks up each id in source with findRequiredView and casts the result into the matching
 * field. For the ten tag views it also installs a debouncing click listener that forwards to the
 * fragment's btnClick. unbind sets the same 47 fields back to null. ButterKnife.bind in the
 * fragment's onCreateView finds this class by the target's class name plus $$ViewBinder and must
 * run before the fragment reads any of these fields.
 */
package org.talvono.tolearn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

/**
 * The bound T extends LearnMapFragment, so this binder also works for subclasses of the fragment.
 * Fields are written directly, so they must stay non-private in the fragment.
 */
public class LearnMapFragment$$ViewBinder<T extends LearnMapFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the root View that the fragment inflated, and finder performs the lookups on it. A
   * missing id makes findRequiredView throw, which stops binding at that step and leaves every
   * field after it unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each setOnClickListener call must come right
    // after the findRequiredView it belongs to, before view is reassigned.
    View view;
    // The description string only feeds the error raised when learn_map_tag1 is absent from the
    // layout. It names both the field and the click method because this id serves both.
    view = finder.findRequiredView(source, R.id.learn_map_tag1, "field 'tagTv1' and method 'btnClick'");
    // castView turns the plain View into the field's declared type, TextView. A layout that uses
    // another widget class under this id therefore fails during binding instead of at first use.
    target.tagTv1 = finder.castView(view, R.id.learn_map_tag1, "field 'tagTv1'");
    // ButterKnife's DebouncingOnClickListener keeps one switch shared by all such listeners. After
    // a click it ignores clicks on every one of them until the main thread posts a re-enable, so a
    // fast double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view. btnClick switches on its id to get the slot number, so one handler
      // serves all ten tags.
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // Slots 2 to 10 repeat the slot 1 pattern with their own ids, and each listener captures the
    // same target.
    view = finder.findRequiredView(source, R.id.learn_map_tag2, "field 'tagTv2' and method 'btnClick'");
    target.tagTv2 = finder.castView(view, R.id.learn_map_tag2, "field 'tagTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag3, "field 'tagTv3' and method 'btnClick'");
    target.tagTv3 = finder.castView(view, R.id.learn_map_tag3, "field 'tagTv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag4, "field 'tagTv4' and method 'btnClick'");
    target.tagTv4 = finder.castView(view, R.id.learn_map_tag4, "field 'tagTv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag5, "field 'tagTv5' and method 'btnClick'");
    target.tagTv5 = finder.castView(view, R.id.learn_map_tag5, "field 'tagTv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag6, "field 'tagTv6' and method 'btnClick'");
    target.tagTv6 = finder.castView(view, R.id.learn_map_tag6, "field 'tagTv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag7, "field 'tagTv7' and method 'btnClick'");
    target.tagTv7 = finder.castView(view, R.id.learn_map_tag7, "field 'tagTv7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag8, "field 'tagTv8' and method 'btnClick'");
    target.tagTv8 = finder.castView(view, R.id.learn_map_tag8, "field 'tagTv8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_map_tag9, "field 'tagTv9' and method 'btnClick'");
    target.tagTv9 = finder.castView(view, R.id.learn_map_tag9, "field 'tagTv9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // This is the last tag slot. The ten tags match the ten-entry per-slot lists the fragment
    // builds from these fields.
    view = finder.findRequiredView(source, R.id.learn_map_tag10, "field 'tagTv10' and method 'btnClick'");
    target.tagTv10 = finder.castView(view, R.id.learn_map_tag10, "field 'tagTv10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // From here on the views get no listeners, so images, names, rockets and stars are not wired
    // to btnClick. Their descriptions therefore name only the field.
    view = finder.findRequiredView(source, R.id.learn_map_tag_img1, "field 'tagImg1'");
    target.tagImg1 = finder.castView(view, R.id.learn_map_tag_img1, "field 'tagImg1'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img2, "field 'tagImg2'");
    target.tagImg2 = finder.castView(view, R.id.learn_map_tag_img2, "field 'tagImg2'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img3, "field 'tagImg3'");
    target.tagImg3 = finder.castView(view, R.id.learn_map_tag_img3, "field 'tagImg3'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img4, "field 'tagImg4'");
    target.tagImg4 = finder.castView(view, R.id.learn_map_tag_img4, "field 'tagImg4'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img5, "field 'tagImg5'");
    target.tagImg5 = finder.castView(view, R.id.learn_map_tag_img5, "field 'tagImg5'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img6, "field 'tagImg6'");
    target.tagImg6 = finder.castView(view, R.id.learn_map_tag_img6, "field 'tagImg6'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img7, "field 'tagImg7'");
    target.tagImg7 = finder.castView(view, R.id.learn_map_tag_img7, "field 'tagImg7'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img8, "field 'tagImg8'");
    target.tagImg8 = finder.castView(view, R.id.learn_map_tag_img8, "field 'tagImg8'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img9, "field 'tagImg9'");
    target.tagImg9 = finder.castView(view, R.id.learn_map_tag_img9, "field 'tagImg9'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_img10, "field 'tagImg10'");
    target.tagImg10 = finder.castView(view, R.id.learn_map_tag_img10, "field 'tagImg10'");
    // These are the name labels for slots 1 to 10; the fragment writes node names into them.
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv1, "field 'tagNameTv1'");
    target.tagNameTv1 = finder.castView(view, R.id.learn_map_tag_tv1, "field 'tagNameTv1'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv2, "field 'tagNameTv2'");
    target.tagNameTv2 = finder.castView(view, R.id.learn_map_tag_tv2, "field 'tagNameTv2'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv3, "field 'tagNameTv3'");
    target.tagNameTv3 = finder.castView(view, R.id.learn_map_tag_tv3, "field 'tagNameTv3'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv4, "field 'tagNameTv4'");
    target.tagNameTv4 = finder.castView(view, R.id.learn_map_tag_tv4, "field 'tagNameTv4'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv5, "field 'tagNameTv5'");
    target.tagNameTv5 = finder.castView(view, R.id.learn_map_tag_tv5, "field 'tagNameTv5'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv6, "field 'tagNameTv6'");
    target.tagNameTv6 = finder.castView(view, R.id.learn_map_tag_tv6, "field 'tagNameTv6'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv7, "field 'tagNameTv7'");
    target.tagNameTv7 = finder.castView(view, R.id.learn_map_tag_tv7, "field 'tagNameTv7'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv8, "field 'tagNameTv8'");
    target.tagNameTv8 = finder.castView(view, R.id.learn_map_tag_tv8, "field 'tagNameTv8'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv9, "field 'tagNameTv9'");
    target.tagNameTv9 = finder.castView(view, R.id.learn_map_tag_tv9, "field 'tagNameTv9'");
    view = finder.findRequiredView(source, R.id.learn_map_tag_tv10, "field 'tagNameTv10'");
    target.tagNameTv10 = finder.castView(view, R.id.learn_map_tag_tv10, "field 'tagNameTv10'");
    // These are the rocket images, one per slot; the fragment shows a rocket only for a node whose
    // state is 2.
    view = finder.findRequiredView(source, R.id.learn_map_rocket1, "field 'learnRocket1'");
    target.learnRocket1 = finder.castView(view, R.id.learn_map_rocket1, "field 'learnRocket1'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket2, "field 'learnRocket2'");
    target.learnRocket2 = finder.castView(view, R.id.learn_map_rocket2, "field 'learnRocket2'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket3, "field 'learnRocket3'");
    target.learnRocket3 = finder.castView(view, R.id.learn_map_rocket3, "field 'learnRocket3'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket4, "field 'learnRocket4'");
    target.learnRocket4 = finder.castView(view, R.id.learn_map_rocket4, "field 'learnRocket4'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket5, "field 'learnRocket5'");
    target.learnRocket5 = finder.castView(view, R.id.learn_map_rocket5, "field 'learnRocket5'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket6, "field 'learnRocket6'");
    target.learnRocket6 = finder.castView(view, R.id.learn_map_rocket6, "field 'learnRocket6'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket7, "field 'learnRocket7'");
    target.learnRocket7 = finder.castView(view, R.id.learn_map_rocket7, "field 'learnRocket7'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket8, "field 'learnRocket8'");
    target.learnRocket8 = finder.castView(view, R.id.learn_map_rocket8, "field 'learnRocket8'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket9, "field 'learnRocket9'");
    target.learnRocket9 = finder.castView(view, R.id.learn_map_rocket9, "field 'learnRocket9'");
    view = finder.findRequiredView(source, R.id.learn_map_rocket10, "field 'learnRocket10'");
    target.learnRocket10 = finder.castView(view, R.id.learn_map_rocket10, "field 'learnRocket10'");
    // The layout has star views only for ids 2, 4, 5, 7, 8, 10 and 11, so there are seven fields,
    // not ten. The fragment lists several of them twice to cover all ten slots.
    view = finder.findRequiredView(source, R.id.learn_map_tag2_nodata_iv, "field 'starImg2'");
    target.starImg2 = finder.castView(view, R.id.learn_map_tag2_nodata_iv, "field 'starImg2'");
    view = finder.findRequiredView(source, R.id.learn_map_tag4_nodata_iv, "field 'starImg4'");
    target.starImg4 = finder.castView(view, R.id.learn_map_tag4_nodata_iv, "field 'starImg4'");
    view = finder.findRequiredView(source, R.id.learn_map_tag5_nodata_iv, "field 'starImg5'");
    target.starImg5 = finder.castView(view, R.id.learn_map_tag5_nodata_iv, "field 'starImg5'");
    view = finder.findRequiredView(source, R.id.learn_map_tag7_nodata_iv, "field 'starImg7'");
    target.starImg7 = finder.castView(view, R.id.learn_map_tag7_nodata_iv, "field 'starImg7'");
    view = finder.findRequiredView(source, R.id.learn_map_tag8_nodata_iv, "field 'starImg8'");
    target.starImg8 = finder.castView(view, R.id.learn_map_tag8_nodata_iv, "field 'starImg8'");
    view = finder.findRequiredView(source, R.id.learn_map_tag10_nodata_iv, "field 'starImg10'");
    target.starImg10 = finder.castView(view, R.id.learn_map_tag10_nodata_iv, "field 'starImg10'");
    // learn_map_tag11_nodata_iv has no tag view among the ten slots. It is still looked up as
    // required, so the layout must contain it or binding fails here.
    view = finder.findRequiredView(source, R.id.learn_map_tag11_nodata_iv, "field 'starImg11'");
    target.starImg11 = finder.castView(view, R.id.learn_map_tag11_nodata_iv, "field 'starImg11'");
  }

  /**
   * Reached through ButterKnife.unbind(target). It clears each field bind assigned, in the same
   * grouping, so the fragment's fields stop pointing into the view tree. The click listeners set
   * in bind remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tagTv1 = null;
    target.tagTv2 = null;
    target.tagTv3 = null;
    target.tagTv4 = null;
    target.tagTv5 = null;
    target.tagTv6 = null;
    target.tagTv7 = null;
    target.tagTv8 = null;
    target.tagTv9 = null;
    target.tagTv10 = null;
    target.tagImg1 = null;
    target.tagImg2 = null;
    target.tagImg3 = null;
    target.tagImg4 = null;
    target.tagImg5 = null;
    target.tagImg6 = null;
    target.tagImg7 = null;
    target.tagImg8 = null;
    target.tagImg9 = null;
    target.tagImg10 = null;
    target.tagNameTv1 = null;
    target.tagNameTv2 = null;
    target.tagNameTv3 = null;
    target.tagNameTv4 = null;
    target.tagNameTv5 = null;
    target.tagNameTv6 = null;
    target.tagNameTv7 = null;
    target.tagNameTv8 = null;
    target.tagNameTv9 = null;
    target.tagNameTv10 = null;
    target.learnRocket1 = null;
    target.learnRocket2 = null;
    target.learnRocket3 = null;
    target.learnRocket4 = null;
    target.learnRocket5 = null;
    target.learnRocket6 = null;
    target.learnRocket7 = null;
    target.learnRocket8 = null;
    target.learnRocket9 = null;
    target.learnRocket10 = null;
    // The seven star fields are cleared like the rest. A field added to bind needs a matching line
    // here, or it keeps its view after unbinding.
    target.starImg2 = null;
    target.starImg4 = null;
    target.starImg5 = null;
    target.starImg7 = null;
    target.starImg8 = null;
    target.starImg10 = null;
    target.starImg11 = null;
  }
}
