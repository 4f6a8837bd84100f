/*
 * Binds seven views of MemberClubActivity's layout to its fields and sends clicks on four of them,
 * the back button and the grade, integral and feedback rows, to the activity's single onClick
 * method, which tells them apart by view id. The title and the two value texts are bound without
 * listeners. unbind sets all seven fields back to null.
 */
package com.obmemex.money.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmemex.money.R;

public class MemberClubActivity$$ViewBinder<T extends MemberClubActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
    target.mTxtBack = finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title only gets a field, so its description has no method part.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_my_grade, "field 'mTxtMyGrade'");
    target.mTxtMyGrade = finder.castView(view, R.id.txt_my_grade, "field 'mTxtMyGrade'");
    view = finder.findRequiredView(source, R.id.layout_my_grade, "field 'mLayoutMyGrade' and method 'onClick'");
    target.mLayoutMyGrade = finder.castView(view, R.id.layout_my_grade, "field 'mLayoutMyGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_integral, "field 'mTxtMyIntegral'");
    target.mTxtMyIntegral = finder.castView(view, R.id.txt_my_integral, "field 'mTxtMyIntegral'");
    view = finder.findRequiredView(source, R.id.layout_my_integral, "field 'mLayoutMyIntegral' and method 'onClick'");
    target.mLayoutMyIntegral = finder.castView(view, R.id.layout_my_integral, "field 'mLayoutMyIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_feedback, "field 'mLayoutMyFeedback' and method 'onClick'");
    target.mLayoutMyFeedback = finder.castView(view, R.id.layout_my_feedback, "field 'mLayoutMyFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mTxtBack = null;
    target.mTitle = null;
    target.mTxtMyGrade = null;
    target.mLayoutMyGrade = null;
    target.mTxtMyIntegral = null;
    target.mLayoutMyIntegral = null;
    target.mLayoutMyFeedback = null;
  }
}
