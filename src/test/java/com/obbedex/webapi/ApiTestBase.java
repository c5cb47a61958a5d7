package com.obbedex.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.shiro.crypto.hash.Sha256Hash;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.inject.Injector;
import com.my.mycommon.application.AppLauncher;

/**
 * Starts the program once per test run as main does, against the MariaDB and Redis of .ci/run,
 * and talks to it over HTTP as a client does.
 */
public abstract class ApiTestBase {

	protected static final String BASE = "http://127.0.0.1:8090";
	private static final HttpClient HTTP = HttpClient.newHttpClient();
	private static String adminToken;

	static {
		// Runs once per JVM as the class loads, so every test class shares one running server; a
		// failed start fails every class that extends this one.
		try {
			SilasWebMgrApp._launcher = new AppLauncher(new String[] {
					"--app_class=" + SilasWebMgrApp.class.getName(),
					"--app_conf=global.conf.xml,redis/redis.conf.xml" });
			SilasWebMgrApp._launcher.run();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The running program's injector. */
	protected static Injector injector() {
		return SilasWebMgrApp._launcher.getInjector();
	}

	/** The seeded admin's token. */
	protected static synchronized String admin() {
		// Logs in once and reuses the token; synchronized so parallel tests do not log in twice.
		if (adminToken == null) {
			adminToken = login("/silasmgr/user/mgr/login", "admin", "admin123", null);
		}
		return adminToken;
	}

	/** Inserts a platform user of that org, with a role of those permissions when not null; returns its id. */
	protected static long addUser(String name, String password, String mobile, long orgId, int orgType, String perms) {
		// nanoTime keeps the salt, and so the hash, different for each user.
		String salt = "salt" + System.nanoTime();
		// The password is stored as the SHA-256 hex of password and salt, the form the logins in
		// these tests accept.
		long id = sql("INSERT INTO platform_user (name, password, salt, mobile, org_id, org_type) VALUES (?,?,?,?,?,?)",
				name, new Sha256Hash(password, salt).toHex(), salt, mobile, orgId, orgType);
		if (perms != null) {
			// The role takes the user's name, so each call makes its own role.
			long role = sql("INSERT INTO platform_role (name, permissions) VALUES (?,?)", name, perms);
			sql("INSERT INTO platform_user_role (user_id, role_id, org_id, org_type) VALUES (?,?,?,?)", id, role, orgId, orgType);
		}
		return id;
	}

	/** Logs in a new user of that org with a role of those permissions; returns the token. */
	protected static String orgUser(long orgId, int orgType, String perms) {
		String name = "u" + System.nanoTime();
		addUser(name, "pw", null, orgId, orgType, perms);
		return login("/silasmgr/user/mgr/login", name, "pw", null);
	}

	protected static String login(String path, String name, String password, JSONObject extra) {
		JSONObject body = new JSONObject();
		body.put("name", name);
		body.put("password", password);
		if (extra != null) {
			body.putAll(extra);
		}
		JSONObject r = post(path, null, body);
		// Any code other than 0 fails at once, carrying the whole answer.
		if (r.getLongValue("code") != 0) {
			throw new IllegalStateException("login failed: " + r);
		}
		return r.getJSONObject("data").getString("token");
	}

	/** POSTs a JSON body (a String is sent as it is) and reads the JSON answer. */
	protected static JSONObject post(String path, String token, Object body) {
		return JSON.parseObject(send("POST", path, token, body).body());
	}

	protected static HttpResponse<String> send(String method, String path, String token, Object body) {
		try {
			HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BASE + path)).header("Content-Type", "application/json");
			if (token != null) {
				b.header("Authorization", token);
			}
			// A null body sends an empty body; a String is sent as given, anything else as JSON.
			String text = body == null ? "" : body instanceof String ? (String) body : JSON.toJSONString(body);
			// GET is sent without a body, whatever body holds.
			b.method(method, "GET".equals(method) ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(text));
			return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** POSTs path + "findlist" for that org, with more query keys and values, and checks it answers code 0. */
	protected static JSONObject findlist(String path, long orgId, int orgType, Object... more) {
		JSONObject q = json(more);
		// orgId and orgType overwrite the same keys if given in more.
		q.put("orgId", orgId);
		q.put("orgType", orgType);
		JSONObject r = post(path + "findlist", admin(), q);
		assertEquals(0, r.getLongValue("code"), r.toString());
		return r;
	}

	protected static JSONObject json(Object... keyValues) {
		// true keeps keys in insertion order. keyValues must alternate a String key and a value;
		// an odd count throws ArrayIndexOutOfBoundsException.
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keyValues.length; i += 2) {
			o.put((String) keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	protected static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/silas", "silas", "silas");
	}

	/** Runs an INSERT (or any update) with parameters; returns the generated id, if any. */
	protected static long sql(String sql, Object... params) {
		// Opens a new connection per call and closes it at the end, so under the default
		// autocommit each change is seen by the server at once.
		try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
			try (ResultSet keys = ps.getGeneratedKeys()) {
				// Returns 0 when the statement made no key, as an UPDATE does.
				return keys.next() ? keys.getLong(1) : 0L;
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first column of the first row of a query, or null. */
	protected static Object scalar(String sql, Object... params) {
		try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				// Returns null both for no row and for a SQL NULL in the first column.
				return rs.next() ? rs.getObject(1) : null;
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
