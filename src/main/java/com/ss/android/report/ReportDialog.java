/*
 * A full-screen dialog that lists report reasons in a RecyclerView. It uses the list it is given,
 * or a list parsed from a bundled JSON string resource when given null. onCreate builds the
 * window, the item listener, the views and the close click in a fixed order. Picking an item goes
 * to ReportItemListener, and show fades in the background dim through DimAnimatorListener. The
 * activity and userId fields are package-visible so ReportItemListener and ReportConfirmListener
 * can use them.
 */
package com.ss.android.report;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;

import java.util.List;

public class ReportDialog extends BaseDialog {

	public static ChangeQuickRedirect changeQuickRedirect;
	RecyclerView recyclerView;
	OnReportItemSelectedListener listener;
	TextView closeView;
	View backgroundView;
	Activity activity;

	private List<ReportItemBean> reportItems;
	/**
	 * Id of the user being reported; it is passed on as accusee and as the userId extra.
	 */
	long userId;

	public ReportDialog(Activity activity, List<ReportItemBean> reportItems, long userId) {
		super(activity);
		this.activity = activity;
		this.reportItems = reportItems;
		this.userId = userId;
		// 没有传入举报项时使用资源中内置的列表
		if(reportItems == null){
			// Only null triggers the fallback; an empty list passed in is kept and shows no items.
			this.reportItems = ReportHelper.gson.fromJson(getContext().getString(AppResourceIds.ArticleStringRes.default_report_items),new ReportTypeToken(this).getType());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20118, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20118, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResourceIds.ArticleLayoutRes.report_dialog);
		initWindow();
		// Must run before initViews, because the adapter is built with this listener and would
		// otherwise get null.
		initListener();
		initViews();
		// Runs after initViews, which assigns closeView.
		bindClickListeners();
	}

	private void initListener() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20119, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20119, new Class[0], Void.TYPE);
			return;
		}
		listener = new ReportItemListener(this);
	}

	private void initViews() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20120, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20120, new Class[0], Void.TYPE);
			return;
		}
		recyclerView = findViewById(AppResourceIds.ArticleIdRes.report_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(new ReportAdapter(reportItems,listener));
		closeView = findViewById(AppResourceIds.ArticleIdRes.report_cancel);
		backgroundView = findViewById(AppResourceIds.ArticleIdRes.report_content_bg);
		// The corner radius is 20dp converted to pixels; the SRC_IN filter paints the rounded
		// shape solid white.
		RoundedBackgroundDrawable backgroundDrawable = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(),20.0f));
		backgroundDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		backgroundView.setBackgroundDrawable(backgroundDrawable);
	}

	private void bindClickListeners() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20121, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20121, new Class[0], Void.TYPE);
			return;
		}
		closeView.setOnClickListener(new CloseClickListener(this));
	}

	final void onCloseClick(View view){
		dismiss();
	}

	public void initWindow() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20122, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20122, new Class[0], Void.TYPE);
			return;
		}
		Window window = getWindow();
		if (window != null) {			
			window.setBackgroundDrawableResource(AppResourceIds.ArticleDrawableRes.report_window_bg);
			// Fills the screen with content anchored at the top; the dim is animated separately in
			// show.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			window.setGravity(Gravity.TOP);
			window.setWindowAnimations(AppResourceIds.ArticleStyleRes.report_dialog_anim);
		}

	}

	@Override
	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20123, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20123, new Class[0], Void.TYPE);
			return;
		}
		super.show();
		// Runs after super.show so the window exists; the dim rises from 0.0 to 0.7 over 450 ms.
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 0.7f);
		animator.setDuration(450);
		animator.addUpdateListener(new DimAnimatorListener(this));
		animator.start();
	}

	/**
	 * Receives the item the user picked from the adapter; ReportItemListener is the implementation
	 * used here.
	 */
	public interface OnReportItemSelectedListener {
		void onItemSelected(ReportItemBean bean);
	}
}
