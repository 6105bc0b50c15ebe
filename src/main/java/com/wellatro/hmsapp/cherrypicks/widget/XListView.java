/*
 * Pull-to-refresh and pull-to-load-more list. onTouchEvent turns finger movement into extra header
 * height at the top of the list, or into extra footer bottom margin at its end, each damped by
 * OFFSET_RADIO. On release, a header taller than its content starts a refresh, and a footer margin
 * past the threshold starts a load; both then animate back through animateBack. mPullRefreshing
 * and mPullLoading stay set until the caller answers the IXListViewListener callback with
 * stopRefresh or stopLoadMore.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page, by pulling up past the end or by a click. The header takes list position 0.
 */
public class XListView extends ListView {

	/**
	 * The header and footer share these states, but only the header remembers its current one, in
	 * mHeaderState.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/** 手指移动距离与头尾拉伸距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 上拉超过这个距离（dp）松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private IXListViewListener mListViewListener;
	/**
	 * -1 means no gesture is in progress; onTouchEvent sets it back to -1 on every action other
	 * than down and move.
	 */
	private float mLastY = -1;

	// 下拉刷新头
	private LinearLayout mHeaderView;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgressBar;
	private TextView mHeaderHint;
	/**
	 * Height of the header's inner content, taken from its layout. Pulling past it arms a refresh,
	 * and during a refresh the header rests at this height.
	 */
	private int mHeaderContentHeight;
	private int mHeaderState = STATE_NORMAL;
	private boolean mPullRefreshing = false;

	// 加载更多的尾
	private LinearLayout mFooterView;
	private View mFooterContent;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	/**
	 * PULL_LOAD_MORE_DELTA converted to pixels; for example, at density 2.0, 50 dp becomes 100 px
	 * of footer bottom margin.
	 */
	private final int mPullLoadMoreDelta;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA * context.getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderContentHeight = mHeaderView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		// 未下拉时头部高度为 0
		setHeaderVisibleHeight(0);
		// Added with no data and marked not selectable, so the header is not treated as a
		// clickable item.
		addHeaderView(mHeaderView, null, false);

