/*
 * Tests the activity and lucky-draw endpoints over HTTP as the admin. Each test instance inserts
 * its own corp, and a shop of that corp, by SQL under a nanoTime name. Listings filtered on those
 * ids therefore see only that test's rows.
 */
package com.obbedex.webapi.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Activities and their lucky-draw items (/silasmgr/activity). */
class ActivityInfoTest extends ApiTestBase {

	private static final String P = "/silasmgr/activity/";
	private final String name = "act" + System.nanoTime();
	/**
	 * Field initializers run for each test instance; sql returns the generated id.
	 */
	private final long corpId = sql("INSERT INTO corp_info (name) VALUES (?)", name);
	private final long shopId = sql("INSERT INTO shop_info (name, org_id, org_type) VALUES (?, ?, 1)", name, corpId);

	/**
	 * A save without an id creates an activity. Its new id is read from the answer's data, and a
	 * non-zero code fails the test.
	 */
	private long saveActivity() {
		JSONObject r = post(P + "save", admin(), json("corpId", corpId, "shopId", shopId, "name", name, "startTime", 1L, "endTime", 2L));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		return r.getJSONObject("data").getLongValue("id");
	}

	@Test
	void anActivityIsSavedEditedAndListedForItsCorpAndShop() {
		long id = saveActivity();
		// The edit carries only name and readme, yet the listing still shows endTime 2, so fields
		// that are not sent keep their stored values.
		JSONObject edited = post(P + "save", admin(), json("id", id, "name", name + "x", "readme", "r"));
		assertEquals(0, edited.getIntValue("code"), edited.toJSONString());

		JSONObject list = post(P + "findlist", admin(), json("corpId", corpId, "shopId", shopId));
		assertEquals(0, list.getIntValue("code"), list.toJSONString());
		assertEquals(1, list.getIntValue("count"));
		JSONObject a = list.getJSONArray("data").getJSONObject(0);
		assertEquals(id, a.getLongValue("id"));
		assertEquals(name + "x", a.getString("name"));
		assertEquals("r", a.getString("readme"));
		assertEquals(2L, a.getLongValue("endTime"));
		// The same corp with shop -1 lists nothing, so findlist filters on both the corp and the
		// shop.
		assertEquals(0, post(P + "findlist", admin(), json("corpId", corpId, "shopId", -1)).getIntValue("count"));
	}

	@Test
	void luckyDrawItemsAreSavedOneByOneAndAsAListAndListed() {
		long activityId = saveActivity();
		JSONObject one = post(P + "luckydraw/save", admin(),
				json("activityId", activityId, "name", "a", "probability", 10, "amount", 1, "itemType", 2, "itemId", 7L));
		assertEquals(0, one.getIntValue("code"), one.toJSONString());
		long id = one.getJSONObject("data").getLongValue("id");

		JSONArray items = new JSONArray();
		// The list mixes an edit of the first item, which has an id and a new name only, with a
		// new item. The answer returns both.
		items.add(json("id", id, "name", "a2"));
		items.add(json("activityId", activityId, "name", "b", "probability", 20, "itemType", 1, "itemId", 8L));
		JSONObject saved = post(P + "luckydraw/savelist", admin(), items);
		assertEquals(0, saved.getIntValue("code"), saved.toJSONString());
		assertEquals(2, saved.getJSONArray("data").size());

		JSONObject list = post(P + "luckydraw/findlist", admin(), json("activityId", activityId));
		assertEquals(2, list.getIntValue("count"), list.toJSONString());
		// The later-created item b comes first. The edited item a keeps the probability 10 and
		// itemType 2 it was first saved with.
		JSONObject b = list.getJSONArray("data").getJSONObject(0);
		JSONObject a = list.getJSONArray("data").getJSONObject(1);
		assertEquals("b", b.getString("name"));
		assertEquals(8L, b.getLongValue("itemId"));
		assertEquals("a2", a.getString("name"));
		assertEquals(10, a.getIntValue("probability"));
		assertEquals(2, a.getIntValue("itemType"));
	}
}
