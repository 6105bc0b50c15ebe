/*
 * Shows the user's avatar in a three-position carousel: an aged look, the current look and a
 * "superman" look, each with its own sliding background. The int currentIndex (0, 1 or 2) is the
 * shared state. Swipes, arrows and dots change it, and after each change the dots, bubble text,
 * action buttons and arrows are redrawn from it. If the stored user face is empty, the carousel
 * views are never looked up and a prompt screen leads to photo preparation or a questionnaire
 * instead. The avatar layers are built from database templates 300 ms after the activity is
 * created.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.care.ui.estimate.H0_UserInfoActivity;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.cherrypicks.BaseFragment;
import com.wellatro.hmsapp.cherrypicks.activity.register.PreparePhotoActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.AvatarLayout;
import com.wellatro.hmsapp.cherrypicks.widget.ScrollRelativeLayout;
import com.wellatro.hmsapp.cherrypicks.widget.ToRegisteredFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Every carousel move runs the same two steps: play the animations chosen from the old index, then
 * store the new index and refresh the indicators.
 */
public class AvatarFragment extends BaseFragment {

	/**
	 * Picked from the user's sex in onActivityCreated; it fixes which templates setNowAvatar can
	 * match for the current panel.
	 */
	private AvatarType avatarType;

	private AvatarType superManAvatarType;

	private AvatarType oldAvatarType;

	/**
	 * Picked from the user's weight; setNowAvatar uses it to choose the body variant.
	 */
	private DetailType detailType;

	private FaceType faceType;

	private PartType partType;

	/**
	 * One panel per carousel position (0, 1, 2). A transition hides one panel and shows another,
	 * so normally only the panel at currentIndex is visible.
	 */
	private AvatarLayout oldAvatar;
	private AvatarLayout nowAvatar;
	private AvatarLayout superAvatar;

	private ScrollRelativeLayout avatarscrolllayout;
	private ProgressBar progressBar;

	private ImageView bgiv;

	/**
	 * bglayout01, bglayout02 and bglayout03 pair with the old, current and superman panels, and
	 * they slide in step with them.
	 */
	private ImageView bglayout02, bglayout01, bglayout03;
	private RelativeLayout avatar_noavatar_layout;
	private LinearLayout avatar_noquzi_layout;
	private TextView rightbtn;

	/**
	 * Indexed 0 to 2 to match bglayout01 to bglayout03; initView puts bgBitmap[1] on bglayout02,
	 * and so on.
	 */
	private int[] bgBitmap = { R.drawable.avator_back_01,
			R.drawable.avator_back_02, R.drawable.avator_back_03 };

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	private DBManager mDBManager;

	/**
	 * Read from preferences in setNowAvatar and setSuperManAvatar; a value of 0 means no template
	 * has been chosen.
	 */
	private long bodyTemplateId;
	private long hairTemplateId;
	private long superManTemplateId;

	private boolean isFromSuperMan;

	private ImageView mLeftDot;
	private ImageView mMidDot;
	private ImageView mRightDot;
	private ImageView mChange;

	private ImageView mSuperman;

	private ImageView mLeftDotBg;
	private ImageView mMidDotBg;
	private ImageView mRightDotBg;

	private ImageView mLeftArrow;

	private ImageView mRightArrow;

	private TextView mBubble;

	int curBodyIndex = 0;
	int curHairIndex = 0;

	// 0 = old avatar, 1 = current avatar, 2 = superman avatar
	private int currentIndex = 1;

