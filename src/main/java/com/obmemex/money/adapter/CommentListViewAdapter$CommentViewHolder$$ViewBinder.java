/*
 * Fills the five view fields of a CommentViewHolder from one comment row, and clears them again.
 * bind looks up each view by its R.id with findRequiredView, which throws with the quoted field
 * name in its message when the layout lacks that id. castView then converts the view to the
 * field's declared type.
 */
package com.obmemex.money.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmemex.money.R;

public class CommentListViewAdapter$CommentViewHolder$$ViewBinder<T extends com.obmemex.money.adapter.CommentListViewAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simg_comment_icon, "field 'mSimgCommentIcon'");
    target.mSimgCommentIcon = finder.castView(view, R.id.simg_comment_icon, "field 'mSimgCommentIcon'");
    view = finder.findRequiredView(source, R.id.txt_observer, "field 'mTxtObserver'");
    target.mTxtObserver = finder.castView(view, R.id.txt_observer, "field 'mTxtObserver'");
    view = finder.findRequiredView(source, R.id.txt_comment_time, "field 'mTxtCommentTime'");
    target.mTxtCommentTime = finder.castView(view, R.id.txt_comment_time, "field 'mTxtCommentTime'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkBox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.txt_comment_content, "field 'mTxtCommentContent'");
    target.mTxtCommentContent = finder.castView(view, R.id.txt_comment_content, "field 'mTxtCommentContent'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views. The fields stay null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mSimgCommentIcon = null;
    target.mTxtObserver = null;
    target.mTxtCommentTime = null;
    target.mCheckBox = null;
    target.mTxtCommentContent = null;
  }
}
