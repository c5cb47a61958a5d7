/*
 * Tests the corp-side order endpoints over HTTP. Before each test a fresh corp, two of its shops
 * and two of its products are inserted by SQL. The org-type constants and the corp, shop, codes
 * and courier helpers come from ShopOrderApiTest. Collect orders are booked by a shop through the
 * API, while corp orders of customers are inserted by SQL. Both are then driven through their
 * endpoints, with state, payment and progress columns read back by order code. Permission scoping
 * is tested with users logged in under the corp and under another corp.
 */
package com.obbedex.webapi.order;

import static com.obbedex.webapi.order.ShopOrderApiTest.CORP;
import static com.obbedex.webapi.order.ShopOrderApiTest.SHOP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/**
 * A corp with two shops and two products: collect orders a shop books from its corp, with audit
 * (/silasmgr/eshop/corp/collect/order), and corp orders inserted by SQL (/silasmgr/eshop/corp/order).
 */
class CorpOrderApiTest extends ApiTestBase {

	static final String C = "/silasmgr/eshop/corp/collect/order/", CO = "/silasmgr/eshop/corp/order/";
	/**
	 * BUY and GIVE are buyType values, and PRODUCT is the goodsType value sent in each order line.
	 */
	static final int BUY = 0, GIVE = 1, PRODUCT = 0;

	/**
	 * The tag is unique to each test instance and prefixes every name and order code it inserts.
	 */
	final String tag = "co" + System.nanoTime();
	/**
	 * Reset by seed before each test, so no test sees another's ids.
	 */
	long corp, shopA, shopB, p1, p2;

	@BeforeEach
	void seed() {
		corp = ShopOrderApiTest.corp(tag);
		shopA = ShopOrderApiTest.shop(corp, tag + "A");
		shopB = ShopOrderApiTest.shop(corp, tag + "B");
		p1 = product("p1", 800);
		p2 = product("p2", 500);
	}

	/** A corp product sold at 1000 cents with the given business price, which collect orders pay. */
	long product(String name, long businessPrice) {
		// p1 gets business price 800 and p2 gets 500. Collect orders are totalled on this column,
		// not on the 1000 price.
		return sql("INSERT INTO org_product (org_id, org_type, nstatus, name, price, sales_price, business_price) VALUES (?,?,0,?,1000,1000,?)",
				corp, CORP, tag + name, businessPrice);
	}

	static JSONObject line(long goodsId, int buyType, int count) {
		return json("goodsId", goodsId, "goodsType", PRODUCT, "buyType", buyType, "count", count);
	}

	JSONObject book(long shop, int orgType, JSONObject... lines) {
		// The stored order has the corp as org_id and the booking org as customer_id, which
		// bookForA's query relies on.
		return post(C + "bookOrder", admin(), json("corpId", corp, "orgId", shop, "orgType", orgType, "produts", lines, "payType", "cash"));
	}

	/** Books p1 × 2 and p2 × 1 for shop A and returns the new order's code (the answer does not carry it). */
	String bookForA() {
		JSONObject r = book(shopA, SHOP, line(p1, BUY, 2), line(p2, BUY, 1));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		// The newest order whose customer is shop A under this corp is the one just booked.
		return (String) scalar("SELECT code FROM corp_order WHERE customer_id=? AND org_id=? ORDER BY id DESC LIMIT 1", shopA, corp);
	}

	long stored(String column, String code) {
		// Reads one numeric column of the order with that code. JDBC may return any Number type,
		// so it is widened to long.
		return ((Number) scalar("SELECT " + column + " FROM corp_order WHERE code=?", code)).longValue();
	}

	@Test
	void aBookedOrderShowsForTheShopAndTheCorpWithLinesAndTotal() {
		String code = bookForA();
		JSONObject r = post(C + "bookOrder/getlist", admin(), json("orgId", shopA, "orgType", SHOP, "corpId", corp));
		assertEquals(1, r.getJSONArray("data").size(), r.toJSONString());
		JSONObject order = r.getJSONArray("data").getJSONObject(0);
		assertEquals(code, order.getString("code"));
		// Payment and total are the business prices times the counts: 800 × 2 + 500 × 1 = 2100.
		assertEquals(2100, order.getLongValue("payment"));
		assertEquals(2100, order.getLongValue("totalFee"));
		assertEquals(2, order.getJSONArray("products").size());
		// The corp lists the order under its own id without a corpId. Shop B lists nothing, and
		// org type 0 answers -1.
		assertEquals(Set.of(code), ShopOrderApiTest.codes(post(C + "bookOrder/getlist", admin(), json("orgId", corp, "orgType", CORP))));
		assertEquals(0, post(C + "bookOrder/getlist", admin(), json("orgId", shopB, "orgType", SHOP, "corpId", corp)).getJSONArray("data").size());
		assertEquals(-1, post(C + "bookOrder/getlist", admin(), json("orgId", corp, "orgType", 0)).getLongValue("code"));
	}

