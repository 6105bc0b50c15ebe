package com.wellatro.hmsapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The avatar/community API (cherrypicks ApiService): {@code {"errorCode":"0","errorMessage":"","result":…}}
 * replies; yes/no calls answer {@code result: 1}.
 */
class CommunityApi {

	private static final int PAGE = 20;
	/** ApiService.getVerifyCode 的前缀 */
	private static final String VERIFY_SALT = "VERIFY_CODE_SALT_PLACEHOLDER";

	private final StubServer server;
	private final String base;
	private final SecureRandom random = new SecureRandom();

	CommunityApi(StubServer server, String base) {
		this.server = server;
		this.base = base;
	}

	/** Returns the reply text, or null for an api this server does not have. */
	String call(String api, String userId, String session, StubServer.Request req) {
		switch (api) {
		case "checkAppMaterial":
			return ok(server.data("material/tables.json", base));
		case "updateAppMaterial":
			return ok(material(req.get("tableName")));
		case "login":
			return login(req);
		case "addUserSuggest":
			if (!(userId.equals("Anonymous") && session.equals("Anonymous123456789")) && user(userId, session) == null) {
				return sessionGone();
			}
			server.state.suggestions.add(userId + ": " + req.get("suggestMessage"));
			server.save();
			return ok(new JsonPrimitive(1));
		default:
			break;
		}
		State.Profile me = user(userId, session);
		if (me == null) {
			return sessionGone();
		}
		switch (api) {
		case "setUserProfile":
			return setUserProfile(me, req);
		case "setUserAvatar":
			me.avatarBodyId = Long.parseLong(req.get("avatarBodyId"));
			me.avatarHeadId = Long.parseLong(req.get("avatarHeadId"));
			me.avatarFaceId = Integer.parseInt(req.get("avatarFaceId"));
			saveIcons(me, req);
			server.save();
			return ok(new JsonPrimitive(1));
		case "searchFriends":
			return searchFriends(me, req);
		case "sendInvite":
			return sendInvite(me, req.get("inviteUserId"));
		case "inviteList":
			JsonArray users = new JsonArray();
			for (State.Invite inv : server.state.invites) {
				State.Profile from = server.state.profiles.get(inv.from);
				if (inv.to.equals(me.userId) && from != null) {
					JsonObject u = new JsonObject();
					u.addProperty("userId", from.userId);
					u.addProperty("nickName", from.nickName);
					u.addProperty("userIcon", from.userIcon);
					users.add(u);
				}
			}
			return ok(users);
		case "addFriend":
			return addFriend(me, req.get("friendUserId"), req.get("status"));
		case "rankList":
			return rankList(me, req);
		case "addLike":
			if (!server.state.profiles.containsKey(req.get("likeUserId"))) {
				return fail("用户不存在");
			}
			State.Like like = new State.Like();
			like.likeId = server.state.nextLikeId++;
			like.from = me.userId;
			like.to = req.get("likeUserId");
			like.caption = req.get("caption");
			server.state.likes.add(like);
			server.save();
			return ok(new JsonPrimitive(1));
		case "likeList":
			return likeList(me, req);
		case "updateLikeState":
			Set<String> ids = new HashSet<String>(Arrays.asList(req.get("likeId").split(",")));
			for (State.Like l : server.state.likes) {
				if (l.to.equals(me.userId) && ids.contains(String.valueOf(l.likeId))) {
					l.status = 1;
				}
			}
			server.save();
			return ok(new JsonPrimitive(1));
		default:
			return null;
		}
	}

	/** The user whose id and session the URL carries; null when that session is not known. */
	private State.Profile user(String userId, String session) {
		State.Profile p = server.state.profiles.get(userId);
		return p != null && p.session != null && p.session.equals(session) ? p : null;
	}

