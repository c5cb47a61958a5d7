/*
 * Tests the courier and driver endpoints for one org. Couriers are saved, edited, put on and off
 * duty, tracked by mobile and deleted. Drivers are created and edited through a single edit call.
 * Wrong or missing fields answer their codes. Every request goes through call with the same org id
 * and type, so the lists count only this test's rows.
 */
package com.obbedex.webapi.user;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Couriers (with duty flag and tracks) and drivers of an org. */
class CourierDriverTest extends ApiTestBase {

	private static final int SHOP = 2;
	private static final String COURIER = "/silasmgr/user/courier/", DRIVER = "/silasmgr/user/driver/";

	/** An org id no other test uses (the endpoints do not check that the org exists). */
	private final long org = System.nanoTime();
	/**
	 * Builds two 11-digit mobiles from the org id. For example, org 123456789012 leaves 56789012,
	 * so m1 is 13656789012 and m2 is 13556789012.
	 */
	private final String m1 = String.format("136%08d", org % 100_000_000L), m2 = "135" + m1.substring(3);

	private JSONObject call(String path, Object... keyValues) {
		// The org fields go in first, so keyValues given afterwards override them.
		JSONObject body = json("orgId", org, "orgType", SHOP);
		body.putAll(json(keyValues));
		return post(path, admin(), body);
	}

	private JSONObject courier(String mobile) {
		// Takes the first row of the list filtered by mobile; each mobile is saved once per test.
		return call(COURIER + "findlist", "mobile", mobile).getJSONArray("data").getJSONObject(0);
	}

	@Test
	void couriersAreAddedListedPutOnAndOffDutyAndTracked() {
		assertEquals(0, call(COURIER + "save", "mobile", m1, "userName", "甲").getLongValue("code"));
		assertEquals(0, call(COURIER + "save", "mobile", m2, "userName", "乙").getLongValue("code"));
		assertEquals(2, call(COURIER + "findlist").getIntValue("count"));
		JSONObject c1 = courier(m1);
		assertEquals("甲", c1.getString("userName"));
		// A new courier starts off duty.
		assertEquals(0, c1.getIntValue("isWork"));
		long id = c1.getLongValue("id");
		// an edit without the creation time keeps it
		sql("UPDATE courier_user SET create_time = 1000 WHERE id = ?", id);
		assertEquals(0, call(COURIER + "save", "id", id, "userName", "甲").getLongValue("code"));
		assertEquals(1000L, courier(m1).getLongValue("createTime"));

		assertEquals(0, call(COURIER + "work", "id", id, "isWork", 1).getLongValue("code"));
		assertEquals(1, courier(m1).getIntValue("isWork"));
		// Putting one courier on duty leaves the other one off.
		assertEquals(0, courier(m2).getIntValue("isWork"));
		call(COURIER + "work", "id", id, "isWork", 0);
		assertEquals(0, courier(m1).getIntValue("isWork"));

		for (int i = 0; i < 3; i++) {
			// Coordinates are stored as integers scaled by a million, so 31200000 + 2 comes back
			// as 31.200002.
			sql("INSERT INTO courier_tracks (mobile, lat, lng, time) VALUES (?,?,?,?)", m1, 31200000 + i, 121500000, 1000L + i);
		}
		// Tracks are found through the courier's mobile, and max 2 keeps the two newest.
		JSONArray tracks = call(COURIER + "getAddress", "courierId", id, "max", 2).getJSONArray("data");
		assertEquals(2, tracks.size());
		// The newest comes first, so time 1002 leads.
		assertEquals(1002L, tracks.getJSONObject(0).getLongValue("time"));
		assertEquals(31.200002, tracks.getJSONObject(0).getDoubleValue("lat"), 1e-5);
		assertEquals(121.5, tracks.getJSONObject(1).getDoubleValue("lng"), 1e-5);

		assertEquals(0, call(COURIER + "delete", "id", courier(m2).getLongValue("id")).getLongValue("code"));
		assertEquals(1, call(COURIER + "findlist").getIntValue("count"));
	}

	@Test
	void courierMistakesAnswerTheirCodes() {
		call(COURIER + "save", "mobile", m1);
		// A second save with the same mobile answers the courier-exists message.
		assertEquals("快递员已经存在", call(COURIER + "save", "mobile", m1).getString("msg"));
		// Without orgId, save answers -1.
		assertEquals(-1, post(COURIER + "save", admin(), json("mobile", m2, "orgType", SHOP)).getLongValue("code"));
		long id = courier(m1).getLongValue("id");
		// work without isWork answers -1.
		assertEquals(-1, call(COURIER + "work", "id", id).getLongValue("code"));
		// max 51 is refused with -1, while max 2 passed above.
		assertEquals(-1, call(COURIER + "getAddress", "courierId", id, "max", 51).getLongValue("code"));
		// A negative id answers -111.
		assertEquals(-111, call(COURIER + "delete", "id", -1).getLongValue("code"));
	}

	@Test
	void driversAreAddedEditedAndListed() {
		JSONObject r = call(DRIVER + "edit", "mobile", m1, "userName", "甲", "vehicelNumber", "沪A1");
		assertEquals(0, r.getLongValue("code"), r.toString());
		// edit without an id creates a driver and returns its new id.
		long id = r.getJSONObject("data").getLongValue("id");
		assertEquals(0, call(DRIVER + "edit", "mobile", m2, "userName", "乙").getLongValue("code"));
		// With an id, edit changes the existing driver instead of adding one, as the count of two
		// below shows.
		call(DRIVER + "edit", "id", id, "userName", "甲2");

		assertEquals(2, call(DRIVER + "findlist").getIntValue("count"));
		JSONObject d = call(DRIVER + "findlist", "vehicelNumber", "沪A1").getJSONArray("data").getJSONObject(0);
		assertEquals("甲2", d.getString("userName"));
		assertEquals(m1, d.getString("mobile"));

		// A second driver with m1 and no id answers -10.
		assertEquals(-10, call(DRIVER + "edit", "mobile", m1).getLongValue("code"));
		// Neither a mobile nor an id answers -1.
		assertEquals(-1, call(DRIVER + "edit", "userName", "丙").getLongValue("code"));
		// findlist without orgId answers -1.
		assertEquals(-1, post(DRIVER + "findlist", admin(), json("orgType", SHOP)).getLongValue("code"));
	}
}
