/*
 * Checks that findlist returns the templates kept in Redis for one appid, in push order and under
 * renamed fields. The Redis key is removed whatever the outcome.
 */
package com.obbedex.webapi.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.walnut.basicservice.module.wechat.standin.WechatApiStandIn;
import com.obbedex.webapi.ApiTestBase;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/** /silasmgr/wechat/templateMsg/findlist: an account's templates, through the component, from the WeChat stand-in. */
class WechatTemplateTest extends ApiTestBase {

	@Test
	void findlistListsTheAccountsTemplates() {
		// Inserts a component account (account_type 1) only when none exists, so repeated runs do
		// not pile up rows.
		if (scalar("SELECT id FROM weixin_account WHERE account_type = 1") == null) {
			sql("INSERT INTO weixin_account (weixin_id, app_secret, account_type) VALUES (?, ?, 1)",
					"wxcomponent" + System.nanoTime(), "secret");
		}
		// A fresh appid gives a key that no other run has filled.
		String appid = "wxmp" + System.nanoTime();
		String key = WechatApiStandIn.TEMPLATES_KEY + appid;
		try (Jedis j = injector().getInstance(JedisPool.class).getResource()) {
			// The second template carries only an id and a title, so the mapping must cope with
			// absent fields.
			j.rpush(key,
					json("template_id", "t1", "title", "Order shipped", "primary_industry", "IT", "deputy_industry", "web",
							"content", "{{first.DATA}}", "example", "shipped").toJSONString(),
					json("template_id", "t2", "title", "Order paid").toJSONString());
			JSONObject r = post("/silasmgr/wechat/templateMsg/findlist", admin(), json("weixinId", appid));
			assertEquals(0, r.getIntValue("code"), r.toJSONString());
			// A count of 2 matches both pushed entries.
			assertEquals(2, r.getIntValue("count"));
			JSONArray data = r.getJSONArray("data");
			assertEquals("t1", data.getJSONObject(0).getString("templateId"));
			assertEquals("Order shipped", data.getJSONObject(0).getString("title"));
			// deputy_industry comes back under the name secondaryIndustry.
			assertEquals("web", data.getJSONObject(0).getString("secondaryIndustry"));
			assertEquals("Order paid", data.getJSONObject(1).getString("title"));
		} finally {
			// A separate connection in finally deletes the key even when an assertion above fails.
			try (Jedis j = injector().getInstance(JedisPool.class).getResource()) {
				j.del(key);
			}
		}
	}
}
