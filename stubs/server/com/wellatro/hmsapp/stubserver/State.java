package com.wellatro.hmsapp.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the replacement server keeps from what the app sends. Gson writes it whole to
 * state.json when a state folder is given.
 */
public class State {

	/** 护理账号, 按手机号. */
	public Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** 已发出、尚未使用的短信验证码, 按手机号. */
	public Map<String, String> codes = new HashMap<String, String>();
	public int nextUserId = 10001;

	/** 社区用户, 按 userId (与护理账号的 userId 相同). */
	public Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
	public List<Invite> invites = new ArrayList<Invite>();
	public List<Like> likes = new ArrayList<Like>();
	public long nextLikeId = 1;
	public List<String> suggestions = new ArrayList<String>();
	/** 上传的头像, "userId/version/name" → base64. */
	public Map<String, String> icons = new HashMap<String, String>();

	public static class Account {
		public String userId;
		public String phone;
		public String token;
		public String sex = "2";
		public String birthday = "";
		public String name = "";
		public String picture = "";
		public String home = "101280601";
		public String expirationDate = "";
		public String expiredDay = "";
		/** mobctinit 的列表名 → 该用户上传的行. */
		public Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
		public List<JsonObject> accessTracking = new ArrayList<JsonObject>();
		public Set<String> activeDays = new LinkedHashSet<String>();
	}

	public static class Profile {
		public String userId;
		public String phone = "";
		public String session;
		public String nickName = "";
		public int total;
		public int day;
		public String city = "";
		public String address = "";
		public String email = "";
		public long avatarBodyId;
		public long avatarHeadId;
		public int avatarFaceId = 4;
		public String userIcon = "";
		public String userIcon2 = "";
		public int iconVersion;
		public Set<String> friends = new LinkedHashSet<String>();
	}

	public static class Invite {
		public String from;
		public String to;
	}

	public static class Like {
		public long likeId;
		public String from;
		public String to;
		public String caption;
		/** 0 未读, 1 已读 */
		public int status;
	}

	public Account accountByToken(String token) {
		if (token == null || token.isEmpty()) {
			return null;
		}
		for (Account a : accounts.values()) {
			if (token.equals(a.token)) {
				return a;
			}
		}
		return null;
	}

	public Account accountById(String userId) {
		for (Account a : accounts.values()) {
			if (a.userId.equals(userId)) {
				return a;
			}
		}
		return null;
	}
}