	private String login(StubServer.Request req) {
		State st = server.state;
		String userId = req.get("userId");
		State.Account account = st.accountById(userId);
		if (account == null) {
			return fail("用户不存在");
		}
		State.Profile p = st.profiles.get(userId);
		if (p == null) {
			p = new State.Profile();
			p.userId = userId;
			// 未上传头像的用户给默认头像（应用登录时会下载这两张图）
			p.userIcon = base + "img/160x160/9DC3E6/oval/icon.png";
			p.userIcon2 = base + "img/240x320/9DC3E6/o,40,20,200,300/avatar.png";
			st.profiles.put(userId, p);
		}
		p.phone = req.fields.containsKey("phoneNum") ? req.get("phoneNum") : account.phone;
		if (req.fields.containsKey("nickName")) {
			p.nickName = req.get("nickName");
		}
		if (req.fields.containsKey("avatarFaceId")) {
			p.avatarFaceId = Integer.parseInt(req.get("avatarFaceId"));
		}
		if (req.fields.containsKey("avatarHeadId")) {
			p.avatarHeadId = Long.parseLong(req.get("avatarHeadId"));
		}
		if (req.fields.containsKey("avatarBodyId")) {
			p.avatarBodyId = Long.parseLong(req.get("avatarBodyId"));
		}
		saveIcons(p, req);
		p.session = new BigInteger(80, random).toString(32);
		server.save();
		JsonObject u = new JsonObject();
		u.addProperty("userId", p.userId);
		u.addProperty("userSession", p.session);
		u.addProperty("nickName", p.nickName);
		u.addProperty("level", level(p.total));
		u.addProperty("total", p.total);
		u.addProperty("avatarFaceId", p.avatarFaceId);
		u.addProperty("avatarHeadId", p.avatarHeadId);
		u.addProperty("avatarBodyId", p.avatarBodyId);
		u.addProperty("city", p.city);
		u.addProperty("address", p.address);
		u.addProperty("email", p.email);
		u.addProperty("userIcon", p.userIcon);
		u.addProperty("userIcon2", p.userIcon2);
		return ok(u);
	}

	private String setUserProfile(State.Profile me, StubServer.Request req) {
		// verifyCode = MD5(前缀 + userId + session)
		if (!md5(VERIFY_SALT + me.userId + me.session).equalsIgnoreCase(req.get("verifyCode"))) {
			return fail("校验码错误");
		}
		me.nickName = req.get("nickName");
		me.total += Integer.parseInt(req.get("addScore"));
		me.day = Integer.parseInt(req.get("day"));
		me.address = req.get("address");
		me.email = req.get("email");
		me.city = req.get("city");
		saveIcons(me, req);
		server.save();
		return ok(new JsonPrimitive(1));
	}

	/** Keeps uploaded icons under a new version, so changed pictures get new URLs. */
	private void saveIcons(State.Profile p, StubServer.Request req) {
		if (!req.files.containsKey("userIcon") && !req.files.containsKey("userIcon2")) {
			return;
		}
		p.iconVersion++;
		for (String name : new String[] {"userIcon", "userIcon2"}) {
			byte[] data = req.files.get(name);
			if (data != null) {
				String key = p.userId + "/" + p.iconVersion + "/" + name + ".jpg";
				server.state.icons.put(key, Base64.getEncoder().encodeToString(data));
				if (name.equals("userIcon")) {
					p.userIcon = base + "upload/" + key;
				} else {
					p.userIcon2 = base + "upload/" + key;
				}
			}
		}
	}

	/**
	 * Type "1": the phone book's numbers ("138…,139…,"); registered ones go to inviteList, the
	 * others to setUpList (status 0, SMS invite). Type "2": users whose phone is the text or whose
	 * nickname contains it.
	 */
	private String searchFriends(State.Profile me, StubServer.Request req) {
		JsonArray invite = new JsonArray();
		JsonArray setUp = new JsonArray();
		String filter = req.get("filterBy").trim();
		if (req.get("searchType").equals("1")) {
			Set<String> seen = new HashSet<String>();
			for (String phone : filter.split(",")) {
				if (phone.isEmpty() || phone.equals(me.phone) || !seen.add(phone)) {
					continue;
				}
				State.Profile p = byPhone(phone);
				if (p != null) {
					invite.add(contact(me, p));
				} else {
					JsonObject c = new JsonObject();
					c.addProperty("userId", "");
					c.addProperty("nickName", "");
					c.addProperty("userIcon", "");
					c.addProperty("phone", phone);
					c.addProperty("status", 0);
					setUp.add(c);
				}
			}
		} else if (!filter.isEmpty()) {
			for (State.Profile p : server.state.profiles.values()) {
				if (p != me && (p.phone.equals(filter) || p.nickName.contains(filter))) {
					invite.add(contact(me, p));
				}
			}
		}
		JsonObject r = new JsonObject();
		r.add("inviteList", invite);
		r.add("setUpList", setUp);
		return ok(r);
	}

	private State.Profile byPhone(String phone) {
		for (State.Profile p : server.state.profiles.values()) {
			if (p.phone.equals(phone)) {
				return p;
			}
		}
		return null;
	}

	/** status 1 可邀请, 2 已是好友, 3 已邀请 */
	private JsonObject contact(State.Profile me, State.Profile p) {
		JsonObject c = new JsonObject();
		c.addProperty("userId", p.userId);
		c.addProperty("nickName", p.nickName);
		c.addProperty("userIcon", p.userIcon);
		c.addProperty("phone", p.phone);
		c.addProperty("status", me.friends.contains(p.userId) ? 2 : invited(me.userId, p.userId) != null ? 3 : 1);
		return c;
	}

