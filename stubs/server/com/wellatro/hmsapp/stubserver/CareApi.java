package com.wellatro.hmsapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The care API (care/net/* through WebUtil): {@code {"code":"100","memo":"","data":{}}} replies.
 */
class CareApi {

	/**
	 * 上传接口 → mobctinit 中的列表名与自然键（应用本地表里一行的键）. 键为空: 每次上传的是该用户的整张表
	 * （DataUsrHaResultNET 传全部结果, DataUsrDiaryItemNET 传全部日记项）, 整表替换, 本地删掉的行在服务器上也不再有.
	 */
	private static final String[][] UPLOADS = {
		{"mobctsaveusrharesult", "hrResultList", ""},
		// BLLUsrAssessmentResult.saveOrupdate 每个大类/子类只留一行, 改答案时覆盖 (testDate 也随之改)
		{"mobctsaveusrassessmentresult", "assessResultList", "haCategory,subCategory"},
		{"mobctsaveusrdiaryitem", "diaryItemList", ""},
		{"mobctsaveusrdiarysummaryinfo", "diarySummaryList", "diaryDate"},
		{"mobctsaveusrdiarycheck", "diaryCheckList", "diaryDate,itemNo"},
		{"mobctsaveusrdiaryweight", "diaryWeightList", "diaryDate"},
		{"mobctsaveusrcache", "usrCacheList", "key"},
		{"mobctsaveusrdiarysmoke", "usrDiarySmokeList", "diaryDate"},
		{"mobctsaveusrdiarystep", "usrDiaryStepList", "diaryDate"},
		{"mobctsaveusrconstitution", "usrConstitutionList", "constitutionType,questionNo"},
		{"mobctsaveusrconstitutionresult", "usrConstitutionResultList", "resultDate"},
	};

	private final StubServer server;
	private final String base;
	private final SecureRandom random = new SecureRandom();

	CareApi(StubServer server, String base) {
		this.server = server;
		this.base = base;
	}

	/** Returns the reply text, or null for a method this API does not have. */
	String call(String method, StubServer.Request req) {
		State st = server.state;
		for (String[] up : UPLOADS) {
			if (up[0].equals(method)) {
				State.Account a = st.accountByToken(req.get("token"));
				if (a == null) {
					return reply("201", "token无效", null);
				}
				store(a, up[1], up[2].isEmpty() ? new String[0] : up[2].split(","), req.get("list"));
				server.save();
				return reply("100", "", null);
			}
		}
		switch (method) {
		case "mobctgetverifycode":
			return getVerifyCode(req);
		case "mobctcheckverifycode":
			return checkVerifyCode(req);
		case "mobctinit":
			return init(req);
		case "mobctupdatesexandbirthfee":
		case "mobctupdatehome":
			return updateUser(method, req);
		case "mobctsaveusraccesstracking":
		case "mobctsaveusractivetracking":
			return tracking(method, req);
		case "mobctgettianqi":
			return weather(req);
		case "mobctgetsyssenddigest":
			return digest(req);
		case "mobctsyscateringdish":
			return dish(req);
		case "mobctsystopadvertising":
			JsonArray banners = server.data("banners.json", base).getAsJsonArray();
			return banners.size() == 0 ? reply("204", "无广告", null) : reply("100", "", list(banners));
		default:
			return null;
		}
	}

	private String getVerifyCode(StubServer.Request req) {
		String phone = req.get("phoneID");
		if (!phone.matches("1\\d{10}")) {
			return reply("92002", "手机号码格式错误", null);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.state.codes.put(phone, code);
		server.save();
		// 短信网关的替身: 验证码打印在控制台
		System.out.println("SMS verify code for " + phone + ": " + code);
		return reply("100", "", null);
	}

	private String checkVerifyCode(StubServer.Request req) {
		State st = server.state;
		String phone = req.get("phoneID");
		String code = st.codes.get(phone);
		if (code == null || !code.equals(req.get("verifyCode"))) {
			return reply("92003", "验证码错误", null);
		}
		st.codes.remove(phone);
		State.Account a = st.accounts.get(phone);
		if (a == null) {
			// 首次登录即注册
			a = new State.Account();
			a.userId = String.valueOf(st.nextUserId++);
			a.phone = phone;
			st.accounts.put(phone, a);
		}
		a.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		server.save();
		JsonObject d = new JsonObject();
		d.addProperty("userId", a.userId);
		d.addProperty("token", a.token);
		d.addProperty("userSex", a.sex);
		d.addProperty("userBirthday", a.birthday);
		d.addProperty("userName", a.name);
		d.addProperty("userPicture", a.picture);
		d.addProperty("userHome", a.home);
		d.addProperty("expirationDate", a.expirationDate);
		d.addProperty("expiredDay", a.expiredDay);
		boolean hasData = false;
		for (List<JsonObject> rows : a.tables.values()) {
			hasData |= !rows.isEmpty();
		}
		// memo "1": 服务器上已有该用户的数据, 客户端改为下载
		return reply("100", hasData ? "1" : "0", d);
	}

	private String init(StubServer.Request req) {
		State.Account a = server.state.accountByToken(req.get("token"));
		if (a == null) {
			return reply("201", "token无效", null);
		}
		JsonObject d = new JsonObject();
		for (String[] up : UPLOADS) {
			JsonArray arr = new JsonArray();
			List<JsonObject> rows = a.tables.get(up[1]);
			if (rows != null) {
				for (JsonObject row : rows) {
					arr.add(row);
				}
			}
			d.add(up[1], arr);
		}
		return reply("100", "", d);
	}

	/** Upserts the rows of a {"list":[…]} upload on their natural key; with no key the upload replaces the table. */
	private void store(State.Account a, String table, String[] keys, String listJson) {
		List<JsonObject> rows = a.tables.get(table);
		if (rows == null || keys.length == 0) {
			rows = new ArrayList<JsonObject>();
			a.tables.put(table, rows);
		}
		JsonArray list = JsonParser.parseString(listJson).getAsJsonObject().getAsJsonArray("list");
		for (JsonElement e : list) {
			JsonObject row = e.getAsJsonObject();
			// 行属于持有该 token 的用户
			row.addProperty("userSysID", a.userId);
			String key = naturalKey(row, keys);
			for (int i = rows.size() - 1; i >= 0 && keys.length > 0; i--) {
				if (naturalKey(rows.get(i), keys).equals(key)) {
					rows.remove(i);
				}
			}
			rows.add(row);
		}
	}

	private static String naturalKey(JsonObject row, String[] keys) {
		StringBuilder sb = new StringBuilder();
		for (String k : keys) {
			JsonElement v = row.get(k);
			sb.append(v == null || v.isJsonNull() ? "" : v.getAsString()).append('\u0001');
		}
		return sb.toString();
	}

	private String updateUser(String method, StubServer.Request req) {
		State.Account a = server.state.accountByToken(req.get("token"));
		if (a == null) {
			return reply("201", "token无效", null);
		}
		if (method.equals("mobctupdatehome")) {
			a.home = req.get("home");
		} else {
			a.sex = req.get("sex");
			a.birthday = req.get("birthday");
		}
		server.save();
		return reply("100", "", null);
	}

	/** Usage records are kept under the token's user; guests' go nowhere but are still accepted. */
	private String tracking(String method, StubServer.Request req) {
		State.Account a = server.state.accountByToken(req.get("token"));
		if (a != null) {
			if (method.equals("mobctsaveusraccesstracking")) {
				for (JsonElement e : JsonParser.parseString(req.get("list")).getAsJsonObject().getAsJsonArray("list")) {
					a.accessTracking.add(e.getAsJsonObject());
				}
			} else {
				a.activeDays.add(LocalDate.now() + " " + req.get("deviceID"));
			}
			server.save();
		}
		return reply("100", "", null);
	}

	private String weather(StubServer.Request req) {
		JsonElement city = server.data("weather.json", base).getAsJsonObject().get(req.get("cityCode"));
		if (city == null) {
			return reply("204", "无此城市的天气", null);
		}
		JsonObject d = city.getAsJsonObject();
		// 预报是当天的
		d.addProperty("date_y", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年M月d日")));
		return reply("100", "", d);
	}

	/** Digests scheduled after lastGetDate up to today. */
	private String digest(StubServer.Request req) {
		String last = req.get("lastGetDate");
		LocalDate after = last.length() >= 10 ? LocalDate.parse(last.substring(0, 10)) : LocalDate.MIN;
		LocalDate today = LocalDate.now();
		JsonArray out = new JsonArray();
		for (JsonElement e : server.data("digests.json", base).getAsJsonArray()) {
			LocalDate show = LocalDate.parse(e.getAsJsonObject().get("digestShow").getAsString());
			if (show.isAfter(after) && !show.isAfter(today)) {
				out.add(e);
			}
		}
		return reply("100", "", list(out));
	}

	/** Dishes whose ingredients name the food, e.g. "生菜：" in "生菜：300克&&蒜：3瓣". */
	private String dish(StubServer.Request req) {
		String food = req.get("shicaiName");
		JsonArray out = new JsonArray();
		if (!food.isEmpty()) {
			for (JsonElement e : server.data("dishes.json", base).getAsJsonArray()) {
				if (e.getAsJsonObject().get("ingredients").getAsString().contains(food)) {
					out.add(e);
				}
			}
		}
		return reply("100", "", list(out));
	}

	private static JsonObject list(JsonArray arr) {
		JsonObject d = new JsonObject();
		d.add("list", arr);
		return d;
	}

	private static String reply(String code, String memo, JsonObject data) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("memo", memo);
		r.add("data", data == null ? new JsonObject() : data);
		return r.toString();
	}
}
