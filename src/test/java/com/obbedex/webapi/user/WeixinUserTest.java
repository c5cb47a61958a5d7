/*
 * Exercises the WeChat customer admin endpoints against rows inserted straight into the database,
 * in the shape the WeChat side writes them. Each instance's field initialisers insert a fresh corp
 * and two shops under a nanoTime tag, so counts only see this test's rows. customer() puts a bound
 * customer into shop A; the tests then list, edit and read it back, and move it to shop B,
 * checking the binding table and the switch log. They also check the error codes that bad input
 * returns.
 */
package com.obbedex.webapi.user;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** WeChat customers (inserted, as the WeChat side makes them): listed, edited, moved to another shop. */
class WeixinUserTest extends ApiTestBase {

	/**
	 * CORP and SHOP are the org_type values of a corp and a shop; WEIXIN is the userType the
	 * switch log is queried with.
	 */
	private static final int CORP = 1, SHOP = 2, WEIXIN = 2;
	private static final String WU = "/silasmgr/weixin/user/";

	/**
	 * The unique tag keeps names, and the telephone filter, apart from rows left by other runs.
	 */
	private final String tag = "wu" + System.nanoTime();
	private final long corp = sql("INSERT INTO corp_info (name) VALUES (?)", tag);
	/**
	 * Both shops hang under this corp with org_type CORP, which is what lets the corp list see
	 * their customers.
	 */
	private final long shopA = shop("A"), shopB = shop("B");

	private long shop(String name) {
		return sql("INSERT INTO shop_info (name, org_id, org_type) VALUES (?,?,?)", tag + name, corp, CORP);
	}

	/** A WeChat user who is a customer of shop A, bound to it; returns the customer row id. */
	private long customer(String openid, String nick) {
		// A customer needs three rows: the WeChat user, its binding to shop A, and the
		// org_user4_weixin row whose generated id is returned.
		sql("INSERT INTO weixin_user_info (weixin_id, openid, nick_name, sex) VALUES (?,?,?,1)", tag, openid, nick);
		sql("INSERT INTO bind_org_user4_wechat (org_id, org_type, weixin_id, openid) VALUES (?,?,?,?)", shopA, SHOP, tag, openid);
		// telephone is tag plus openid, so filtering the corp list by the tag matches only these
		// customers.
		return sql("INSERT INTO org_user4_weixin (org_id, org_type, weixin_id, open_id, nickname, sex, telephone, create_time)"
				+ " VALUES (?,?,?,?,?,1,?,?)", shopA, SHOP, tag, openid, nick, tag + openid, System.currentTimeMillis());
	}

	private static JSONObject list(long org, int orgType, Object... more) {
		return findlist(WU, org, orgType, more);
	}

	/**
	 * Counts binding rows, used to see that a move rebinds rather than adds.
	 */
	private long bound(long shop, String openid) {
		return (Long) scalar("SELECT COUNT(*) FROM bind_org_user4_wechat WHERE org_id = ? AND openid = ?", shop, openid);
	}

	@Test
	void customersAreListedEditedAndMovedToAnotherShop() {
		long id1 = customer("o1", "甲");
		customer("o2", "乙");
		assertEquals(2, list(shopA, SHOP).getIntValue("count"));
		// the corp sees its shops' customers (filtered: other orgs with the corp's id show too)
		assertEquals(2, list(corp, CORP, "telephone", tag).getIntValue("count"));
		// orgName comes back as the shop's own name, tag + "A".
		assertEquals(tag + "A", list(shopA, SHOP).getJSONArray("data").getJSONObject(0).getString("orgName"));

		JSONObject r = post(WU + "save", admin(), json("id", id1, "orgId", shopA, "orgType", SHOP, "nickName", "甲2", "sex", "女"));
		assertEquals(0, r.getLongValue("code"), r.toString());
		JSONObject got = post(WU + "get", admin(), json("id", id1, "orgId", shopA, "orgType", SHOP)).getJSONObject("data");
		assertEquals("甲2", got.getString("nickName"));
		assertEquals("女", got.getString("sex"));
		assertEquals("o1", got.getString("openId"));

		JSONObject bind = json("orgId", corp, "orgType", CORP, "weixinId", tag, "openId", "o1", "oldOrgId", shopA,
				"oldOrgType", SHOP, "newOrgId", shopB, "newOrgType", SHOP);
		assertEquals(0, post(WU + "bindeshop", admin(), bind).getLongValue("code"));
		assertEquals("o1", list(shopB, SHOP).getJSONArray("data").getJSONObject(0).getString("openId"));
		// Only o2 stays in shop A after o1 is moved out.
		assertEquals(1, list(shopA, SHOP).getIntValue("count"));
		assertEquals(1, bound(shopB, "o1"));
		assertEquals(0, bound(shopA, "o1"));
		// The switch log is keyed by the weixin_user_info id, not by the customer row id.
		long weixinUser = (Long) scalar("SELECT id FROM weixin_user_info WHERE weixin_id = ? AND openid = 'o1'", tag);
		JSONObject log = post("/silasmgr/dolog/useSwitchLog", admin(), json("orgId", corp, "orgType", CORP, "userId", weixinUser, "userType", WEIXIN));
		assertEquals(1, log.getIntValue("count"), log.toString());
	}

	@Test
	void mistakesAnswerTheirCodes() {
		long id = customer("o3", "丙");
		// An unknown org is refused with -1 before any listing.
		assertEquals(-1, post(WU + "findlist", admin(), json("orgId", -1, "orgType", SHOP)).getLongValue("code"));
		// Editing through the corp instead of the owning shop is refused with -1, while an unknown
		// shop gets -100.
		assertEquals(-1, post(WU + "save", admin(), json("id", id, "orgId", corp, "orgType", CORP)).getLongValue("code"));
		assertEquals(-100, post(WU + "save", admin(), json("id", id, "orgId", -1, "orgType", SHOP)).getLongValue("code"));
		// A save without an id and a get with an unknown id both answer -110.
		assertEquals(-110, post(WU + "save", admin(), json("orgId", shopA, "orgType", SHOP)).getLongValue("code"));
		assertEquals(-110, post(WU + "get", admin(), json("id", -1)).getLongValue("code"));
		assertEquals(-1, post(WU + "bindeshop", admin(), json("orgId", corp, "orgType", CORP)).getLongValue("code"));
		// a missing new shop leaves the customer in the old one
		assertEquals(-10, post(WU + "bindeshop", admin(), json("orgId", corp, "orgType", CORP, "weixinId", tag, "openId", "o3",
				"oldOrgId", shopA, "oldOrgType", SHOP, "newOrgId", -1, "newOrgType", SHOP)).getLongValue("code"));
		assertEquals(1, list(shopA, SHOP).getIntValue("count"));
		assertEquals(1, bound(shopA, "o3"));
	}
}