	@Test
	void requestAuditThenAuditPassesAndASecondAuditIsRefused() {
		String code = bookForA();
		// Requesting an audit moves audit_state from 0 to 1. Passing it with audit 1 sets
		// audit_state 2 and progress_status 2.
		assertEquals(0, post(C + "request/audit", admin(), json("code", code)).getLongValue("code"));
		assertEquals(1, stored("audit_state", code));
		assertEquals(0, post(C + "audit/order", admin(), json("code", code, "audit", 1, "auditDesc", "ok")).getLongValue("code"));
		assertEquals(2, stored("audit_state", code));
		assertEquals(2, stored("progress_status", code));
		// Once passed, a second audit, a new audit request and an update are all refused with -10,
		// and state and payment stay as they were.
		assertEquals(-10, post(C + "audit/order", admin(), json("code", code, "audit", 0)).getLongValue("code"));
		assertEquals(-10, post(C + "request/audit", admin(), json("code", code)).getLongValue("code"));
		assertEquals(-10, post(C + "update/order", admin(), json("code", code, "produts", new Object[] { line(p2, BUY, 3) })).getLongValue("code"));
		assertEquals(2, stored("audit_state", code));
		assertEquals(2100, stored("payment", code));
		// An unknown code is refused with the same -10.
		assertEquals(-10, post(C + "request/audit", admin(), json("code", tag + "none")).getLongValue("code"));
	}

	@Test
	void anAuditWithoutTheAuditFieldIsAnError() {
		String code = bookForA();
		post(C + "request/audit", admin(), json("code", code));
		// Without the audit field the audit is refused and the order stays requested, at state 1.
		assertNotEquals(0, post(C + "audit/order", admin(), json("code", code)).getLongValue("code"));
		assertEquals(1, stored("audit_state", code));
	}

	@Test
	void updateOrderReplacesTheLinesAndTheStoredTotalFollows() {
		String code = bookForA();
		post(C + "request/audit", admin(), json("code", code));
		// A line without a count is refused. The valid update then replaces both lines with p2 × 3
		// = 500 × 3 = 1500 and sets audit_state back to 0.
		assertNotEquals(0, post(C + "update/order", admin(), json("code", code, "produts", new Object[] { json("goodsId", p2, "goodsType", PRODUCT, "buyType", BUY) })).getLongValue("code"));
		JSONObject r = post(C + "update/order", admin(), json("code", code, "produts", new Object[] { line(p2, BUY, 3) }));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		assertEquals(1500, stored("payment", code));
		assertEquals(1500, stored("total_fee", code));
		assertEquals(3L, ((Number) scalar("SELECT SUM(count) FROM order_product WHERE order_code=? AND goods_id=?", code, p2)).longValue());
		assertEquals(1L, ((Number) scalar("SELECT COUNT(*) FROM order_product WHERE order_code=?", code)).longValue());
		assertEquals(0, stored("audit_state", code));
	}

	@Test
	void cancelOrderCancelsACollectOrderOnce() {
		String code = bookForA();
		JSONObject r = post(C + "cancel/order", admin(), json("code", code));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		assertEquals(ShopOrderApiTest.CANCLE, stored("progress_status", code));
		// A second cancel of the same order answers -11.
		assertEquals(-11, post(C + "cancel/order", admin(), json("code", code)).getLongValue("code"));
	}

	@Test
	void bookOrderRefusesGoodsNotForSaleOrMissingAndANonShop() {
		// A GIVE line answers -1 with a fixed message, and an unknown goods id gets its own
		// message. A corp booking as the orgType answers -1, and a line without a count is
		// refused. None of these writes a corp_order row.
		JSONObject given = book(shopA, SHOP, line(p1, GIVE, 1));
		assertEquals(-1, given.getLongValue("code"));
		assertEquals("目前只支持购买方式", given.getString("msg"));
		assertEquals("商品不存在", book(shopA, SHOP, line(p1 + 1000000, BUY, 1)).getString("msg"));
		assertEquals(-1, book(corp, CORP, line(p1, BUY, 1)).getLongValue("code"));
		assertNotEquals(0, book(shopA, SHOP, json("goodsId", p1, "goodsType", PRODUCT, "buyType", BUY)).getLongValue("code"));
		assertEquals(0L, ((Number) scalar("SELECT COUNT(*) FROM corp_order WHERE org_id=?", corp)).longValue());
	}

