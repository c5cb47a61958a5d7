/*
 * Tests the coupon and e-ticket admin endpoints of one shop, and the giving of both to a WeChat
 * customer. A static @BeforeAll inserts a corp, its shop and a customer registered to that shop,
 * and every test shares them. Each test therefore names its coupons and tickets with a nanoTime
 * suffix and filters lists by that name, so counts stay exact. The private helpers build request
 * bodies, post them and unwrap the answers, and several of them assert code 0 themselves.
 */
package com.obbedex.webapi.wealth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/**
 * Coupons and e-tickets of a shop: save, list, shelf, delete, and giving them to a WeChat customer.
 * The tests share one shop of their own with a WeChat customer; each ticket gets a product of its own.
 */
class WealthTest extends ApiTestBase {

	/**
	 * org_type of a shop; the corp's type, 1, is written inline in the inserts.
	 */
	private static final int SHOP = 2;
	private static long corpId;
	private static long shopId;
	private static String shopName;
	private static String weixinId;
	private static String openId;

	@BeforeAll
	static void shopWithProductsAndCustomer() {
		String tag = "w" + System.nanoTime();
		corpId = sql("INSERT INTO corp_info (name) VALUES (?)", "corp " + tag);
		shopName = "shop " + tag;
		shopId = sql("INSERT INTO shop_info (org_id, org_type, name) VALUES (?, 1, ?)", corpId, shopName);
		weixinId = "wx" + tag;
		openId = "open" + tag;
		sql("INSERT INTO weixin_user_info (weixin_id, openid, nick_name) VALUES (?, ?, 'customer')", weixinId, openId);
		// This org_user4_weixin row is what makes the WeChat user a customer of the shop; a WeChat
		// user without one is refused with -20.
		sql("INSERT INTO org_user4_weixin (org_id, org_type, weixin_id, open_id) VALUES (?, ?, ?, ?)", shopId, SHOP, weixinId, openId);
	}

	@Test
	void couponsAreSavedListedAndShelved() {
		String name = "coupon " + System.nanoTime();
		long a = saveCoupon(name + " a", 0);
		saveCoupon(name + " b", 0);
		// A second coupon with a name already used in the shop is refused with -100, and an empty
		// name with -10.
		assertEquals(-100, post("/silasmgr/coupon/save", admin(), coupon(name + " a", 0)).getIntValue("code"));
		assertEquals(-10, post("/silasmgr/coupon/save", admin(), coupon("", 0)).getIntValue("code"));

		JSONObject list = couponList(name, null);
		assertEquals(2, list.getIntValue("count"));
		// The list puts b first even though it was saved after a, so the newest coupon comes
		// first.
		assertEquals(name + " b", list.getJSONArray("data").getJSONObject(0).getString("name"));
		assertEquals("bg.png", list.getJSONArray("data").getJSONObject(0).getString("bgurl"));
		// A list request without orgType is refused with -1.
		assertEquals(-1, post("/silasmgr/coupon/findlist", admin(), json("orgId", shopId)).getIntValue("code"));

		// Coupons start at nstatus 0; shelf 1 sets 1, after which only coupon a matches nstate 1.
		assertEquals(1, shelf("coupon", a, 1).getJSONObject("data").getIntValue("nstatus"));
		assertEquals(a, couponList(name, 1).getJSONArray("data").getJSONObject(0).getLongValue("id"));
		assertEquals(1, couponList(name, 1).getIntValue("count"));
		shelf("coupon", a, 0);
		assertEquals(2, couponList(name, 0).getIntValue("count"));
		// An unknown id is refused with -111.
		assertEquals(-111, post("/silasmgr/coupon/shelf", admin(), json("id", -1, "shelf", 0)).getIntValue("code"));
	}

	@Test
	void givenCouponShowsInTheUserListAndTheLog() {
		long id = saveCoupon("given coupon " + System.nanoTime(), 0);
		JSONObject r = give("coupon", id, 2);
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		// A give is logged with doType 1, the value the log query below filters on.
		assertEquals(1, r.getJSONObject("data").getIntValue("doType"));
		give("coupon", id, 1);

		JSONObject held = userList("coupon", id, "couponId");
		// The gives of 2 and 1 add up in one holding row, count 3, and each give writes its own
		// log row.
		assertEquals(3, held.getIntValue("count"));
		assertEquals("bg.png", held.getString("couponBgurl"));
		JSONObject logs = post("/silasmgr/coupon/user/log/findlist", admin(), customer().fluentPut("doType", 1));
		assertEquals(0, logs.getIntValue("code"));
		assertEquals(2, logs.getJSONArray("data").stream().filter(o -> ((JSONObject) o).getLongValue("couponId") == id).count());
	}

