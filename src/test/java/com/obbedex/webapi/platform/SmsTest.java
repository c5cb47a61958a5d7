/*
 * Exercises a shop's SMS templates from start to end. A template is saved unchecked, listed with
 * its shop name, approved through check, and deleted only by its own shop. Sending then needs an
 * approved template of the same shop, content that fits the template, and free messages left. Each
 * refusal answers its own code. Every test makes a fresh shop row, so template lists and send
 * counts start at zero.
 */
package com.obbedex.webapi.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** SMS templates of a shop and sending through them. */
class SmsTest extends ApiTestBase {

	/**
	 * The {0} slot is the part that sendsms content may vary: A1 in its place fits the template,
	 * while other text such as hello does not.
	 */
	private static final String TEMPLATE = "您的订单{0}已发货";

	private static long newShop() {
		// sql hands back the generated key here, which is the new shop's id.
		return sql("INSERT INTO shop_info (name, org_type) VALUES (?, 1)", "smsshop" + System.nanoTime());
	}

	/** Saves a new template for the shop; returns its id. */
	private static long saveTemplate(long shop) {
		JSONObject r = post("/silasmgr/sms/templates/save?shopId=" + shop, admin(), json("name", "ship", "type", 1, "content", TEMPLATE));
		assertEquals(0, r.getIntValue("code"), r.toString());
		// A new template starts with check_state 0, which means it is not yet approved.
		assertEquals(0, r.getJSONObject("data").getIntValue("check_state"));
		return r.getJSONObject("data").getLongValue("id");
	}

	private static int sendsms(long shop, long template, String content) {
		return post("/silasmgr/sms/sendsms?shopId=" + shop + "&templateId=" + template, admin(),
				json("content", content, "mobile", "13911112222")).getIntValue("code");
	}

	private static JSONObject delete(long shop, long template) {
		// delete is a GET with no body, so it goes through send and the raw body is parsed.
		return JSONObject.parseObject(send("GET", "/silasmgr/sms/templates/delete?shopId=" + shop + "&templateId=" + template, admin(), null).body());
	}

	@Test
	void templatesAreSavedListedCheckedAndDeleted() {
		long shop = newShop();
		// Without content, save answers -10.
		assertEquals(-10, post("/silasmgr/sms/templates/save?shopId=" + shop, admin(), json("name", "x", "type", 1)).getIntValue("code"));
		long id = saveTemplate(shop);

		JSONObject list = post("/silasmgr/sms/templates/getlist", admin(), json("orgId", shop));
		assertEquals(1, list.getIntValue("count"), list.toString());
		JSONObject row = list.getJSONArray("data").getJSONObject(0);
		assertEquals(TEMPLATE, row.getString("content"));
		assertEquals(scalar("SELECT name FROM shop_info WHERE id = ?", shop), row.getString("shopName"));

		// check is also sent a content, but only the state is stored: the row keeps TEMPLATE, as
		// the query below shows.
		JSONObject check = json("id", id, "name", "ship", "type", 1, "content", "ignored", "check_state", 1);
		assertEquals(0, post("/silasmgr/sms/templates/check", admin(), check).getIntValue("code"));
		assertEquals(1, ((Number) scalar("SELECT check_state FROM sms_content_template WHERE id = ?", id)).intValue());
		assertEquals(TEMPLATE, scalar("SELECT content FROM sms_content_template WHERE id = ?", id));

		// A shop id one higher than the owner's answers -20 and leaves the template in place for
		// the real delete.
		assertEquals(-20, delete(shop + 1, id).getIntValue("code"));
		assertEquals(0, delete(shop, id).getIntValue("code"));
		assertNull(scalar("SELECT id FROM sms_content_template WHERE id = ?", id));
		// Deleting the same id a second time answers -10.
		assertEquals(-10, delete(shop, id).getIntValue("code"));
	}

	@Test
	void sendsmsSendsThroughAnApprovedTemplateOfTheShopAndCountsIt() {
		long shop = newShop();
		long id = saveTemplate(shop);
		// The order matters: -31 is the unapproved case, so the approval below must come after
		// this call.
		assertEquals(-31, sendsms(shop, id, "您的订单A1已发货"));
		sql("UPDATE sms_content_template SET check_state = 1 WHERE id = ?", id);
		// An approved template that belongs to another shop answers -32.
		assertEquals(-32, sendsms(newShop(), id, "您的订单A1已发货"));
		// Content that does not fit the template answers -41.
		assertEquals(-41, sendsms(shop, id, "hello"));
		assertEquals(0, sendsms(shop, id, "您的订单A1已发货"));
		assertEquals(1, ((Number) scalar("SELECT send_count FROM sms_mgr WHERE shop_id = ?", shop)).intValue());
		// Once the free messages of the month are used up, no more are sent.
		sql("UPDATE sms_mgr SET free_count = 1 WHERE shop_id = ?", shop);
		// With free_count set to 1 and one message already sent, the next send answers -20 and the
		// count stays at 1.
		assertEquals(-20, sendsms(shop, id, "您的订单A2已发货"));
		assertEquals(1, ((Number) scalar("SELECT send_count FROM sms_mgr WHERE shop_id = ?", shop)).intValue());
	}
}
