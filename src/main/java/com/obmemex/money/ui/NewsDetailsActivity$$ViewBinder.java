/*
 * Wires the news detail screen's seventeen widget fields to views looked up by resource id, and
 * routes clicks on four of them to the screen's single onClick method. bind runs each lookup
 * through the finder as a required view, casts the result to the field's declared type and stores
 * it on target. The back layout, comment box, share icon and collect box also get a listener that
 * forwards to target.onClick. unbind nulls the same seventeen fields, so it belongs after bind,
 * once the views are no longer needed.
 */
package com.obmemex.money.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmemex.money.R;
import com.obmemex.money.widget.ListViewWithScroll;

public class NewsDetailsActivity$$ViewBinder<T extends NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the description string passed with each id names
        // the field, and also the method where a listener follows, for the finder's failure
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txt_title, "field 'mTxtTitle'");
        view = finder.findRequiredView(source, R.id.btn_txt_size, "field 'mBtnTxtSize'");
        target.mBtnTxtSize = finder.castView(view, R.id.btn_txt_size, "field 'mBtnTxtSize'");
        view = finder.findRequiredView(source, R.id.layout_back, "field 'mTxtBack' and method 'onClick'");
        target.mTxtBack = finder.castView(view, R.id.layout_back, "field 'mTxtBack'");
        // The listener has to be attached here, before the next lookup reassigns view; the
        // debouncing base class drops clicks that come in before the previous one has been
        // handled.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // All four listeners forward to the same onClick, which tells the views
                        // apart by id and acts only on the back layout and share icon.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_details_title, "field 'mTxtDetailsTitle'");
        target.mTxtDetailsTitle = finder.castView(view, R.id.txt_details_title, "field 'mTxtDetailsTitle'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'mTxtTime'");
        target.mTxtTime = finder.castView(view, R.id.txt_time, "field 'mTxtTime'");
        view = finder.findRequiredView(source, R.id.txt_from, "field 'mTxtFrom'");
        target.mTxtFrom = finder.castView(view, R.id.txt_from, "field 'mTxtFrom'");
        view = finder.findRequiredView(source, R.id.txt_comment_num, "field 'mTxtCommentNum'");
        target.mTxtCommentNum = finder.castView(view, R.id.txt_comment_num, "field 'mTxtCommentNum'");
        view = finder.findRequiredView(source, R.id.details_layout, "field 'mDetailsLayout'");
        target.mDetailsLayout = finder.castView(view, R.id.details_layout, "field 'mDetailsLayout'");
        view = finder.findRequiredView(source, R.id.txt_all_comment_num, "field 'mTxtAllCommentNum'");
        target.mTxtAllCommentNum = finder.castView(view, R.id.txt_all_comment_num, "field 'mTxtAllCommentNum'");
        // castView returns the field's type, here the app's ListViewWithScroll, so the layout must
        // hold that class under this id.
        view = finder.findRequiredView(source, R.id.list_comment, "field 'mListComment'");
        target.mListComment = finder.castView(view, R.id.list_comment, "field 'mListComment'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.edt_comment_container, "field 'mEdtCommentContainer' and method 'onClick'");
        target.mEdtCommentContainer = finder.castView(view, R.id.edt_comment_container, "field 'mEdtCommentContainer'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
        target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The collect box is bound for clicks here and also gets a checked-change listener in the
        // activity's initControl; toggling it is handled there.
        view = finder.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'onClick'");
        target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_bottom_no_focus, "field 'mLlBottomNoFocus'");
        target.mLlBottomNoFocus = finder.castView(view, R.id.ll_bottom_no_focus, "field 'mLlBottomNoFocus'");
        // The field name differs from the id: the button under btn_bottom_comment_focus is stored
        // as mBtnComment.
        view = finder.findRequiredView(source, R.id.btn_bottom_comment_focus, "field 'mBtnComment'");
        target.mBtnComment = finder.castView(view, R.id.btn_bottom_comment_focus, "field 'mBtnComment'");
        view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'mLlBottomBar'");
        target.mLlBottomBar = finder.castView(view, R.id.ll_bottom_bar, "field 'mLlBottomBar'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views and still
        // reference target.
        target.mTxtTitle = null;
        target.mBtnTxtSize = null;
        target.mTxtBack = null;
        target.mTxtDetailsTitle = null;
        target.mTxtTime = null;
        target.mTxtFrom = null;
        target.mTxtCommentNum = null;
        target.mDetailsLayout = null;
        target.mTxtAllCommentNum = null;
        target.mListComment = null;
        target.mScrollView = null;
        target.mEdtCommentContainer = null;
        target.mShare = null;
        target.mCollect = null;
        target.mLlBottomNoFocus = null;
        target.mBtnComment = null;
        target.mLlBottomBar = null;
    }
}
