/*
 * Tests withdrawal requests, audits and listings over HTTP as the admin, reading the stored
 * columns back by SQL. Each test instance inserts a corp, a shop of that corp and a bank record
 * for the corp. The org filters therefore see only that test's orders. The error codes asserted
 * here (-10, -20, -30, -100, -1) are the ones the endpoints answer for each refusal.
 */
package com.obbedex.webapi.fetchmoney;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Withdrawals of a corp with a shop and a bank record: request, audit, list (/silasmgr/fetchmoney/order). */
class FetchMoneyOrderTest extends ApiTestBase {

	private static final String P = "/silasmgr/fetchmoney/order/";
	private final String name = "fm" + System.nanoTime();
	private final long corpId = sql("INSERT INTO corp_info (name) VALUES (?)", name);
	/**
	 * The shop's name is the corp's name plus "s", which the orgName assertion in the listing
	 * relies on.
	 */
	private final long shopId = sql("INSERT INTO shop_info (name, org_id, org_type) VALUES (?, ?, 1)", name + "s", corpId);
	{
		sql("INSERT INTO org_bank_info (org_id, org_type, bank_name, sub_branch, bank_card, account_holder)"
				+ " VALUES (?, 1, 'B', 'S', '6222', 'H')", corpId);
	}

	/** Requests a withdrawal for the org to the corp's bank record. */
	private JSONObject request(long orgId, int orgType, double money, long endTime) {
		// The bank fields match the seeded record. Money is sent as a decimal amount, and endTime
		// closes the period being withdrawn.
		return post(P + "edit", admin(), json("orgId", orgId, "orgType", orgType, "bankCard", "6222", "bankName", "B",
				"subBranch", "S", "accountHolder", "H", "money", money, "endTime", endTime));
	}

	private JSONObject audit(long id, int state, String reason) {
		return post(P + "audit", admin(), json("id", id, "auditState", state, "rejectedReason", reason));
	}

	@Test
	void aRequestBlocksTheNextUntilPassedAndTheNextStartsWhereItEnded() {
		JSONObject first = request(corpId, 1, 12.34, 1000L);
		assertEquals(0, first.getIntValue("code"), first.toJSONString());
		long id1 = first.getJSONObject("data").getLongValue("id");
		// The first request of an org starts at 1. Money 12.34 is stored as 1234, i.e. times 100.
		assertEquals(1L, scalar("SELECT start_time FROM fetch_money_order WHERE id = ?", id1));
		assertEquals(1234L, scalar("SELECT money FROM fetch_money_order WHERE id = ?", id1));
		assertEquals(0, first.getJSONObject("data").getIntValue("auditState"));

		// While the first request is still unaudited, a new one from the same org is refused with
		// -10.
		assertEquals(-10, request(corpId, 1, 5, 2000L).getIntValue("code"));
		// Audit state 2 passes the request, and the logged-in admin's name is stored as the
		// auditor.
		assertEquals(0, audit(id1, 2, null).getIntValue("code"));
		assertEquals("admin", scalar("SELECT audit_user_name FROM fetch_money_order WHERE id = ?", id1));

		JSONObject second = request(corpId, 1, 5, 2000L);
		assertEquals(0, second.getIntValue("code"), second.toJSONString());
		long id2 = second.getJSONObject("data").getLongValue("id");
		// The next request starts one past the previous end: 1000 + 1 = 1001.
		assertEquals(1001L, scalar("SELECT start_time FROM fetch_money_order WHERE id = ?", id2));
		assertEquals(0, request(shopId, 2, 7, 3000L).getIntValue("code"));

		JSONObject list = post(P + "findlist", admin(), json("orgId", corpId, "orgType", 1));
		assertEquals(0, list.getIntValue("code"), list.toJSONString());
		// The corp's listing counts 3, its own two orders plus its shop's one, each with the org's
		// name. The shop's own listing counts only its one.
		assertEquals(3, list.getIntValue("count"));
		JSONArray data = list.getJSONArray("data");
		assertEquals(name + "," + name + "," + name + "s", data.stream().map(o -> ((JSONObject) o).getString("orgName"))
				.sorted().collect(Collectors.joining(",")));
		assertEquals(1, post(P + "findlist", admin(), json("orgId", shopId, "orgType", 2)).getIntValue("count"));
	}

	@Test
	void editAndAuditRefuseWhatTheyMust() {
		long id = request(corpId, 1, 3, 1000L).getJSONObject("data").getLongValue("id");
		// An edit by id changes money: 4.5 is stored as 450.
		JSONObject edited = post(P + "edit", admin(), json("id", id, "money", 4.5, "endTime", 1500L));
		assertEquals(0, edited.getIntValue("code"), edited.toJSONString());
		assertEquals(450L, scalar("SELECT money FROM fetch_money_order WHERE id = ?", id));
		// An edit that tries to change the org is refused with -100.
		assertEquals(-100, post(P + "edit", admin(), json("id", id, "orgId", shopId, "money", 4)).getIntValue("code"));

		// Each refusal leaves the order unaudited until the pass: state 3 without a reason answers
		// -30, unknown state 9 answers -10, and an unknown id answers -20. After the pass, editing
		// is refused with -10.
		assertEquals(-30, audit(id, 3, null).getIntValue("code"));
		assertEquals(-10, audit(id, 9, "x").getIntValue("code"));
		assertEquals(-20, audit(-1L, 2, null).getIntValue("code"));
		assertEquals(0, audit(id, 2, null).getIntValue("code"));
		assertEquals(-10, post(P + "edit", admin(), json("id", id, "money", 4)).getIntValue("code"));

		// A listing with no org answers -1.
		assertEquals(-1, post(P + "findlist", admin(), "{}").getIntValue("code"));
		// A request carrying neither bank fields nor endTime is refused with -10.
		assertEquals(-10, post(P + "edit", admin(), json("orgId", corpId, "orgType", 1, "money", 1)).getIntValue("code"));
	}

	@Test
	void shopOrderStatsAnswersAnEmptyList() {
		// With only pageNum set, the stats answer code 0 and an empty list.
		JSONObject r = post(P + "shopOrder/stats", admin(), json("pageNum", 1));
		assertEquals(0, r.getIntValue("code"));
		assertEquals(0, r.getJSONArray("data").size());
	}
}