	/**
	 * Screen density from Utils.getDpi, passed to every getAvatarIcon call so each layer is chosen
	 * for this screen.
	 */
	private int mDpi;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_v2_avatar;
	}

	@Override
	public void initView() {
		// Defaults to false when the extra is absent; when true, the carousel moves from index 1
		// to 2 once the avatars are loaded.
		isFromSuperMan = getActivity().getIntent().getBooleanExtra(
				"is_from_superman", false);

		progressBar = (ProgressBar) getView().findViewById(R.id.progress_bar);
		oldAvatar = (AvatarLayout) getView().findViewById(R.id.avatar1);
		nowAvatar = (AvatarLayout) getView().findViewById(R.id.avatar2);
		superAvatar = (AvatarLayout) getView().findViewById(R.id.avatar3);
		
		avatarscrolllayout = (ScrollRelativeLayout) getView().findViewById(
				R.id.avatarscrolllayout);
		bgiv = (ImageView) getActivity().findViewById(R.id.bgiv);
		avatar_noquzi_layout = (LinearLayout) getView().findViewById(
				R.id.avatar_noquzi_layout);
		avatar_noavatar_layout = (RelativeLayout) getView().findViewById(
				R.id.avatar_noavatar_layout);
		rightbtn = (TextView) getView().findViewById(R.id.rightbtn);

		// With an empty face value, none of the fields below are assigned and stay null. The
		// carousel listeners and every refresh method that reads them are reached only through the
		// non-empty branch in initListener.
		if (!PreferenceManager.getUserFace().equals("")) {

			bglayout02 = (ImageView) getView().findViewById(R.id.bglayout02);
			// Each background is decoded through ImageTool and wrapped in a BitmapDrawable;
			// recycleDrawables releases them later.
			bglayout02.setBackgroundDrawable(new BitmapDrawable(getResources(),
					ImageTool.getBitmapByRes(getActivity(), bgBitmap[1])));
			bglayout01 = (ImageView) getView().findViewById(R.id.bglayout01);
			bglayout01.setBackgroundDrawable(new BitmapDrawable(getResources(),
					ImageTool.getBitmapByRes(getActivity(), bgBitmap[0])));

			bglayout03 = (ImageView) getView().findViewById(R.id.bglayout03);
			bglayout03.setBackgroundDrawable(new BitmapDrawable(getResources(),
					ImageTool.getBitmapByRes(getActivity(), bgBitmap[2])));

			mLeftDotBg = (ImageView) getView().findViewById(R.id.left_dot_bg);

			mMidDotBg = (ImageView) getView().findViewById(R.id.mid_dot_bg);

			mRightDotBg = (ImageView) getView().findViewById(R.id.right_dot_bg);

			mLeftDot = (ImageView) getView().findViewById(R.id.left_dot);

			mMidDot = (ImageView) getView().findViewById(R.id.mid_dot);

			mRightDot = (ImageView) getView().findViewById(R.id.right_dot);

			mChange = (ImageView) getView().findViewById(R.id.change);

			mSuperman = (ImageView) getView().findViewById(R.id.superman);

			mLeftArrow = (ImageView) getView().findViewById(R.id.left_arrow);
			mRightArrow = (ImageView) getView().findViewById(R.id.right_arrow);

			mBubble = (TextView) getView().findViewById(R.id.bubble);

			// Sets the starting state for index 1: mid dot selected and the change button visible.
			// changeArrow is not called here, so the arrows keep their layout visibility until the
			// first move.
			changeDot();
			changeSuperManButton();

		}

	}

	/**
	 * Shows the halo behind a dot, marks it selected and attaches the dot_scale animation with a
	 * linear interpolator, so the scaling runs at a constant rate.
	 */
	private void dotAddAnimation(final ImageView dotBg) {
		dotBg.setVisibility(View.VISIBLE);
		dotBg.setSelected(true);
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.dot_scale);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		dotBg.setAnimation(animation);
	}

	/**
	 * Hides the halo as GONE so it takes no space and only the selected position shows one.
	 */
	private void dotClearAnimation(final ImageView dotBg) {
		dotBg.setVisibility(View.GONE);
		dotBg.setSelected(false);
		dotBg.clearAnimation();
	}

	/**
	 * The text comes from currentIndex, so callers must update the index first; a value outside 0
	 * to 2 keeps the previous text.
	 */
	private void showBubble(TextView view) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.bubble_alpha_hidden);
		view.setAnimation(animation);
		view.setVisibility(View.VISIBLE);
		if (currentIndex == 0) {
			view.setText(R.string.label_bubble_old);
		} else if (currentIndex == 1) {
			view.setText(R.string.label_bubble_now);
		} else if (currentIndex == 2) {
			view.setText(R.string.label_bubble_perfect);
		}
	}

	private void hideBubble(final View view) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.bubble_alpha_show);
		view.setAnimation(animation);
	}

	private void changeBubble() {
		hideBubble(mBubble);
		showBubble(mBubble);
	}

	/**
	 * Clears all three dots before marking one, so exactly one dot is selected for an index of 0
	 * to 2 and none otherwise.
	 */
	private void changeDot() {
		dotClearAnimation(mLeftDotBg);
		dotClearAnimation(mMidDotBg);
		dotClearAnimation(mRightDotBg);
		mLeftDot.setSelected(false);
		mMidDot.setSelected(false);
		mRightDot.setSelected(false);
		if (currentIndex == 0) {
			dotAddAnimation(mLeftDotBg);
			mLeftDot.setSelected(true);
		} else if (currentIndex == 1) {
			dotAddAnimation(mMidDotBg);
			mMidDot.setSelected(true);
		} else if (currentIndex == 2) {
			dotAddAnimation(mRightDotBg);
			mRightDot.setSelected(true);
		}
	}

	@Override
	public void initListener() {
		// In the no-face case the share button is hidden, the prompt layout is shown and the
		// activity-level background bgiv is replaced.
		if (PreferenceManager.getUserFace().equals("")) {
			rightbtn.setVisibility(View.GONE);
			avatar_noavatar_layout.setVisibility(View.VISIBLE);
			bgiv.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.make_avatar_bg));
			initNoAvatarLayout();
		} else {
			CommonApiUtil.Care101_Interface_saveAccessTracking(getActivity()
					.getApplicationContext(), "Display_Avatar");
			rightbtn.setVisibility(View.VISIBLE);
			rightbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// path stays "" if currentIndex is out of range. Otherwise the visible panel
					// is captured with index + 1, so index 2 captures R.id.avatar3 with 3.
					String path = "";
					switch (currentIndex) {
					case 0:
						path = Utils.catchPostCard(getActivity(),
								R.id.avatar1, currentIndex + 1);
						break;
					case 1:
						path = Utils.catchPostCard(getActivity(),
								R.id.avatar2, currentIndex + 1);
						break;
					case 2:
						path = Utils.catchPostCard(getActivity(),
								R.id.avatar3, currentIndex + 1);
						break;
					default:

						break;
					}

					Intent i = new Intent(AvatarFragment.this.getActivity(),
							ShareAvatar.class);
					i.putExtra("avatarpath", path);
					startActivity(i);

				}
			});

			// The guards stop a swipe from pushing past either end, which keeps currentIndex
			// within 0 to 2.
			avatarscrolllayout
					.setOnScrollListner(new ScrollRelativeLayout.OnScrollListner() {

						@Override
						public void onRight() {
							if (currentIndex != 2) {
								showNextMidLayout();
							}
						}

						@Override
						public void onLeft() {
							if (currentIndex != 0) {
								showPreviousMidLayout();
							}

						}
					});

			mChange.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CommonApiUtil
							.Care101_Interface_saveAccessTracking(
									getActivity().getApplicationContext(),
									"ChangeClothNow_Avatar");
					// Finishing the host activity after the start removes this screen from the
					// back stack.
					Intent i = new Intent(getActivity(),
							ChangeClothActivity.class);
					startActivity(i);
					getActivity().finish();

				}
			});

			mSuperman.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The superman screen requires login. Otherwise a dialog is shown whose
					// positive button opens login with userflag "1" and finishes this activity.
					boolean isLogin = Utils.isLogin();
					if (isLogin) {
						CommonApiUtil.Care101_Interface_saveAccessTracking(
								getActivity().getApplicationContext(),
								"ChangeClothPerfect_Avatar");
						Intent i = new Intent(getActivity(),
								SuperManActivity.class);
						startActivity(i);
						getActivity().finish();
					} else {
						ToRegisteredFragment ok = ToRegisteredFragment
								.newInstance(getString(R.string.label_leave_alert2));
						ok.setPositiveListener(new ToRegisteredFragment.OnDialogListener() {
							@Override
							public void onButtonClick() {
								Intent intent = new Intent(getActivity(),
										S1_LoginVerifyActivity.class);
								intent.putExtra("userflag", "1");
								getActivity().startActivity(intent);
								getActivity().finish();
							}
						});

						ok.show(getFragmentManager(), "dialog");

					}
				}
			});

			// The arrows call the move methods without guards. At index 0, showPreviousMidLayout
			// changes no panel or index and only refreshes the indicators. changeArrow hides the
			// arrow at each end.
			mLeftArrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPreviousMidLayout();

				}
			});

			mRightArrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showNextMidLayout();

				}
			});

			// Dots can jump over a position. Going to a lower index uses the right-side animations
			// (showAnim, showScrollAnim) and going higher uses the left-side ones, so a jump from
			// 2 to 0 hides superAvatar and shows oldAvatar directly.
			mLeftDot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currentIndex != 0) {
						if (currentIndex == 1) {
							showAnim(nowAvatar, oldAvatar);
							showScrollAnim(bglayout02, bglayout01);
						} else if (currentIndex == 2) {
							showAnim(superAvatar, oldAvatar);
							showScrollAnim(bglayout03, bglayout01);
						}
						// The index is assigned only after the animations, because the branch
						// above chooses them from the old index.
						currentIndex = 0;
						changeAvatar();
					}
				}
			});

			mMidDot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currentIndex != 1) {
						if (currentIndex == 0) {
							showAnim2(oldAvatar, nowAvatar);
							showScrollAnim2(bglayout01, bglayout02);
						} else if (currentIndex == 2) {
							showAnim(superAvatar, nowAvatar);
							showScrollAnim(bglayout03, bglayout02);
						}
						currentIndex = 1;
						changeAvatar();
					}
				}
			});

			mRightDot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (currentIndex != 2) {
						if (currentIndex == 0) {
							showAnim2(oldAvatar, superAvatar);
							showScrollAnim2(bglayout01, bglayout03);
						} else if (currentIndex == 1) {
							showAnim2(nowAvatar, superAvatar);
							showScrollAnim2(bglayout02, bglayout03);
						}
						currentIndex = 2;
						changeAvatar();
					}
				}
			});

		}
	}

	/**
	 * Runs the four refresh steps that showNextMidLayout and showPreviousMidLayout also call
	 * inline after changing the index.
	 */
	private void changeAvatar() {
		changeDot();
		changeBubble();
		changeSuperManButton();
		changeArrow();
	}

	/**
	 * Hides the arrow that points past an end: left at 0, right at 2, both shown at 1.
	 */
	protected void changeArrow() {
		if (currentIndex == 0) {
			mLeftArrow.setVisibility(View.GONE);
			mRightArrow.setVisibility(View.VISIBLE);
		} else if (currentIndex == 1) {
			mLeftArrow.setVisibility(View.VISIBLE);
			mRightArrow.setVisibility(View.VISIBLE);
		} else if (currentIndex == 2) {
			mLeftArrow.setVisibility(View.VISIBLE);
			mRightArrow.setVisibility(View.GONE);
		}
	}

	/**
	 * The change-cloth button appears only at index 1 and the superman button only at index 2;
	 * neither appears at 0.
	 */
	protected void changeSuperManButton() {
		if (currentIndex == 0) {
			mChange.setVisibility(View.GONE);
			mSuperman.setVisibility(View.GONE);
		} else if (currentIndex == 1) {
			mChange.setVisibility(View.VISIBLE);
			mSuperman.setVisibility(View.GONE);
		} else if (currentIndex == 2) {
			mChange.setVisibility(View.GONE);
			mSuperman.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Example: at index 0 the old panel rotates out, the current one rotates in, background 01
	 * slides to 02 and the index becomes 1. At index 2 no branch runs, but the indicators are
	 * still refreshed.
	 */
	public void showNextMidLayout() {

		if (currentIndex == 0) {
			showAnim2(oldAvatar, nowAvatar);
			showScrollAnim2(bglayout01, bglayout02);
			currentIndex = 1;
		} else if (currentIndex == 1) {
			showAnim2(nowAvatar, superAvatar);
			showScrollAnim2(bglayout02, bglayout03);
			currentIndex = 2;
		}
		changeDot();
		changeBubble();
		changeSuperManButton();
		changeArrow();

	}

	/**
	 * Mirror of showNextMidLayout using the right-side animations: 2 goes to 1 and 1 goes to 0,
	 * while 0 only refreshes.
	 */
	public void showPreviousMidLayout() {
		if (currentIndex == 2) {
			showAnim(superAvatar, nowAvatar);
			showScrollAnim(bglayout03, bglayout02);
			currentIndex = 1;
		} else if (currentIndex == 1) {
			showAnim(nowAvatar, oldAvatar);
			showScrollAnim(bglayout02, bglayout01);
			currentIndex = 0;
		}
		changeDot();
		changeBubble();
		changeSuperManButton();
		changeArrow();
	}

	/**
	 * The animations are attached before the visibility flips. Because the hidden view still has
	 * an animation, its parent keeps drawing it until the out-animation ends.
	 */
	public void showAnim(final View hide, final View show) {
		hide.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_anim_right_out));
		show.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_anim_right_in));

		hide.setVisibility(android.view.View.GONE);
		show.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * Same pattern for the backgrounds, with slide animations in place of rotations; used when
	 * moving to a lower index.
	 */
	public void showScrollAnim(final View hide, final View show) {
		hide.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_right_out));
		show.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_right_in));
		hide.setVisibility(android.view.View.GONE);
		show.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * Left-side rotation pair, used when moving to a higher index.
	 */
	public void showAnim2(final View hide, final View show) {
		hide.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_anim_left_out));
		show.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_anim_left_in));

		hide.setVisibility(android.view.View.GONE);
		show.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * Left-side slide pair for the backgrounds, used together with showAnim2.
	 */
	public void showScrollAnim2(final View hide, final View show) {
		hide.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_left_out));
		show.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_left_in));
		hide.setVisibility(android.view.View.GONE);
		show.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * Wired only in the no-face case. The questionnaire branch wires its button before decoding
	 * the splash background and showing that layout.
	 */
	public void initNoAvatarLayout() {
		Button btn = (Button) getView().findViewById(R.id.noavatarbtn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (CommonApiUtil.Care101_Interface_isEstimate(getActivity())) {
					// 问诊之后
					// 制作Avatar
					CommonApiUtil.Care101_Interface_saveAccessTracking(
							getActivity().getApplicationContext(),
							"Make_Avatar");
					Intent i = new Intent(getActivity(), PreparePhotoActivity.class);
					getActivity().startActivity(i);
					getActivity().finish();
				} else {
					// 问诊之前
					initNoQuizLayout();
					avatar_noquzi_layout.setBackgroundDrawable(new BitmapDrawable(
							getResources(), ImageTool.getBitmapByRes(
									getActivity(), R.drawable.bg_splash)));
					avatar_noquzi_layout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Starts the questionnaire with avatarFlag 1 and finishes the host activity, so this screen is
	 * rebuilt when it is reached again.
	 */
	public void initNoQuizLayout() {
		Button btn = (Button) getView().findViewById(R.id.quizbtn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), H0_UserInfoActivity.class);
				i.putExtra("avatarFlag", 1);
				getActivity().startActivity(i);
				getActivity().finish();
			}
		});
	}

	/**
	 * Clears the avatar layers and recycles the three backgrounds decoded in initView.
	 */
	@Override
	public void recycleDrawables() {
		ImageTool.clearImageCache();
		Utils.clearDrawables(oldAvatar);
		Utils.clearDrawables(nowAvatar);
		Utils.clearDrawables(superAvatar);
		Utils.recycleDrawables(bglayout02);
		Utils.recycleDrawables(bglayout03);
		Utils.recycleDrawables(bglayout01);
	}

	/**
	 * Assumes Care101_Interface_getUser returns a user, because its sex and weight are read at
	 * once to pick the avatar types and detail type.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mDpi = Utils.getDpi(getActivity());

		User user = CommonApiUtil.Care101_Interface_getUser(getActivity());
		String userSex = user.getUserSex();
		avatarType = AvatarType.getAvatarType(userSex);
		superManAvatarType = AvatarType.getSuperAvatarType(userSex);
		oldAvatarType = AvatarType.getOldAvatarType(userSex);
		int userType = PreferenceManager.getFaceType();
		faceType = FaceType.getFaceType(userType);
		detailType = DetailType.getDetailType(user.getUserWeight());
		partType = PartType.BODY;

		// Posting the build 300 ms later on the main looper lets the progress bar be drawn before
		// the layer loading occupies this thread.
		if (!PreferenceManager.getUserFace().equals("")) {
			progressBar.setVisibility(View.VISIBLE);
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				public void run() {
					// The screen may have been left within the delay; the fragment is then detached.
					if (getActivity() == null) {
						return;
					}
					// The DBManager must be assigned before setNowAvatar and setSuperManAvatar,
					// which query it.
					mDBManager = DBManager.getInstance(getActivity());
					// Each panel is initialised with its own type before its layers are set.
					oldAvatar.initAvatar(oldAvatarType, null);
					nowAvatar.initAvatar(avatarType, null);
					superAvatar.initAvatar(superManAvatarType, null);
					setNowAvatar();
					setOldAvatar();
					setSuperManAvatar();
					// The current panel is shown because the index starts at 1; a move to the
					// superman panel, if requested, happens only after this.
					nowAvatar.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					// Only a request to the VM to collect after the bitmap loading; it guarantees
					// nothing.
					System.gc();
					if (isFromSuperMan) {
						showNextMidLayout();
					}
				}
			};
			handler.postDelayed(runnable, 300L);
		}
	}

	/**
	 * The old panel gets only a head with the user's blackeyes, stain and wrinkle values; no body
	 * or hair is applied.
	 */
	private void setOldAvatar() {
		User user = CommonApiUtil.Care101_Interface_getUser(getActivity());
		oldAvatar.setHead();

		oldAvatar.setBlackeyes(user.getUsrBlackeyes());
		oldAvatar.setStain(user.getUsrStain());
		oldAvatar.setWrinkle(user.getUsrWrinkle());
	}

	/**
	 * Each part needs two lookups. findAvatar(id) finds the stored template, then a second query
	 * finds the variant for this avatar type, part and detail. Any failed lookup leaves that layer
	 * unset and only keeps the panel visible.
	 */
	private void setNowAvatar() {
		nowAvatar.setHead();
		bodyTemplateId = PreferenceManager.getUserBodyId();
		hairTemplateId = PreferenceManager.getHairId();

		// When the body id is 0, the hair block below is skipped too, because it sits inside the
		// else branch, even if a hair id is stored.
		if (bodyTemplateId == 0) {
			nowAvatar.setVisibility(View.VISIBLE);
		} else {
			Avatar curBody = mDBManager.findAvatar(bodyTemplateId);
			if (curBody != null) {
				Avatar body = mDBManager.findAvatar(avatarType, PartType.BODY,
						detailType, curBody.getId());
				if (body != null) {
					nowAvatar.setBody(body.getAvatarIcon(mDpi));
				} else {
					nowAvatar.setVisibility(View.VISIBLE);
				}
			} else {
				nowAvatar.setVisibility(View.VISIBLE);
			}

			if (hairTemplateId == 0) {
				nowAvatar.setVisibility(View.VISIBLE);
			} else {
				Avatar curHair = mDBManager.findAvatar(hairTemplateId);
				if (curHair != null) {
					// Top and bottom hair are separate records matched by DetailType.TOP and
					// BOTTOM; a missing top skips only the layer above the head.
					Avatar topHair = mDBManager.findAvatar(avatarType,
							PartType.HAIR, DetailType.TOP, curHair.getId());
					if (topHair != null) {
						nowAvatar.setHairAbove(topHair.getAvatarIcon(mDpi));
					}
					Avatar bottomHair = mDBManager.findAvatar(avatarType,
							PartType.HAIR, DetailType.BOTTOM, curHair.getId());
					if (bottomHair != null) {
						nowAvatar.setHairBelow(bottomHair.getAvatarIcon(mDpi));
					} else {
						nowAvatar.setVisibility(View.VISIBLE);
					}
				} else {
					nowAvatar.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Unlike the current avatar, the body lookup takes no detail type, and bottom hair is looked
	 * up only if top hair was found. An id of 0 or a missing template leaves only the head
	 * visible.
	 */
	private void setSuperManAvatar() {

		superAvatar.setHead();
		superManTemplateId = PreferenceManager.getSuperManId();
		if (superManTemplateId == 0) {
			superAvatar.getHead().setVisibility(View.VISIBLE);
		} else {
			Avatar template = mDBManager.findAvatar(superManTemplateId);
			if (template != null) {
				Avatar body = mDBManager.findAvatar(superManAvatarType,
						PartType.BODY, template.getId());
				if (body != null) {
					superAvatar.setBody(body.getAvatarIcon(mDpi));
				} else {
					superAvatar.getHead().setVisibility(View.VISIBLE);
				}
			} else {
				superAvatar.getHead().setVisibility(View.VISIBLE);
			}

			if (template != null) {
				Avatar topHair = mDBManager.findAvatar(superManAvatarType,
						PartType.HAIR, DetailType.TOP, template.getId());
				if (topHair != null) {
					superAvatar.setHairAbove(topHair.getAvatarIcon(mDpi));
					Avatar bottomHair = mDBManager.findAvatar(
							superManAvatarType, PartType.HAIR,
							DetailType.BOTTOM, template.getId());
					if (bottomHair != null) {
						superAvatar.setHairBelow(bottomHair.getAvatarIcon(mDpi));
					}
				}
			}
		}
	}

}
