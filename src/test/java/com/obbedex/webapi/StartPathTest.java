/*
 * Checks the path a request takes once the program has started. The server answers plain calls
 * with CORS headers, handles preflight, and refuses a permission-checked endpoint without a
 * session. A separate test shows that startup throws when the port setting is absent.
 */
package com.obbedex.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.my.mycommon.application.AppLauncher;

/** The start path: the server answers, with CORS, the two test controllers and the permission check. */
class StartPathTest extends ApiTestBase {

	@Test
	void ipTestAnswersTheUserAgent() {
		HttpResponse<String> r = send("GET", "/ip/test2", null, null);
		// The regex removes "/" followed by digits and dots, so the client's version drops out of
		// the user agent before comparing.
		assertEquals("{\"ua\":\"Java-http-client\"}", r.body().replaceAll("/[0-9.]+", ""));
		assertEquals("*", r.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
	}

	@Test
	void configEchoesCorpProductAndIp() {
		JSONObject r = JSON.parseObject(send("GET", "/abc/def/test/config", null, null).body());
		assertEquals(0, r.getIntValue("ret"));
		assertEquals("abc", r.getString("corp"));
		assertEquals("def", r.getString("product"));
		assertEquals("127.0.0.1", r.getString("ip"));
		assertEquals("127.0.0.1", JSON.parseObject(send("GET", "/abc/def/test/config2", null, null).body()).getString("ip2"));
	}

	@Test
	void optionsPreflightIsAnsweredWithCorsHeaders() {
		// No token is sent, yet the preflight must still answer 200 with the allowed headers.
		HttpResponse<String> r = send("OPTIONS", "/silasmgr/eshop/order/findlist", null, null);
		assertEquals(200, r.statusCode());
		assertTrue(r.headers().firstValue("Access-Control-Allow-Headers").orElse("").contains("Authorization"));
	}

	@Test
	void permissionCheckedEndpointRefusesWithoutAValidToken() {
		// Both a missing token and an unknown session answer 401.
		assertEquals(401, send("POST", "/silasmgr/eshop/order/findlist", null, "{}").statusCode());
		assertEquals(401, send("POST", "/silasmgr/eshop/order/findlist", "no-such-session", "{}").statusCode());
	}

	@Test
	void startFailsWithoutAPortSetting() {
		// The shared launcher is swapped for one without global.conf.xml. It is put back in
		// finally so the other tests still reach the running program.
		AppLauncher running = SilasWebMgrApp._launcher;
		try {
			SilasWebMgrApp._launcher = new AppLauncher(new String[] {
					"--app_class=" + SilasWebMgrApp.class.getName(), "--app_conf=redis/redis.conf.xml" });
			assertThrows(IllegalStateException.class, SilasWebMgrApp._launcher::run);
		} finally {
			SilasWebMgrApp._launcher = running;
		}
	}
}
