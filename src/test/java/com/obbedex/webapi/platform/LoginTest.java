/*
 * These tests check platform and corp user login, logout, password changes and the operation log
 * over HTTP. Users are added through the base class with nanoTime-based names and logged in for a
 * token. That token is then sent to other endpoints to check permissions and the session's end.
 * For the SMS reset, the verification code is read from the local Redis under the user's mobile.
 */
package com.obbedex.webapi.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

import redis.clients.jedis.Jedis;

/** Login, logout, password changes and the operation log of the platform. */
class LoginTest extends ApiTestBase {

	private static final String ADMIN_LOGIN = "/silasmgr/user/mgr/login";
	private static final String CORP_LOGIN = "/silasmgr/company/user/mgr/login";

	private static String uniq() {
		return "lu" + System.nanoTime();
	}

	/**
	 * No Authorization token is sent, and orgType may be null, as the platform login path is
	 * called without it.
	 */
	private static JSONObject tryLogin(String path, String name, String password, Integer orgType) {
		return post(path, null, json("name", name, "password", password, "orgType", orgType));
	}

	private static JSONArray logList(String path, JSONObject query) {
		JSONObject r = post("/silasmgr/dolog/" + path, admin(), query);
		assertEquals(0, r.getIntValue("code"), r.toString());
		return r.getJSONArray("data");
	}

	@Test
	void adminLogsInWithAllPermissionsAndTheLoginIsLogged() {
		// The built-in admin logs in with the single permission "*".
		JSONObject r = tryLogin(ADMIN_LOGIN, "admin", "admin123", null);
		assertEquals(0, r.getIntValue("code"), r.toString());
		assertNotNull(r.getJSONObject("data").getString("token"));
		assertEquals(List.of("*"), r.getJSONObject("data").getJSONArray("permissions").toJavaList(String.class));

		String name = uniq();
		// Org id 0 and org type 0 make this a platform user, and its log entry shows the platform
		// org name.
		addUser(name, "pw1", null, 0L, 0, null);
		assertNotNull(login(ADMIN_LOGIN, name, "pw1", null));
		// The new login is looked for by operator name among the first 50 entries of the
		// platform's log.
		JSONObject entry = logList("getlist", json("orgId", 0, "orgType", 0, "pageSize", 50)).stream()
				.map(o -> (JSONObject) o).filter(o -> name.equals(o.getString("operatorName"))).findFirst().orElse(null);
		assertNotNull(entry, "login of " + name + " not in dolog/getlist");
		assertEquals("平台", entry.getString("orgName"));
		assertEquals("user_login", entry.getString("reason"));
		assertTrue(entry.getString("content").startsWith("用户=" + name + "|登录时间=20"), entry.getString("content"));
	}

	@Test
	void useSwitchLogListsOnlyTheUserSwitchEntriesOfTheUser() {
		// Using nanoTime as the user id makes the two inserted rows the only log rows of this
		// user.
		long userId = System.nanoTime();
		String insert = "INSERT INTO do_log (org_id, org_type, do_user_id, do_user_type, logclass, reason, content, create_time) VALUES (0,0,?,1,?,?,?,?)";
		// Both rows share one log class, and only the row with reason USER_Switch must be listed.
		sql(insert, userId, "SHOPLogReason", "USER_Switch", "switched", System.currentTimeMillis());
		sql(insert, userId, "SHOPLogReason", "USER_Other", "other", System.currentTimeMillis());
		JSONArray list = logList("useSwitchLog", json("userId", userId, "userType", 1));
		assertEquals(1, list.size(), list.toString());
		assertEquals("switched", list.getJSONObject(0).getString("content"));
	}

	@Test
	void loginsWithMissingOrWrongCredentialsAreRefused() {
		// An empty password gives -1 on both login paths.
		assertEquals(-1, tryLogin(ADMIN_LOGIN, "admin", "", null).getIntValue("code"));
		assertEquals(-1, tryLogin(CORP_LOGIN, "admin", "", 1).getIntValue("code"));
		// The corp path needs the corp org type, and only finds users of a corp.
		assertEquals(-1, tryLogin(CORP_LOGIN, "admin", "admin123", 0).getIntValue("code"));
		JSONObject r = tryLogin(CORP_LOGIN, "admin", "admin123", 1);
		assertNotEquals(0, r.getIntValue("code"), r.toString());
		r = tryLogin(ADMIN_LOGIN, "admin", "wrong", null);
		assertNotEquals(0, r.getIntValue("code"), r.toString());
		// A wrong password returns no data, and so no token.
		assertEquals(null, r.get("data"));
	}

