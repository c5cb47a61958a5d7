/*
 * These tests exercise the dictionary endpoints for entries of several types, each with a code and
 * name carrying the class's tag. The list helper filters by type, tag and state, so a soft-deleted
 * entry moves from the state 0 list to the state 1 list. The second test walks through each
 * refusal code of save and delete.
 */
package com.obbedex.webapi.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** /silasmgr/dic: save, list by type, edit and soft delete, and the save/delete refusals. */
class DicTest extends ApiTestBase {

	/**
	 * The tag is static, so both tests share one tag for the class's run.
	 */
	private static final String TAG = "dic" + System.nanoTime();

	private static JSONObject save(Object... keyValues) {
		return post("/silasmgr/dic/save", admin(), json(keyValues));
	}

	/** The entries of a type whose name contains this run's tag, in the given state. */
	private static JSONArray list(String dtype, int nstate) {
		JSONObject r = post("/silasmgr/dic/getlist", admin(), json("dictype", dtype, "search", TAG, "nstate", nstate));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		// This also asserts that the reported count equals the number of rows returned.
		assertEquals(r.getIntValue("count"), r.getJSONArray("data").size());
		return r.getJSONArray("data");
	}

	@Test
	void entriesOfTwoTypesAreSavedListedByTypeEditedAndDeleted() {
		JSONObject unit = save("dtype", "productPerunit", "code", TAG + "u", "name", "box " + TAG);
		JSONObject spec = save("dtype", "productSpces", "code", TAG + "s", "name", "500g " + TAG);
		assertEquals(0, unit.getIntValue("code"), unit.toJSONString());
		assertEquals(0, spec.getIntValue("code"), spec.toJSONString());
		long unitId = unit.getJSONObject("data").getLongValue("id");
		long specId = spec.getJSONObject("data").getLongValue("id");

		JSONArray units = list("productPerunit", 0);
		assertEquals(1, units.size());
		assertEquals(unitId, units.getJSONObject(0).getLongValue("id"));
		assertEquals(TAG + "u", units.getJSONObject(0).getString("code"));
		assertEquals(specId, list("productSpces", 0).getJSONObject(0).getLongValue("id"));

		// Saving with an id edits that entry: the code stays the same and only the name changes.
		JSONObject edit = save("id", unitId, "dtype", "productPerunit", "code", TAG + "u", "name", "crate " + TAG);
		assertEquals(0, edit.getIntValue("code"), edit.toJSONString());
		assertEquals("crate " + TAG, list("productPerunit", 0).getJSONObject(0).getString("name"));

		// Delete is soft: the entry leaves the state 0 list and appears in the state 1 list, while
		// the other type's entry stays active.
		assertEquals(0, post("/silasmgr/dic/delete", admin(), json("id", unitId)).getIntValue("code"));
		assertEquals(0, list("productPerunit", 0).size());
		assertEquals(unitId, list("productPerunit", 1).getJSONObject(0).getLongValue("id"));
		assertEquals(1, list("productSpces", 0).size());
	}

	@Test
	void saveAndDeleteRefuseBadInput() {
		// An unknown dtype gives -10, a missing code gives -30, and an id that does not exist also
		// gives -30.
		assertEquals(-10, save("dtype", "noSuchType", "code", TAG + "x", "name", TAG).getIntValue("code"));
		assertEquals(-30, save("dtype", "productPerunit", "name", TAG).getIntValue("code"));
		assertEquals(-30, save("id", Long.MAX_VALUE, "dtype", "productPerunit", "code", TAG + "y").getIntValue("code"));
		// A category needs a carriage; a code already active in the entry's own type is refused, one of another type is not.
		assertEquals(-31, save("dtype", "productCategory", "code", TAG + "c", "name", TAG).getIntValue("code"));
		JSONObject cat = save("dtype", "productCategory", "code", TAG + "c", "name", TAG, "carriage", 5);
		assertEquals(0, cat.getIntValue("code"), cat.toJSONString());
		long catId = cat.getJSONObject("data").getLongValue("id");
		// Saving an active code again in productCategory gives -21. productPerunit accepts the
		// same code once and then refuses a second copy.
		assertEquals(-21, save("dtype", "productCategory", "code", TAG + "c", "name", TAG, "carriage", 5).getIntValue("code"));
		assertEquals(0, save("dtype", "productPerunit", "code", TAG + "c", "name", TAG).getIntValue("code"));
		assertEquals(-21, save("dtype", "productPerunit", "code", TAG + "c", "name", TAG).getIntValue("code"));
		// A category that an active brand uses is not deleted.
		long brand = sql("INSERT INTO brand (name, category, nstatus) VALUES ('b', ?, 0)", TAG + "c");
		assertEquals(-100, post("/silasmgr/dic/delete", admin(), json("id", catId)).getIntValue("code"));
		sql("UPDATE brand SET nstatus = 1 WHERE id = ?", brand);
		assertEquals(0, post("/silasmgr/dic/delete", admin(), json("id", catId)).getIntValue("code"));

		// A delete without an id gives -11, and an id that does not exist gives -10.
		assertEquals(-11, post("/silasmgr/dic/delete", admin(), json()).getIntValue("code"));
		assertEquals(-10, post("/silasmgr/dic/delete", admin(), json("id", Long.MAX_VALUE)).getIntValue("code"));
	}
}
