/*
 * Community tab whose content depends on Utils.isLogin, which initView and initListener each check
 * separately. When logged out, only the login button is wired. When logged in, initView creates
 * the friend adapter, and initListener wires the entry points and starts FriendTask. FriendTask
 * loads page 0 of the rank list off the main thread, fills the adapter and stores the user's like
 * count and rank percent. onDestroy cancels the task.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.cherrypicks.BaseFragment;
import com.wellatro.hmsapp.cherrypicks.activity.community.SearchFriendsActivity;
import com.wellatro.hmsapp.cherrypicks.adapter.CommunityMainPageFriendAdapter;
import com.wellatro.hmsapp.cherrypicks.data.Friend;
import com.wellatro.hmsapp.cherrypicks.data.Rank;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

import java.util.List;

/**
 * 社区首页（第 2 个标签）：好友列表，以及找好友、好友请求、收到的赞、健康排行、分享成绩的入口。
 * 社区接口要用登录后的用户和会话，未登录时只显示登录提示（同 PersonalFragment）。
 */
public class CommunityFragment extends BaseFragment {

	private ImageView addfriends;
	private TextView invite;
	private TextView like;
	private TextView rank;
	private TextView share;
	private ListView community_list;
	private LinearLayout nologinlayout;
	private LinearLayout loginlayout;
	private Button loginbtn;
	private CommunityMainPageFriendAdapter cmfAdapter;
	private FriendTask task;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_v2_community;
	}

	@Override
	public void initView() {
		addfriends = (ImageView) getView().findViewById(R.id.addfriends);
		invite = (TextView) getView().findViewById(R.id.community_invite);
		like = (TextView) getView().findViewById(R.id.community_like);
		rank = (TextView) getView().findViewById(R.id.community_rank);
		share = (TextView) getView().findViewById(R.id.community_share);
		community_list = (ListView) getView().findViewById(R.id.community_list);
		nologinlayout = (LinearLayout) getView().findViewById(R.id.nologinlayout);
		loginlayout = (LinearLayout) getView().findViewById(R.id.loginlayout);
		loginbtn = (Button) getView().findViewById(R.id.loginbtn);

		// cmfAdapter exists only on this branch; FriendTask starts only when initListener sees the
		// same login state, which is what keeps cmfAdapter non-null in onPostExecute.
		if (Utils.isLogin()) {
			loginlayout.setVisibility(View.VISIBLE);
			nologinlayout.setVisibility(View.GONE);
			addfriends.setVisibility(View.VISIBLE);
			// true：点赞后按钮变成实心的心
			cmfAdapter = new CommunityMainPageFriendAdapter(getActivity(), true);
			community_list.setAdapter(cmfAdapter);
		} else {
			loginlayout.setVisibility(View.GONE);
			nologinlayout.setVisibility(View.VISIBLE);
			addfriends.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		if (!Utils.isLogin()) {
			loginbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), S1_LoginVerifyActivity.class);
					intent.putExtra("userflag", "1");
					getActivity().startActivity(intent);
					// Closes the host activity, so the login page replaces it instead of opening
					// above it.
					getActivity().finish();
				}
			});
			return;
		}

		// 这些页面退出时会重新打开首页的社区标签，所以打开它们时关闭当前首页
		addfriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAndLeave(SearchFriendsActivity.class);
			}
		});
		invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAndLeave(InviteListActivity.class);
			}
		});
		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAndLeave(LikeListActivity.class);
			}
		});
		rank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAndLeave(RankListActivity.class);
			}
		});
		// 分享页退出时直接回到这里
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ShareResultActivity.class));
			}
		});

		task = new FriendTask();
		// From Honeycomb on, execute runs tasks one at a time on a shared serial executor; the
		// thread pool lets this load run without waiting behind other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	/**
	 * Finishes the host right after starting cls, so the only home screen afterwards is the one
	 * those pages open on exit.
	 */
	private void openAndLeave(Class<?> cls) {
		startActivity(new Intent(getActivity(), cls));
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		if (task != null) {
			// cancel(true) may interrupt the background call, and a cancelled task skips
			// onPostExecute, so no result reaches a destroyed fragment.
			task.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void recycleDrawables() {
		Utils.clearDrawables(community_list);
	}

	/**
	 * 好友列表：排行接口的第一页（offset 0）。
	 */
	class FriendTask extends AsyncTask<Void, Void, Rank> {

		// 在主线程创建任务时取得，后台运行时 Fragment 可能已离开
		private Context mContext = getActivity().getApplicationContext();

		@Override
		protected Rank doInBackground(Void... params) {
			ApiService apiService = ApiService.getInstance(mContext);
			// Runs on the worker thread; a null result is dropped in onPostExecute without
			// touching the list.
			return apiService.rankList(0);
		}

		@Override
		protected void onPostExecute(Rank result) {
			// 页面已离开时不再更新
			if (result == null || !isAdded()) {
				return;
			}
			List<Friend> list = result.getRankList();
			if (list != null) {
				// The rank list goes to the adapter as it is, so row order is rank order.
				cmfAdapter.setData(list);
				saveMyRank(list);
			}
		}
	}

	/**
	 * 列表按活力值排名，含用户自己时记下自己的获赞数和超过的好友百分比（个人主页、分享页显示）。
	 * 例如 5 人中排第 2，超过其余 4 人中的 3 人，即 75。
	 */
	private void saveMyRank(List<Friend> list) {
		// i is the user's 0-based rank, and the percent counts the entries ranked below. With 3
		// entries, first place gives (2-0)*100/2 = 100 and last place gives 0. If the list holds
		// only the user, others is 0, so the like count is saved but the percent is not written.
		String myId = PreferenceManager.getUserId();
		for (int i = 0; i < list.size(); i++) {
			Friend friend = list.get(i);
			if (myId.equals(friend.getUserId())) {
				PreferenceManager.saveLikeCount(String.valueOf(friend.getUserFriendLikeCount()));
				int others = list.size() - 1;
				if (others > 0) {
					// Integer division truncates: with 4 entries and the user second, (3-1)*100/3
					// gives 66.
					PreferenceManager.saveRankPercent((others - i) * 100 / others);
				}
				return;
			}
		}
	}
}