	@Test
	void corpUserLogsInWithItsCompanyAndOnlyItsPermissions() {
		String name = uniq();
		long corp = sql("INSERT INTO corp_info (name, title) VALUES (?,?)", "corp " + name, "t");
		String mobile = "136" + (System.nanoTime() % 100000000);
		// The corp user gets the single permission center.sms.view.
		addUser(name, "pw1", mobile, corp, 1, "center.sms.view");
		JSONObject r = tryLogin(CORP_LOGIN, name, "pw1", 1);
		assertEquals(0, r.getIntValue("code"), r.toString());
		JSONObject data = r.getJSONObject("data");
		assertEquals("corp " + name, data.getJSONObject("company").getString("name"));
		assertEquals(List.of("center.sms.view"), data.getJSONArray("permissions").toJavaList(String.class));
		String token = data.getString("token");

		// The permitted endpoint works with the token, while the log list answers with HTTP 403
		// and a nonzero code.
		assertEquals(0, post("/silasmgr/sms/templates/getlist", token, json("orgId", corp)).getIntValue("code"));
		var refused = send("POST", "/silasmgr/dolog/getlist", token, "{}");
		assertEquals(403, refused.statusCode());
		assertNotEquals(0, JSON.parseObject(refused.body()).getIntValue("code"));

		// The corp reset path takes a code sent through the platform reset/sms endpoint.
		// Afterwards only the new password logs in.
		JSONObject reset = post("/silasmgr/company/user/mgr/reset/pasword", token, json("verificatCode", smsCode(token, mobile), "password", "pw2"));
		assertEquals(0, reset.getIntValue("code"), reset.toString());
		assertNotEquals(0, tryLogin(CORP_LOGIN, name, "pw1", 1).getIntValue("code"));
		assertEquals(0, tryLogin(CORP_LOGIN, name, "pw2", 1).getIntValue("code"));
		// After the corp logout, the same token gets HTTP 401.
		assertEquals(0, post("/silasmgr/company/user/mgr/logout", token, "{}").getIntValue("code"));
		assertEquals(401, send("POST", "/silasmgr/sms/templates/getlist", token, "{}").statusCode());
	}

	@Test
	void logoutEndsTheSession() {
		String name = uniq();
		addUser(name, "pw1", "137" + (System.nanoTime() % 100000000), 0L, 0, "center.sms.view");
		String token = login(ADMIN_LOGIN, name, "pw1", null);
		assertEquals(0, post("/silasmgr/sms/templates/getlist", token, "{}").getIntValue("code"));
		assertEquals(0, post("/silasmgr/user/mgr/logout", token, "{}").getIntValue("code"));
		assertEquals(401, send("POST", "/silasmgr/sms/templates/getlist", token, "{}").statusCode());
		// After logout, reset/sms answers -1 in its JSON body.
		assertEquals(-1, post("/silasmgr/user/mgr/reset/sms", token, "{}").getIntValue("code"));
	}

	/** Sends the reset SMS to the logged-in user and reads the code it keeps in Redis. */
	private static String smsCode(String token, String mobile) {
		assertEquals(0, post("/silasmgr/user/mgr/reset/sms", token, "{}").getIntValue("code"));
		try (Jedis j = new Jedis("127.0.0.1", 6379)) {
			return j.get("sms_verify_code:" + mobile);
		}
	}

	@Test
	void resetBySmsCodeChangesThePassword() {
		String name = uniq();
		String mobile = "139" + (System.nanoTime() % 100000000);
		addUser(name, "old1", mobile, 0L, 0, null);
		String token = login(ADMIN_LOGIN, name, "old1", null);
		String code = smsCode(token, mobile);
		assertEquals(6, code.length());
		// This picks a code that surely differs from the real one: "000000", or "111111" when the
		// real code is "000000".
		String wrong = code.equals("000000") ? "111111" : "000000";
		String reset = "/silasmgr/user/mgr/reset/pasword";
		assertNotEquals(0, post(reset, token, json("verificatCode", wrong, "password", "new1")).getIntValue("code"));
		assertEquals(0, post(reset, token, json("verificatCode", code, "password", "new1")).getIntValue("code"));
		// The code is used up.
		assertNotEquals(0, post(reset, token, json("verificatCode", code, "password", "new2")).getIntValue("code"));
		// After the reset, the old password no longer logs in.
		assertNotEquals(0, tryLogin(ADMIN_LOGIN, name, "old1", null).getIntValue("code"));
		assertNotNull(login(ADMIN_LOGIN, name, "new1", null));
	}

	@Test
	void passwordChangesWithTheOldPasswordOrWithoutIt() {
		String name = uniq();
		// Both permissions are given in one comma-separated string. pasword2 needs the old
		// password, while pasword3 needs only the new one.
		addUser(name, "old1", null, 0L, 0, "sys.use.password2,sys.use.password3");
		String token = login(ADMIN_LOGIN, name, "old1", null);
		String p2 = "/silasmgr/user/mgr/reset/pasword2";
		assertNotEquals(0, post(p2, token, json("oldpassword", "bad", "password", "new1")).getIntValue("code"));
		assertEquals(0, post(p2, token, json("oldpassword", "old1", "password", "new1")).getIntValue("code"));
		assertNotEquals(0, tryLogin(ADMIN_LOGIN, name, "old1", null).getIntValue("code"));
		assertNotNull(login(ADMIN_LOGIN, name, "new1", null));
		// pasword3 succeeds with only the new password, even after pasword2 has already changed
		// it.
		assertEquals(0, post("/silasmgr/user/mgr/reset/pasword3", token, json("password", "new3")).getIntValue("code"));
		assertNotNull(login(ADMIN_LOGIN, name, "new3", null));
	}
}