	@Test
	void giveRefusesOffShelfOverLimitAndStrangers() {
		// With limitCount 2, one give of 3 is refused with -10, two gives of 1 pass and a third
		// gets -1.
		long id = saveCoupon("limited coupon " + System.nanoTime(), 2);
		assertEquals(-10, give("coupon", id, 3).getIntValue("code"));
		assertEquals(0, give("coupon", id, 1).getIntValue("code"));
		assertEquals(0, give("coupon", id, 1).getIntValue("code"));
		assertEquals(-1, give("coupon", id, 1).getIntValue("code")); // prior gives use up the limit
		long two = saveCoupon("limited coupon " + System.nanoTime(), 2);
		assertEquals(0, give("coupon", two, 2).getIntValue("code"));
		assertEquals(-1, give("coupon", two, 1).getIntValue("code")); // one give of two uses up the limit
		// For coupons, nstatus 1 refuses gives with that message; for tickets it is shelf 0 that
		// stops gives.
		shelf("coupon", id, 1);
		JSONObject off = give("coupon", id, 1);
		assertEquals(-1, off.getIntValue("code"));
		assertEquals("优惠券已经下架", off.getString("msg"));

		// Same weixinId but a new openid with no org_user4_weixin row, so this user is no customer
		// of the shop.
		sql("INSERT INTO weixin_user_info (weixin_id, openid) VALUES (?, ?)", weixinId, openId + "x"); // not the shop's customer
		assertEquals(-20, post("/silasmgr/coupon/user/give", admin(), customer().fluentPut("openId", openId + "x")
				.fluentPut("couponId", id).fluentPut("count", 1)).getIntValue("code"));
		// An unknown openId or an empty weixinId makes the user list answer -1.
		assertEquals(-1, post("/silasmgr/coupon/user/findlist", admin(), customer().fluentPut("openId", "none")).getIntValue("code"));
		assertEquals(-1, post("/silasmgr/coupon/user/findlist", admin(), customer().fluentPut("weixinId", "")).getIntValue("code"));
	}

	@Test
	void heldCouponCannotBeDeletedAnUnusedOneCan() {
		String name = "deleted coupon " + System.nanoTime();
		long held = saveCoupon(name + " held", 0);
		long unused = saveCoupon(name + " unused", 0);
		give("coupon", held, 1);
		// A coupon some customer holds cannot be deleted (-11); once an unused one is deleted,
		// deleting it again answers -20.
		assertEquals(-11, post("/silasmgr/coupon/delete", admin(), json("id", held)).getIntValue("code"));
		assertEquals(0, post("/silasmgr/coupon/delete", admin(), json("id", unused)).getIntValue("code"));
		assertEquals(-20, post("/silasmgr/coupon/delete", admin(), json("id", unused)).getIntValue("code"));
		assertEquals(1, couponList(name, null).getIntValue("count"));
	}

