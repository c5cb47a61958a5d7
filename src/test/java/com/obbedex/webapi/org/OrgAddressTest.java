/*
 * These tests check the pickup addresses listed for shops and corps, and the save, edit, list and
 * delete of delivery addresses for a shop's telephone customers. Shops and corps are inserted with
 * sql, while telephone customers are created through their own save endpoint. Names and phone
 * numbers come from nanoTime, so tests do not see each other's rows. Refusals are checked either
 * by numeric code or by the exact message text.
 */
package com.obbedex.webapi.org;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Pickup addresses of shops and corps, and the delivery addresses of a shop's telephone customer. */
class OrgAddressTest extends ApiTestBase {

	/**
	 * TEL is the userType a saved address carries for a telephone customer.
	 */
	private static final int CORP = 1, SHOP = 2, TEL = 3;
	private static final String PICKUP = "/silasmgr/eshop/address/pickup/", ADDR = "/silasmgr/eshop/customer/address/";

	private static long code(JSONObject r) {
		return r.getLongValue("code");
	}

	/**
	 * The corp owns the shop, or no corp does when corp is null. The fixed address and coordinates
	 * are what the shop's pickup entry must show.
	 */
	private static long shop(String name, Long corp) {
		return sql("INSERT INTO shop_info (name, org_id, org_type, address, lat, lng) VALUES (?,?,?,?,?,?)",
				name, corp, CORP, "二号路2号", 31.3, 121.6);
	}

	/** Saves a telephone customer of the shop through its endpoint. */
	private static void customer(long shop, String phone) {
		// This asserts that the customer save succeeds, so a later address failure cannot come
		// from a missing customer.
		assertEquals(0, code(post("/silasmgr/telephone/user/save", admin(), json("orgId", shop, "orgType", SHOP,
				"nickName", "n", "telephone", phone, "province", "p", "city", "c", "district", "d"))));
	}

	/**
	 * This builds a complete address body for the shop's customer with that phone. Tests remove or
	 * change single fields to trigger one refusal at a time.
	 */
	private static JSONObject address(long shop, String phone) {
		return json("orgId", shop, "orgType", SHOP, "name", "收件人", "sex", "女", "telephone", phone, "province", "p",
				"city", "c", "district", "d", "address", "一号路1号", "formatAddress", "p c d 一号路1号", "lat", 31.2, "lng", 121.5);
	}

	private static String phone() {
		// The result is "139" plus the last eight decimal digits of nanoTime, zero-padded. For
		// example, nanoTime 123456789012 gives 13956789012.
		return String.format("139%08d", System.nanoTime() % 100_000_000L);
	}

	@Test
	void shopAndCorpShowTheirPickupAddress() {
		String tag = "pk" + System.nanoTime();
		// The title and sniper columns are seeded so the corp pickup entry can be checked to
		// return them, with sniper under the key street.
		long corp = sql("INSERT INTO corp_info (name, title, sniper, address, lat, lng) VALUES (?,?,?,?,?,?)",
				tag, "取货点", "人民路", "一号路1号", 31.2, 121.5);
		long shop = shop(tag + "s", corp);

		// A shop's list has one entry, built from the shop's own address and coordinates.
		JSONObject r = post(PICKUP + "findlist", admin(), json("orgId", shop, "orgType", SHOP));
		assertEquals(0, code(r));
		assertEquals(1, r.getIntValue("count"));
		JSONObject v = r.getJSONArray("data").getJSONObject(0);
		assertEquals(shop, v.getLongValue("orgId"));
		assertEquals("二号路2号", v.getString("address"));
		assertEquals(121.6, v.getDoubleValue("lng"));

		v = post(PICKUP + "corp/findlist", admin(), json("orgId", corp, "orgType", CORP)).getJSONArray("data").getJSONObject(0);
		assertEquals(tag, v.getString("name"));
		assertEquals("取货点", v.getString("title"));
		assertEquals("人民路", v.getString("street"));

		// the wrong org type, or an org that does not exist
		assertEquals(-11, code(post(PICKUP + "findlist", admin(), json("orgId", corp, "orgType", CORP))));
		// Each list accepts only its own org type and gives -11 otherwise. An org id of -1 gives a
		// separate message for a missing shop and for a missing corp.
		assertEquals(-11, code(post(PICKUP + "corp/findlist", admin(), json("orgId", shop, "orgType", SHOP))));
		assertEquals("门店不存在", post(PICKUP + "findlist", admin(), json("orgId", -1, "orgType", SHOP)).getString("msg"));
		assertEquals("企业不存在", post(PICKUP + "corp/findlist", admin(), json("orgId", -1, "orgType", CORP)).getString("msg"));
	}