	/** A WeChat customer's corp order of 2 × 150 cents in the given progress, with one product line. */
	String corpOrder(int progress) {
		// The code joins the tag and nanoTime so each inserted order is distinct. Payment 300
		// matches its single line of 150 × 2.
		String code = tag + "-" + System.nanoTime();
		sql("INSERT INTO corp_order (code, org_id, customer_type, customer_id, payment, total_fee, pay_status, progress_status, nstatus, create_time)"
				+ " VALUES (?,?,2,1,300,300,'NOTPAY',?,0,?)", code, corp, progress, System.currentTimeMillis());
		sql("INSERT INTO order_product (order_code, goods_id, goods_type, goods_name, price, count, user_do_type, nstate) VALUES (?,?,0,'x',150,2,0,0)", code, p1);
		return code;
	}

	@Test
	void corpOrdersAreListedFetchedCancelledAndDispatched() {
		String unpaid = corpOrder(ShopOrderApiTest.NONE_PAY), finished = corpOrder(ShopOrderApiTest.FINISHED), shipping = corpOrder(2);
		assertEquals(Set.of(unpaid, finished, shipping), ShopOrderApiTest.codes(post(CO + "findlist", admin(), json("orgId", corp, "orgType", CORP))));
		// Listing corp orders with a shop as the org is refused with -10.
		assertEquals(-10, post(CO + "findlist", admin(), json("orgId", shopA, "orgType", SHOP)).getLongValue("code"));
		String tel = corpOrder(ShopOrderApiTest.NONE_PAY);
		sql("UPDATE corp_order SET customer_type = 3 WHERE code = ?", tel);
		// After switching to customer_type 3, the order is the only one the telephone listing
		// returns.
		assertEquals(Set.of(tel), ShopOrderApiTest.codes(post(CO + "telephone/findlist", admin(), json("orgId", corp, "orgType", CORP))));

		JSONObject got = post(CO + "get", admin(), json("code", unpaid, "orgType", CORP));
		assertEquals(300, got.getJSONObject("data").getLongValue("payment"), got.toJSONString());
		assertEquals(1, got.getJSONObject("data").getJSONArray("products").size());

		assertEquals(0, post(CO + "cancel", admin(), json("code", unpaid)).getLongValue("code"));
		assertEquals(ShopOrderApiTest.CANCLE, stored("progress_status", unpaid));
		// An unpaid order cancels, while a finished one is refused with -12.
		assertEquals(-12, post(CO + "cancel", admin(), json("code", finished)).getLongValue("code"));

		long courier = ShopOrderApiTest.courier(corp, CORP, "c" + tag);
		// Dispatching a courier to the order in progress 2 adds it to that order's courierOrders.
		// Cancelling the order afterwards is refused with -10.
		JSONObject r = post(CO + "distribute/courier", admin(), json("orderCode", shipping, "courierId", courier, "orgId", corp, "orgType", CORP));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		JSONArray couriers = post(CO + "get", admin(), json("code", shipping, "orgType", CORP)).getJSONObject("data").getJSONArray("courierOrders");
		assertEquals(courier, couriers.getJSONObject(0).getLongValue("courierId"));
		assertEquals(-10, post(CO + "cancel", admin(), json("code", shipping)).getLongValue("code"));
	}

	@Test
	void aUserOfAnotherCorpNeitherListsNorGetsNorCancelsTheCorpsOrders() {
		String unpaid = corpOrder(ShopOrderApiTest.NONE_PAY);
		String own = orgUser(corp, CORP, "eshop.corp.order.view");
		String other = orgUser(ShopOrderApiTest.corp(tag + "X"), CORP, "eshop.corp.order.view,eshop.corp.order.edit");
		// A user of the corp with view permission alone can list and get the corp's orders.
		assertEquals(Set.of(unpaid), ShopOrderApiTest.codes(post(CO + "findlist", own, json("orgId", corp, "orgType", CORP))));
		assertEquals(0, post(CO + "get", own, json("code", unpaid, "orgType", CORP)).getLongValue("code"));
		// A user of another corp is refused whether or not orgId is sent: listing answers -10, get
		// answers -110 and cancel answers -1, and the order stays unpaid.
		assertEquals(-10, post(CO + "findlist", other, json("orgId", corp, "orgType", CORP)).getLongValue("code"));
		assertEquals(-10, post(CO + "findlist", other, json("orgType", CORP)).getLongValue("code"));
		assertEquals(-110, post(CO + "get", other, json("code", unpaid, "orgType", CORP)).getLongValue("code"));
		assertEquals(-1, post(CO + "cancel", other, json("code", unpaid)).getLongValue("code"));
		assertEquals(ShopOrderApiTest.NONE_PAY, stored("progress_status", unpaid));
	}
}