	@Test
	void ticketsAreSavedOnShelfListedEditedAndShelved() {
		String name = "ticket " + System.nanoTime();
		long a = saveTicket(name + " a");
		saveTicket(name + " b");
		JSONObject list = ticketList(name, null);
		assertEquals(2, list.getIntValue("count"));
		JSONObject b = list.getJSONArray("data").getJSONObject(0);
		assertEquals(1, b.getIntValue("nstatus")); // new tickets start on the shelf
		assertEquals("product for " + name + " b", b.getString("goodsName"));
		// The ticket's specs come from its count 2 and the unit 张, not from the product's 500ml.
		assertEquals("2张", scalar("SELECT specs FROM org_ticket WHERE id = ?", b.getLongValue("id")));
		// Saving again with the ticket's own id, name and product is an edit and passes.
		assertEquals(0, post("/silasmgr/ticket/save", admin(), ticket(name + " b", b.getLongValue("goodsId")).fluentPut("id", b.getLongValue("id"))).getIntValue("code"));
		assertEquals("张 2张", scalar("SELECT CONCAT(perunit, ' ', specs) FROM org_ticket WHERE id = ?", b.getLongValue("id"))); // an edit keeps the ticket's unit and specs
		// A second ticket on the same product, or the same name on another product, is refused
		// with -100; an unknown product gets -10.
		assertEquals(-100, post("/silasmgr/ticket/save", admin(), ticket(name + " c", b.getLongValue("goodsId"))).getIntValue("code"));
		assertEquals(-100, post("/silasmgr/ticket/save", admin(), ticket(name + " b", product(name + " c"))).getIntValue("code"));
		assertEquals(-10, post("/silasmgr/ticket/save", admin(), ticket(name + " c", -1)).getIntValue("code"));

		// Shelf 0 takes a ticket off the shelf, and shelf 1 puts it back.
		assertEquals(0, shelf("ticket", a, 0).getJSONObject("data").getIntValue("nstatus"));
		assertEquals(a, ticketList(name, 0).getJSONArray("data").getJSONObject(0).getLongValue("id"));
		shelf("ticket", a, 1);
		assertEquals(2, ticketList(name, 1).getIntValue("count"));
	}

	@Test
	void givenTicketShowsInTheUserListAndTheLogOnlyWhenOnTheShelf() {
		String name = "given ticket " + System.nanoTime();
		long id = saveTicket(name);
		assertEquals(0, give("ticket", id, 2).getIntValue("code"));
		shelf("ticket", id, 0);
		// Off the shelf the give fails, so the holding stays at the earlier 2 and only one log row
		// exists.
		assertEquals(-1, give("ticket", id, 1).getIntValue("code"));

		JSONObject held = userList("ticket", id, "ticketId");
		assertEquals(2, held.getIntValue("count"));
		assertEquals(shopName, held.getString("orgName"));
		assertEquals("product for " + name, held.getString("goodsName"));
		JSONObject logs = post("/silasmgr/ticket/user/log/findlist", admin(), customer());
		assertEquals(1, logs.getJSONArray("data").stream().filter(o -> ((JSONObject) o).getLongValue("ticketId") == id).count());
	}

	@Test
	void aCorpCouponOrTicketGivenByTwoShopsIsHeldUnderEachShop() {
		// A second shop of the same corp, with the same customer registered to it.
		long shopB = sql("INSERT INTO shop_info (org_id, org_type, name) VALUES (?, 1, 'shop b')", corpId);
		sql("INSERT INTO org_user4_weixin (org_id, org_type, weixin_id, open_id) VALUES (?, ?, ?, ?)", shopB, SHOP, weixinId, openId);
		String name = "corp wealth " + System.nanoTime();
		// These coupon and ticket belong to the corp (orgType 1), so either shop may give them.
		long coupon = post("/silasmgr/coupon/save", admin(), coupon(name, 0).fluentPut("orgId", corpId).fluentPut("orgType", 1))
				.getJSONObject("data").getLongValue("id");
		long ticket = post("/silasmgr/ticket/save", admin(), ticket(name, product(name)).fluentPut("orgId", corpId).fluentPut("orgType", 1))
				.getJSONObject("data").getLongValue("id");
		for (Object[] k : new Object[][] { { "coupon", coupon, "couponId" }, { "ticket", ticket, "ticketId" } }) {
			String kind = (String) k[0];
			long id = (Long) k[1];
			assertEquals(0, give(kind, id, 2).getIntValue("code"));
			assertEquals(0, give(shopB, kind, id, 1).getIntValue("code"));
			// Holdings are kept per giving shop: shop A's list shows 2 and shop B's shows 1 for
			// the same item.
			assertEquals(2, userList(kind, id, (String) k[2]).getIntValue("count"));
			assertEquals(1, userList(shopB, kind, id, (String) k[2]).getIntValue("count"), kind);
		}
	}