		mFooterView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Load-more starts switched off with the footer content gone; the footer row itself is
		// added only in setAdapter.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部只加一次，且在 setAdapter 之前
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 是否可以上拉加载更多；不可以时隐藏尾部
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Clears a load in progress without calling the listener, so disabling loading mid-load
		// also resets the footer.
		mPullLoading = false;
		setFooterState(STATE_NORMAL);
		if (enable) {
			showFootView();
		} else {
			hideFootView();
		}
	}

	public void showFootView() {
		mFooterContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏尾部：之后上拉或点击都不再加载，直到 showFootView
	 */
	public void hideFootView() {
		// Only the inner content is hidden and the footer row stays in the list. Both
		// startLoadMore and the pull-up branch of onTouchEvent check this visibility.
		mFooterContent.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		// Does nothing unless a release actually started a refresh.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			// mPullRefreshing is already false here, so the header animates back to 0 rather than
			// to the content height.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	private void startLoadMore() {
		// A footer click and a release past the threshold both come through here, and this guard
		// stops a second load while one is running.
		if (!mEnablePullLoad || mPullLoading || mFooterContent.getVisibility() != View.VISIBLE) {
			return;
		}
		// The flag is set before the callback, so a listener that finishes at once and calls
		// stopLoadMore inside onLoadMore still resets the footer.
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setHeaderVisibleHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		// When the header has no layout params yet, new MATCH_PARENT params are made; negative
		// heights are clamped to 0.
		if (lp == null) {
			lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		}
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
	}

	private int getHeaderVisibleHeight() {
		// Reads the height last set through setHeaderVisibleHeight rather than the measured
		// height, so it is current before the next layout pass.
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderState(int state) {
		// Returning early keeps the arrow rotation from restarting on every move event within the
		// same state.
		if (state == mHeaderState) {
			return;
		}
		mHeaderArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mHeaderProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		// 箭头朝下为下拉，朝上为松开刷新
		mHeaderArrow.animate().rotation(state == STATE_READY ? 180 : 0).setDuration(180);
		if (state == STATE_NORMAL) {
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		} else if (state == STATE_READY) {
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
		} else {
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		}
		mHeaderState = state;
	}

	private void setFooterState(int state) {
		// The footer has no loading text: in STATE_LOADING its hint is hidden and only the
		// progress bar shows.
		mFooterProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		mFooterHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	private void updateHeaderHeight(float delta) {
		// delta is in pixels, already damped; a negative delta shrinks the header, which
		// setHeaderVisibleHeight stops at 0.
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (!mPullRefreshing) {
			// During a refresh the header keeps showing loading, so further pulling must not
			// switch it to ready or normal.
			setHeaderState(getHeaderVisibleHeight() > mHeaderContentHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list positioned on the header while it grows, so the header stays in view.
		setSelection(0);
	}

	/**
	 * 松手后头部收回：刷新中停在内容高度，否则收起
	 */
	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		// There is nothing to animate when the header is closed, or when a refreshing header is at
		// or below its content height.
		if (height == 0 || (mPullRefreshing && height <= mHeaderContentHeight)) {
			return;
		}
		// Example with a content height of 100: released at 250 px during a refresh, the header
		// animates from 250 to 100; with no refresh, from 250 to 0.
		animateBack(height, mPullRefreshing ? mHeaderContentHeight : 0, true);
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		// The footer's pull distance is stored as the bottom margin of its content, clamped at 0.
		lp.bottomMargin = Math.max(0, margin);
		mFooterContent.setLayoutParams(lp);
	}

	private void updateFooterHeight(float delta) {
		setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
		if (mEnablePullLoad && !mPullLoading) {
			// Example: at density 2.0 the ready hint appears once the margin passes 100 px, which
			// takes 180 px of finger travel.
			setFooterState(getFooterBottomMargin() > mPullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
		}
	}

	private void animateBack(int from, int to, final boolean header) {
		// Animates the header height or the footer margin over 300 ms through layout params, with
		// no listener for the end.
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				if (header) {
					setHeaderVisibleHeight(value);
				} else {
					setFooterBottomMargin(value);
				}
			}
		});
		animator.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When the first event seen here is not ACTION_DOWN, this seeds mLastY so the first delta
		// is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement since the previous event; it is positive when the finger moves down.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Checked first: while the header is the first visible row and it is already open or
			// the finger moves down, the move resizes the header. For example, a 90 px drag opens
			// it by 50 px.
			if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 列表在顶部时下拉拉出刷新头
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mFooterContent.getVisibility() == View.VISIBLE
					&& getLastVisiblePosition() == getCount() - 1
					&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
				// 列表在底部时上拉拉出加载更多
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Up, cancel and every other action end the gesture.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Crossing the content height arms the refresh, and the listener is told only once
				// because mPullRefreshing stays set until stopRefresh.
				if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderContentHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				// Runs whether or not a refresh started: during a refresh it settles the header at
				// its content height, otherwise it closes the header.
				resetHeaderHeight();
			}
			if (getFooterBottomMargin() > 0) {
				// Load-more is requested only past the threshold, and startLoadMore can still
				// refuse; either way the margin animates back to 0.
				if (getFooterBottomMargin() > mPullLoadMoreDelta) {
					startLoadMore();
				}
				animateBack(getFooterBottomMargin(), 0, false);
			}
			break;
		}
		// The base ListView still receives every event, so normal scrolling goes on alongside the
		// header and footer pulls.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		/**
		 * Called once when a released pull-down starts a refresh; answer it with stopRefresh.
		 */
		void onRefresh();

		/**
		 * Called from startLoadMore after a footer click or a release past the threshold; answer
		 * it with stopLoadMore.
		 */
		void onLoadMore();
	}
}