	private State.Invite invited(String from, String to) {
		for (State.Invite inv : server.state.invites) {
			if (inv.from.equals(from) && inv.to.equals(to)) {
				return inv;
			}
		}
		return null;
	}

	private String sendInvite(State.Profile me, String to) {
		if (!server.state.profiles.containsKey(to) || to.equals(me.userId)) {
			return fail("用户不存在");
		}
		if (me.friends.contains(to) || invited(me.userId, to) != null) {
			return fail("已经邀请过");
		}
		State.Invite inv = new State.Invite();
		inv.from = me.userId;
		inv.to = to;
		server.state.invites.add(inv);
		server.save();
		return ok(new JsonPrimitive(1));
	}

	/** status "1" accepts the invite from friendUserId, "2" rejects it. */
	private String addFriend(State.Profile me, String from, String status) {
		State.Invite inv = invited(from, me.userId);
		if (inv == null) {
			return fail("没有该邀请");
		}
		server.state.invites.remove(inv);
		if (status.equals("1")) {
			me.friends.add(from);
			server.state.profiles.get(from).friends.add(me.userId);
		}
		server.save();
		return ok(new JsonPrimitive(1));
	}

	/** The user and their friends (made when addFriend accepts an invite), highest score first, 20 a page. */
	private String rankList(State.Profile me, StubServer.Request req) {
		List<State.Profile> all = new ArrayList<State.Profile>();
		all.add(me);
		for (String id : me.friends) {
			all.add(server.state.profiles.get(id));
		}
		Collections.sort(all, (a, b) -> b.total - a.total);
		JsonArray rows = new JsonArray();
		int offset = Integer.parseInt(req.get("offset"));
		for (int i = offset; i < all.size() && i < offset + PAGE; i++) {
			State.Profile p = all.get(i);
			JsonObject f = new JsonObject();
			f.addProperty("userId", p.userId);
			f.addProperty("nickName", p.nickName);
			f.addProperty("userIcon", p.userIcon);
			f.addProperty("userScore", p.total);
			int likes = 0;
			for (State.Like l : server.state.likes) {
				likes += l.to.equals(p.userId) ? 1 : 0;
			}
			f.addProperty("userFriendLikeCount", likes);
			rows.add(f);
		}
		JsonObject r = new JsonObject();
		r.add("rankList", rows);
		return ok(r);
	}

	/** Likes the user received, newest first, 20 a page. */
	private String likeList(State.Profile me, StubServer.Request req) {
		List<State.Like> mine = new ArrayList<State.Like>();
		for (State.Like l : server.state.likes) {
			if (l.to.equals(me.userId)) {
				mine.add(0, l);
			}
		}
		JsonArray rows = new JsonArray();
		int offset = Integer.parseInt(req.get("offset"));
		for (int i = offset; i < mine.size() && i < offset + PAGE; i++) {
			State.Like l = mine.get(i);
			State.Profile from = server.state.profiles.get(l.from);
			JsonObject o = new JsonObject();
			o.addProperty("likeId", String.valueOf(l.likeId));
			o.addProperty("nickName", from.nickName);
			o.addProperty("userIcon", from.userIcon);
			o.addProperty("caption", l.caption);
			rows.add(o);
		}
		return ok(rows);
	}

	/** The highest level whose start score the total has reached (CP_LEVEL rows). */
	private int level(int total) {
		int level = 1;
		for (JsonElement e : server.data("material/material.json", base).getAsJsonObject().getAsJsonArray("cpLevel")) {
			JsonObject l = e.getAsJsonObject();
			if (total >= l.get("levelVitality").getAsInt()) {
				level = Math.max(level, l.get("levelNum").getAsInt());
			}
		}
		return level;
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The material lists of the tables named in tableName ("CP_TASK_GROUP,…" gives cpTaskGroup, …). */
	private JsonObject material(String tableNames) {
		JsonObject all = server.data("material/material.json", base).getAsJsonObject();
		JsonObject wanted = new JsonObject();
		for (String table : tableNames.split(",")) {
			StringBuilder key = new StringBuilder();
			for (String word : table.toLowerCase().split("_")) {
				key.append(key.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
			}
			if (all.has(key.toString())) {
				wanted.add(key.toString(), all.get(key.toString()));
			}
		}
		return wanted;
	}

	private static String ok(JsonElement result) {
		return envelope("0", "", result);
	}

	private static String fail(String message) {
		return envelope("1", message, JsonNull.INSTANCE);
	}

	/** -6: 会话已失效, 客户端会清除本地用户 */
	private static String sessionGone() {
		return envelope("-6", "登录已失效", JsonNull.INSTANCE);
	}

	private static String envelope(String code, String message, JsonElement result) {
		JsonObject r = new JsonObject();
		r.addProperty("errorCode", code);
		r.addProperty("errorMessage", message);
		r.add("result", result);
		return r.toString();
	}
}
