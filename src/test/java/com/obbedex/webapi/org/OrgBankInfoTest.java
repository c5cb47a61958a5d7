/*
 * These tests check an org's bank record: reading it before one exists, creating it, editing a
 * single field, reading it back, and two refusals.
 */
package com.obbedex.webapi.org;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** An org's bank record (/silasmgr/org/bankinfo). */
class OrgBankInfoTest extends ApiTestBase {

	private static final String P = "/silasmgr/org/bankinfo/";

	@Test
	void aBankRecordIsSavedEditedAndReadBack() {
		long corpId = sql("INSERT INTO corp_info (name) VALUES (?)", "bank" + System.nanoTime());
		JSONObject get = json("orgId", corpId, "orgType", 1);
		// An org without a record is not an error, giving code 0 with null data.
		JSONObject none = post(P + "get", admin(), get);
		assertEquals(0, none.getIntValue("code"), none.toJSONString());
		assertEquals(null, none.get("data"));

		JSONObject saved = post(P + "edit", admin(), json("orgId", corpId, "orgType", 1, "bankName", "B", "subBranch", "S",
				"bankCard", "6222", "accountHolder", "H"));
		assertEquals(0, saved.getIntValue("code"), saved.toJSONString());
		long id = saved.getJSONObject("data").getLongValue("id");
		// An edit naming only the id and bankName changes that field, and the later read shows the
		// card and holder are kept.
		assertEquals(0, post(P + "edit", admin(), json("id", id, "bankName", "B2")).getIntValue("code"));

		JSONObject data = post(P + "get", admin(), get).getJSONObject("data");
		assertEquals(id, data.getLongValue("id"));
		assertEquals("B2", data.getString("bankName"));
		assertEquals("6222", data.getString("bankCard"));
		assertEquals("H", data.getString("accountHolder"));
	}

	@Test
	void aRecordWithoutCardOrAnUnknownOrgIsRefused() {
		// An edit with no bankCard is refused with -10, and reading the record of org -1 gives -1.
		assertEquals(-10, post(P + "edit", admin(), json("orgId", 1L, "orgType", 1, "bankName", "B")).getIntValue("code"));
		assertEquals(-1, post(P + "get", admin(), json("orgId", -1L, "orgType", 1)).getIntValue("code"));
	}
}