	@Test
	void heldTicketCannotBeDeletedAnUnusedOneCan() {
		String name = "deleted ticket " + System.nanoTime();
		long held = saveTicket(name + " held");
		long unused = saveTicket(name + " unused");
		give("ticket", held, 1);
		assertEquals(-11, post("/silasmgr/ticket/delete", admin(), json("id", held)).getIntValue("code"));
		assertEquals(0, post("/silasmgr/ticket/delete", admin(), json("id", unused)).getIntValue("code"));
		assertEquals(1, ticketList(name, null).getIntValue("count"));
	}

	private static JSONObject coupon(String name, int limit) {
		// endTime Long.MAX_VALUE keeps the coupon valid for the whole test; limit 0 let the 2 and
		// 1 gives above both pass.
		return json("orgId", shopId, "orgType", SHOP, "name", name, "bgurl", "bg.png", "money", 500,
				"startTime", 0, "endTime", Long.MAX_VALUE, "limitCount", limit);
	}

	private static long saveCoupon(String name, int limit) {
		JSONObject r = post("/silasmgr/coupon/save", admin(), coupon(name, limit));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		return r.getJSONObject("data").getLongValue("id");
	}

	/** A new product of the shop. */
	private static long product(String name) {
		// The product's own unit and specs (瓶, 500ml) are not what its ticket ends up with.
		return sql("INSERT INTO org_product (org_id, org_type, nstatus, name, perunit, specs, price) VALUES (?, ?, 0, ?, '瓶', '500ml', 300)",
				shopId, SHOP, "product for " + name);
	}

	private static JSONObject ticket(String name, long goodsId) {
		// goodsType 0 is a plain product in GoodsTypeEnum, and count 2 is what becomes the
		// ticket's 2张 specs.
		return json("orgId", shopId, "orgType", SHOP, "name", name, "bgurl", "t.png", "goodsId", goodsId, "goodsType", 0,
				"count", 2, "price", 600, "startTime", 0, "endTime", Long.MAX_VALUE);
	}

	/** Saves a ticket for a new product of its own (a product has at most one ticket). */
	private static long saveTicket(String name) {
		JSONObject r = post("/silasmgr/ticket/save", admin(), ticket(name, product(name)));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		return r.getJSONObject("data").getLongValue("id");
	}

	private static JSONObject couponList(String name, Integer nstate) {
		return post("/silasmgr/coupon/findlist", admin(), json("orgId", shopId, "orgType", SHOP, "name", name, "nstate", nstate));
	}

	private static JSONObject ticketList(String name, Integer nstate) {
		return post("/silasmgr/ticket/findlist", admin(), json("orgId", shopId, "orgType", SHOP, "name", name, "nstate", nstate));
	}

	private static JSONObject shelf(String kind, long id, int shelf) {
		// Asserts code 0, so a refused shelf change fails the calling test at once.
		JSONObject r = post("/silasmgr/" + kind + "/shelf", admin(), json("id", id, "shelf", shelf));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		return r;
	}

	private static JSONObject customer() {
		return json("orgId", shopId, "orgType", SHOP, "weixinId", weixinId, "openId", openId);
	}

	/** Gives a coupon or ticket (both read its id under couponId) to the customer. */
	private static JSONObject give(String kind, long id, int count) {
		return give(shopId, kind, id, count);
	}

	/** The same, given by that shop of the corp. */
	private static JSONObject give(long shop, String kind, long id, int count) {
		// orgId is replaced by the giving shop, while the weixinId and openId stay those of the
		// shared customer.
		return post("/silasmgr/" + kind + "/user/give", admin(), customer().fluentPut("orgId", shop).fluentPut("couponId", id).fluentPut("count", count));
	}

	/** The customer's holding of this coupon or ticket in the user list. */
	private static JSONObject userList(String kind, long id, String idKey) {
		return userList(shopId, kind, id, idKey);
	}

	/** The customer's holding of this coupon or ticket in that shop's user list. */
	private static JSONObject userList(long shop, String kind, long id, String idKey) {
		JSONObject r = post("/silasmgr/" + kind + "/user/findlist", admin(), customer().fluentPut("orgId", shop));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		// Returns the first row whose idKey matches, so count is that row's count field, not a
		// number of rows; with no match orElseThrow throws NoSuchElementException and fails the
		// test.
		return r.getJSONArray("data").stream().map(o -> (JSONObject) o).filter(o -> o.getLongValue(idKey) == id).findFirst().orElseThrow();
	}
}
