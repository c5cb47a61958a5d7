/*
 * Tests telephone customers kept per shop of a corp. save creates a customer, or edits one whose
 * phone is already known. The corp lists its shops' customers, get returns addresses, and getShops
 * lists the shops that hold a customer. bindeshop moves a customer between shops and logs the
 * switch, and delete disables a customer that a later save revives. Field initializers insert a
 * fresh corp and two shops for each test instance, so every list starts empty.
 */
package com.obbedex.webapi.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Telephone customers of a corp's shops: saved, listed, found, edited, moved to another shop, disabled. */
class TelephoneUserTest extends ApiTestBase {

	/**
	 * Org type codes are 1 for a corp and 2 for a shop; 3 is the user type of a telephone customer
	 * in the switch log.
	 */
	private static final int CORP = 1, SHOP = 2, TEL = 3;
	private static final String TU = "/silasmgr/telephone/user/";

	private final String tag = "tu" + System.nanoTime();
	/**
	 * Field order matters: corp must exist before shop() reads it for shopA and shopB.
	 */
	private final long corp = sql("INSERT INTO corp_info (name) VALUES (?)", tag);
	private final long shopA = shop("A"), shopB = shop("B");

	private long shop(String name) {
		// Shops are linked to the corp with org_type CORP, the parent's type.
		return sql("INSERT INTO shop_info (name, org_id, org_type) VALUES (?,?,?)", tag + name, corp, CORP);
	}

	private static String phone() {
		// Builds 138 followed by the last eight digits of nanoTime, so two calls in a row give
		// different phones.
		return String.format("138%08d", System.nanoTime() % 100_000_000L);
	}

	private static JSONObject save(long shop, String phone, String nickName, Object... more) {
		// Fields in more are put last, so they add to these or override them.
		JSONObject body = json("orgId", shop, "orgType", SHOP, "nickName", nickName, "surname", "王",
				"sex", "男", "telephone", phone, "province", "p", "city", "c", "district", "d");
		body.putAll(json(more));
		return post(TU + "save", admin(), body);
	}

	private static JSONObject list(long org, int orgType, Object... more) {
		return findlist(TU, org, orgType, more);
	}

	@Test
	void customersAreSavedListedFoundEditedAndMovedToAnotherShop() {
		String p1 = phone(), p2 = phone();
		JSONArray address = new JSONArray();
		address.add(json("name", "收件人", "telephone", p1, "address", "一号路1号", "lat", 31.2, "lng", 121.5));
		// The address list is stored with the customer and returned later by get.
		assertEquals(0, save(shopA, p1, "甲", "address", address).getLongValue("code"));
		long id2 = save(shopA, p2, "乙").getJSONObject("data").getLongValue("id");

		// Both customers belong to shopA.
		assertEquals(2, list(shopA, SHOP).getIntValue("count"));
		// the corp sees its shops' customers
		JSONObject u1 = list(corp, CORP, "telephone", p1).getJSONArray("data").getJSONObject(0);
		assertEquals("甲", u1.getString("nickName"));
		assertEquals("男", u1.getString("sex"));
		// orgName is the shop's name, which is the tag plus A.
		assertEquals(tag + "A", u1.getString("orgName"));

		// saving the same phone again edits the customer
		assertEquals(0, save(shopA, p1, "甲2").getLongValue("code"));
		JSONObject got = post(TU + "get", admin(), json("id", u1.getLongValue("id"), "orgId", shopA, "orgType", SHOP));
		assertEquals("甲2", got.getJSONObject("data").getString("nickName"));
		// The address saved the first time survives an edit that sends none.
		assertEquals("一号路1号", got.getJSONObject("data").getJSONArray("address").getJSONObject(0).getString("address"));
		// telephoneUserid is the customer's own id, shared by every shop row.
		long tuser = u1.getLongValue("telephoneUserid");
		long shopC = shop("C"); // its customer's id holds tuser's digits
		// For example, tuser 42 gives 427. A match on text would take shopC as well, so the check
		// below needs an exact id match.
		sql("INSERT INTO org_user4_telephone (org_id, org_type, telephone_userid) VALUES (?, ?, ?)", shopC, SHOP, tuser * 10 + 7);
		JSONArray shops = post(TU + "getShops", admin(), json("userId", tuser)).getJSONArray("data");
		assertTrue(shops.stream().anyMatch(s -> ((JSONObject) s).getLongValue("id") == shopA));
		assertTrue(shops.stream().noneMatch(s -> ((JSONObject) s).getLongValue("id") == shopC));

		JSONObject bind = json("orgId", corp, "orgType", CORP, "usertel", p1, "oldOrgId", shopA, "oldOrgType", SHOP,
				"newOrgId", shopB, "newOrgType", SHOP);
		// Moves p1 from shopA to shopB, with the corp named as the caller.
		assertEquals(0, post(TU + "bindeshop", admin(), bind).getLongValue("code"));
		assertEquals(p1, list(shopB, SHOP).getJSONArray("data").getJSONObject(0).getString("telephone"));
		// Only p2 is left in shopA.
		assertEquals(1, list(shopA, SHOP).getIntValue("count"));
		JSONObject log = post("/silasmgr/dolog/useSwitchLog", admin(), json("orgId", corp, "orgType", CORP, "userId", tuser, "userType", TEL));
		assertEquals(1, log.getIntValue("count"), log.toString());
		// The switch leaves one log entry, and it names the new shop.
		assertTrue(log.getJSONArray("data").getJSONObject(0).getString("content").contains(tag + "B"));

		// disabled, then revived by a new save under the same row
		assertEquals(0, post(TU + "delete", admin(), json("id", id2, "orgId", shopA, "orgType", SHOP)).getLongValue("code"));
		// delete hides the customer from the list.
		assertEquals(0, list(shopA, SHOP).getIntValue("count"));
		assertEquals(0, save(shopA, p2, "乙").getLongValue("code"));
		assertEquals(id2, list(shopA, SHOP).getJSONArray("data").getJSONObject(0).getLongValue("id"));
	}

	@Test
	void mistakesAnswerTheirCodes() {
		String p = phone();
		long id = save(shopA, p, "丙").getJSONObject("data").getLongValue("id");
		// Without orgId, save answers -1.
		assertEquals(-1, post(TU + "save", admin(), json("orgType", SHOP, "telephone", p)).getLongValue("code"));
		// An empty phone answers -10.
		assertEquals(-10, save(shopA, "", "丙").getLongValue("code"));
		// A negative org id answers -1.
		assertEquals(-1, post(TU + "findlist", admin(), json("orgId", -1, "orgType", SHOP)).getLongValue("code"));
		// Without id and orgType, get answers -100.
		assertEquals(-100, post(TU + "get", admin(), json("orgId", shopA)).getLongValue("code"));
		// Deleting under a shop that does not hold the customer answers -20.
		assertEquals(-20, post(TU + "delete", admin(), json("id", id, "orgId", shopB, "orgType", SHOP)).getLongValue("code"));
		// Without old and new shops, bindeshop answers -1.
		assertEquals(-1, post(TU + "bindeshop", admin(), json("orgId", corp, "orgType", CORP, "usertel", p)).getLongValue("code"));
		// a missing new shop leaves the customer in the old one
		assertEquals(-10, post(TU + "bindeshop", admin(), json("orgId", corp, "orgType", CORP, "usertel", p, "oldOrgId", shopA,
				"oldOrgType", SHOP, "newOrgId", -1, "newOrgType", SHOP)).getLongValue("code"));
		assertEquals(1, list(shopA, SHOP, "telephone", p).getIntValue("count"));
	}
}
