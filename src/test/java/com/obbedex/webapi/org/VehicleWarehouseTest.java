/*
 * These tests add, edit and search the vehicles and warehouses of one org over HTTP. Each instance
 * takes its org id from nanoTime, so counts and searches see only the rows its own test adds.
 */
package com.obbedex.webapi.org;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Vehicles and warehouses of an org: added, edited, found. */
class VehicleWarehouseTest extends ApiTestBase {

	private static final int SHOP = 2;
	private static final String VEHICLE = "/silasmgr/org/vehicle/", WAREHOUSE = "/silasmgr/org/warehouse/";

	/** An org id no other test uses (the endpoints do not check that the org exists). */
	private final long org = System.nanoTime();
	/**
	 * This keeps the decimal digits of org from index 8 onward. For example, 123456789012345 gives
	 * 9012345, which is appended to numbers, names and codes.
	 */
	private final String tag = String.valueOf(org).substring(8);

	/**
	 * This writes orgId and orgType into the given body, changing it. It then saves through edit
	 * without an id, asserts success and returns the new id.
	 */
	private long add(String path, JSONObject body) {
		body.put("orgId", org);
		body.put("orgType", SHOP);
		JSONObject r = post(path + "edit", admin(), body);
		assertEquals(0, r.getLongValue("code"), r.toString());
		return r.getJSONObject("data").getLongValue("id");
	}

	private JSONObject find(String path, Object... keyValues) {
		return findlist(path, org, SHOP, keyValues);
	}

	@Test
	void vehiclesAreAddedEditedAndFoundByNumber() {
		long a = add(VEHICLE, json("number", "沪A" + tag));
		add(VEHICLE, json("number", "沪B" + tag, "numberImg", "b.png"));
		// An edit with an id rewrites both number and image, and the reply returns the updated
		// record.
		JSONObject r = post(VEHICLE + "edit", admin(), json("id", a, "number", "沪C" + tag, "numberImg", "c.png"));
		assertEquals("沪C" + tag, r.getJSONObject("data").getString("number"));

		assertEquals(2, find(VEHICLE).getIntValue("count"));
		// The number search matches part of the number, so "C" plus the tag finds only the edited
		// vehicle.
		r = find(VEHICLE, "number", "C" + tag);
		assertEquals(1, r.getIntValue("count"));
		JSONObject v = r.getJSONArray("data").getJSONObject(0);
		assertEquals(a, v.getLongValue("id"));
		assertEquals("c.png", v.getString("numberImg"));
		assertEquals(org, v.getLongValue("orgId"));

		// A list request without orgId gives -1.
		assertEquals(-1, post(VEHICLE + "findlist", admin(), json("orgType", SHOP)).getLongValue("code"));
	}

	@Test
	void warehousesAreAddedEditedAndFoundByNameOrCode() {
		long a = add(WAREHOUSE, json("name", "东仓" + tag, "code", "E" + tag, "address", "东路"));
		add(WAREHOUSE, json("name", "西仓" + tag, "code", "W" + tag));
		// Only the name is sent, and the later read shows the address is kept.
		post(WAREHOUSE + "edit", admin(), json("id", a, "name", "北仓" + tag));

		assertEquals(2, find(WAREHOUSE).getIntValue("count"));
		// Searching by name without the tag works because only this org's warehouses are searched.
		JSONObject v = find(WAREHOUSE, "name", "北仓").getJSONArray("data").getJSONObject(0);
		assertEquals(a, v.getLongValue("id"));
		assertEquals("东路", v.getString("address"));
		assertEquals("西仓" + tag, find(WAREHOUSE, "code", "W" + tag).getJSONArray("data").getJSONObject(0).getString("name"));

		// A list request without orgType gives -1.
		assertEquals(-1, post(WAREHOUSE + "findlist", admin(), json("orgId", org)).getLongValue("code"));
	}
}