	@Test
	void customerAddressIsSavedEditedListedAndDeleted() {
		long shop = shop("ca" + System.nanoTime(), null);
		String phone = phone();
		customer(shop, phone);

		JSONObject body = address(shop, phone);
		// Without an id, save creates the address and returns it with the new id and the resolved
		// user id.
		JSONObject r = post(ADDR + "tel/save", admin(), body);
		assertEquals(0, code(r), r.toString());
		JSONObject saved = r.getJSONObject("data");
		assertEquals(TEL, saved.getIntValue("userType"));
		assertEquals("女", saved.getString("sex"));
		long id = saved.getLongValue("id"), userId = saved.getLongValue("userId");

		// Sending the same body with that id edits the record in place.
		body.put("id", id);
		body.put("address", "三号路3号");
		assertEquals("三号路3号", post(ADDR + "tel/save", admin(), body).getJSONObject("data").getString("address"));

		// The list is queried by the user id the save returned, together with the telephone user
		// type.
		JSONObject query = json("orgId", shop, "orgType", SHOP, "userId", userId, "userType", TEL);
		JSONArray list = post(ADDR + "getaddress", admin(), query).getJSONArray("data");
		assertEquals(1, list.size());
		assertEquals(id, list.getJSONObject(0).getLongValue("id"));
		assertEquals("三号路3号", list.getJSONObject(0).getString("address"));

		// After the delete, the list is empty, and a second delete of the same id gives -111.
		assertEquals(0, code(post(ADDR + "delete", admin(), json("id", id))));
		assertEquals(0, post(ADDR + "getaddress", admin(), query).getJSONArray("data").size());
		assertEquals(-111, code(post(ADDR + "delete", admin(), json("id", id))));
	}

	@Test
	void addressSaveRefusesBadDataAndCustomersNotOfTheOrg() {
		long shop = shop("cb" + System.nanoTime(), null), other = shop("cc" + System.nanoTime(), null);
		String phone = phone();
		customer(shop, phone);

		// A body holding only orgType gives -1.
		assertEquals(-1, code(post(ADDR + "tel/save", admin(), json("orgType", SHOP))));
		JSONObject noLat = address(shop, phone);
		noLat.remove("lat");
		// Missing coordinates, an unknown phone, and a phone registered only under another shop
		// each give a distinct message.
		assertEquals("地址数据错误", post(ADDR + "tel/save", admin(), noLat).getString("msg"));
		assertEquals("用户不存在", post(ADDR + "tel/save", admin(), address(shop, phone())).getString("msg"));
		assertEquals("用户不存在,请先新建用户", post(ADDR + "tel/save", admin(), address(other, phone)).getString("msg"));
		// Listing without a user id gives -11.
		assertEquals(-11, code(post(ADDR + "getaddress", admin(), json("orgId", shop, "orgType", SHOP))));

		// an address id of another customer is not changed by this customer's edit
		String phone2 = phone();
		customer(other, phone2);
		// This address belongs to the other shop's customer. Putting its id into an edit for this
		// shop's customer is refused with -30.
		long foreign = post(ADDR + "tel/save", admin(), address(other, phone2)).getJSONObject("data").getLongValue("id");
		JSONObject edit = address(shop, phone);
		edit.put("id", foreign);
		assertEquals(-30, code(post(ADDR + "tel/save", admin(), edit)));

		// a user id in the body does not move the new address to that user
		JSONObject claimed = address(shop, phone);
		claimed.put("userId", 1);
		// The returned userId must be the telephone_user_info id for the phone, not the 1 sent in
		// the body.
		assertEquals(scalar("SELECT id FROM telephone_user_info WHERE telephone = ?", phone),
				post(ADDR + "tel/save", admin(), claimed).getJSONObject("data").getLong("userId"));
	}

	@Test
	void aCorpUserKeepsToTheAddressesOfItsOwnShops() {
		String name = "cd" + System.nanoTime(), phone = phone();
		// The corp owns the shop own, while other has no corp. The same phone is then made a
		// customer of both shops.
		long corp = sql("INSERT INTO corp_info (name) VALUES (?)", name);
		long own = shop(name + "s", corp), other = shop(name + "o", null);
		customer(own, phone);
		customer(other, phone);
		// The user gets permission "*", so only org ownership can cause a refusal here.
		addUser(name, "pw", null, corp, CORP, "*");
		String token = login("/silasmgr/company/user/mgr/login", name, "pw", json("orgType", CORP));

		long foreign = post(ADDR + "tel/save", admin(), address(other, phone)).getJSONObject("data").getLongValue("id");
		// Saving for a shop outside the corp gives -10. Deleting that shop's address gives -111,
		// the same code as an id that does not exist.
		assertEquals(-10, code(post(ADDR + "tel/save", token, address(other, phone))));
		assertEquals(-111, code(post(ADDR + "delete", token, json("id", foreign))));
		assertEquals(0, code(post(ADDR + "tel/save", token, address(own, phone))));
		// The admin's delete succeeding shows that the corp user's refused delete left the record
		// in place.
		assertEquals(0, code(post(ADDR + "delete", admin(), json("id", foreign))));
	}
}
