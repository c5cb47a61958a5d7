/*
 * Before every test, this class seeds a fresh corp with shops A and B, a WeChat customer
 * registered under A, a telephone customer under B, and four single-product orders. It then drives
 * the order endpoints over HTTP and checks reply codes, contents and table rows. JUnit makes a new
 * instance for each test method, so each test gets its own nanoTime tag, and the expected sets of
 * order codes can be compared exactly. The base class's sql returns a long that the tests use as
 * the inserted row's id.
 */
package com.obbedex.webapi.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/**
 * Shop orders of two shops of one corp (a WeChat and a telephone customer), inserted by SQL, and the
 * endpoints of /silasmgr/eshop/order and /silasmgr/eshop/cancelOrder over HTTP.
 */
class ShopOrderApiTest extends ApiTestBase {

	/**
	 * CORP and SHOP are sent as org types, while WEIXIN and TEL go into customer_type. SHOP and
	 * WEIXIN share the value 2 but never appear in the same field.
	 */
	static final int CORP = 1, SHOP = 2, WEIXIN = 2, TEL = 3;
	/**
	 * These are progress_status values. Cancel is expected to move an order from NONE_PAY to
	 * CANCLE and to refuse one at FINISHED.
	 */
	static final int NONE_PAY = 1, FINISHED = 4, CANCLE = 5, REQ_CANCLE = 6;
	static final String O = "/silasmgr/eshop/order/";

	/**
	 * The tag prefixes the names, codes and telephone number seeded by this instance, which keeps
	 * them apart from rows of other tests and runs.
	 */
	final String tag = "so" + System.nanoTime();
	long corp, shopA, shopB;
	/** A's unpaid and finished WeChat orders, B's WeChat order and B's telephone order. */
	String a1, a2, b1, bTel;

	/** Inserts a corp with its two shops, both customers and four orders, each with one product line. */
	@BeforeEach
	void seed() {
		corp = corp(tag);
		shopA = shop(corp, tag + "A");
		shopB = shop(corp, tag + "B");
		// The WeChat identity is inserted first and then bound to shop A as its customer. The
		// returned id is what the orders store as customer_id.
		sql("INSERT INTO weixin_user_info (weixin_id, openid, nick_name) VALUES (?,?,?)", "wx" + tag, "op" + tag, "wxu");
		long wxCustomer = sql("INSERT INTO org_user4_weixin (org_id, org_type, weixin_id, open_id, nickname) VALUES (?,?,?,?,?)",
				shopA, SHOP, "wx" + tag, "op" + tag, "wxu");
		// The telephone customer belongs to shop B and uses the tag as its telephone number.
		long tel = sql("INSERT INTO telephone_user_info (telephone, nick_name) VALUES (?,?)", tag, "telu");
		long telCustomer = sql("INSERT INTO org_user4_telephone (org_id, org_type, telephone_userid, telephone, nick_name, nstatus) VALUES (?,?,?,?,?,0)",
				shopB, SHOP, tel, tag, "telu");
		a1 = shopOrder(shopA, corp, WEIXIN, wxCustomer, NONE_PAY);
		a2 = shopOrder(shopA, corp, WEIXIN, wxCustomer, FINISHED);
		// b1 is B's order but names A's WeChat customer. Since the shop A list excludes it,
		// listing by shop goes by the order's org_id.
		b1 = shopOrder(shopB, corp, WEIXIN, wxCustomer, NONE_PAY);
		bTel = shopOrder(shopB, corp, TEL, telCustomer, NONE_PAY);
	}

	static long corp(String name) {
		return sql("INSERT INTO corp_info (name, link_telephone, province, city, district) VALUES (?,?,?,?,?)", name, "1", "P", "C", "D");
	}

	/**
	 * The shop's code and name are both the given name, and the corp owns it as org type CORP.
	 */
	static long shop(long corp, String name) {
		return sql("INSERT INTO shop_info (code, org_id, org_type, name, link_telephone) VALUES (?,?,?,?,?)", name, corp, CORP, name, "2");
	}

	/**
	 * This inserts a working courier (is_work 1) of the given org, with its mobile set to its
	 * name.
	 */
	static long courier(long orgId, int orgType, String name) {
		return sql("INSERT INTO courier_user (org_id, org_type, user_name, mobile, is_work) VALUES (?,?,?,?,1)", orgId, orgType, name, name);
	}

	/** An order of 2 × 150 cents, with one product line named after its code. */
	String shopOrder(long shop, long corp, int customerType, long customer, int progress) {
		// The nanoTime suffix keeps codes within one test distinct, and the tag prefix keeps them
		// apart from other tests.
		String code = tag + "-" + System.nanoTime();
		// Every order has payment 300, pay status NOTPAY and nstatus 0. Only the org, customer
		// type, customer and progress vary.
		sql("INSERT INTO shop_order (code, org_id, corp_id, customer_type, customer_id, customer_name, payment, pay_type, pay_status,"
				+ " progress_status, nstatus, create_time) VALUES (?,?,?,?,?,?,300,'wx','NOTPAY',?,0,?)",
				code, shop, corp, customerType, customer, "cust", progress, System.currentTimeMillis());
		// The single product line has price 150 and count 2, so 2 × 150 equals the payment of 300.
		// Its goods name is "p" plus the order code, which lets tests tie a product back to its
		// order.
		sql("INSERT INTO order_product (order_code, goods_id, goods_type, goods_name, price, count, user_do_type, nstate) VALUES (?,1,0,?,150,2,0,0)",
				code, "p" + code);
		return code;
	}

	/**
	 * This asserts code 0, printing the whole reply on failure, and collects the order codes from
	 * data. Using a set makes the checks ignore row order.
	 */
	static Set<String> codes(JSONObject r) {
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		Set<String> s = new HashSet<>();
		r.getJSONArray("data").forEach(o -> s.add(((JSONObject) o).getString("code")));
		return s;
	}

	@Test
	void findlistListsAShopsOrAllTheCorpsWeixinOrdersWithProducts() {
		// A shop's list holds only its own WeChat orders, including the finished a2. Products are
		// included because needProdcuts is 1.
		JSONObject r = post(O + "findlist", admin(), json("orgId", shopA, "orgType", SHOP, "needProdcuts", 1));
		assertEquals(Set.of(a1, a2), codes(r));
		// Both rows belong to shop A, so whichever comes first must carry A's name and a product
		// named after its own code.
		JSONObject first = r.getJSONArray("data").getJSONObject(0);
		assertEquals(tag + "A", first.getString("orgName"));
		assertEquals("p" + first.getString("code"), first.getJSONArray("products").getJSONObject(0).getString("goodsName"));
		// Listing by corp gathers the WeChat orders of both shops but leaves out bTel, which only
		// the telephone list returns. A call without orgId is refused with -10.
		assertEquals(Set.of(a1, a2, b1), codes(post(O + "findlist", admin(), json("orgId", corp, "orgType", CORP))));
		assertEquals(Set.of(bTel), codes(post(O + "telephone/findlist", admin(), json("orgId", corp, "orgType", CORP))));
		assertEquals(-10, post(O + "findlist", admin(), json("orgType", CORP)).getLongValue("code"));
	}

	@Test
	void exportExcelDownloadsTheCorpsOrdersAsXls() throws Exception {
		// The request is built by hand instead of through post because the reply is an XLS file,
		// and its header and raw bytes are needed.
		HttpRequest req = HttpRequest.newBuilder(URI.create(BASE + O + "exportExcel")).header("Authorization", admin())
				.POST(HttpRequest.BodyPublishers.ofString(json("orgId", corp, "orgType", CORP).toJSONString())).build();
		HttpResponse<byte[]> r = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofByteArray());
		assertEquals(200, r.statusCode());
		// The file name is checked by substring, so any quoting or attachment prefix in
		// content-disposition does not matter.
		assertTrue(r.headers().firstValue("content-disposition").orElse("").contains("out.xls"));
		Set<String> rows = new HashSet<>();
		try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(r.body()))) {
			Sheet sheet = book.getSheetAt(0);
			for (Row row : sheet) {
				// Row 0 is the header, and each later row is one order.
				if (row.getRowNum() > 0) {
					String code = row.getCell(1).getStringCellValue();
					// All seeded orders share one payment and one product. So cell 5 is 3.0 in
					// every row, and cell 7 must be "p" plus the code in cell 1.
					assertEquals(3.0, row.getCell(5).getNumericCellValue());
					assertEquals("p" + code, row.getCell(7).getStringCellValue());
					rows.add(code);
				}
			}
		}
		// Unlike findlist, the export covers telephone orders too, so all four codes appear.
		assertEquals(Set.of(a1, a2, b1, bTel), rows);
		// an order viewer may export
		assertEquals(200, send("POST", O + "exportExcel", orgUser(corp, CORP, "eshop.order.view"), json("orgId", corp, "orgType", CORP)).statusCode());
	}

	@Test
	void getAndGetMoredetailsReturnOrdersWithTheirProducts() {
		// With a shop org type, get returns the order with payment 300 and its product line of
		// count 2.
		JSONObject r = post(O + "get", admin(), json("code", a1, "orgType", SHOP));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		assertEquals(300, r.getJSONObject("data").getLongValue("payment"));
		assertEquals(2, r.getJSONObject("data").getJSONArray("products").getJSONObject(0).getIntValue("count"));
		// An unknown code gives -110, while the corp org type gives -1 even for an existing code.
		assertEquals(-110, post(O + "get", admin(), json("code", tag + "none", "orgType", SHOP)).getLongValue("code"));
		assertEquals(-1, post(O + "get", admin(), json("code", a1, "orgType", CORP)).getLongValue("code"));
		// Codes are sent as one comma-separated string and may mix WeChat and telephone orders. A
		// list of eleven codes is refused with -10.
		assertEquals(Set.of(a1, bTel), codes(post(O + "getMoredetails", admin(), json("codes", a1 + "," + bTel, "orgType", SHOP))));
		assertEquals(-10, post(O + "getMoredetails", admin(), json("codes", "1,2,3,4,5,6,7,8,9,10,11", "orgType", SHOP)).getLongValue("code"));
		// a user of shop B gets B's orders, not A's
		String userB = orgUser(shopB, SHOP, "eshop.order.view");
		assertEquals(0, post(O + "get", userB, json("code", b1, "orgType", SHOP)).getLongValue("code"));
		assertEquals(-110, post(O + "get", userB, json("code", a1, "orgType", SHOP)).getLongValue("code"));
		// For the same two codes, a shop B user gets only bTel. A's order is dropped from the list
		// rather than failing the call.
		JSONArray more = post(O + "getMoredetails", userB, json("codes", a1 + "," + bTel, "orgType", SHOP)).getJSONArray("data");
		assertEquals(1, more.size());
		assertEquals(bTel, more.getJSONObject(0).getString("code"));
	}

	@Test
	void cancelCancelsAnUnpaidOrderAndRefusesAFinishedOne() {
		// Cancelling the unpaid a1 sets progress_status to CANCLE and nstatus to 1, both read
		// straight from the table.
		JSONObject r = post(O + "cancel", admin(), json("code", a1));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		assertEquals(CANCLE, ((Number) scalar("SELECT progress_status FROM shop_order WHERE code=?", a1)).intValue());
		assertEquals(1, ((Number) scalar("SELECT nstatus FROM shop_order WHERE code=?", a1)).intValue());
		// A second cancel of a1 gives -11, the finished a2 gives -12, and an unknown code gives
		// -1, so each case has its own code.
		assertEquals(-11, post(O + "cancel", admin(), json("code", a1)).getLongValue("code"));
		assertEquals(-12, post(O + "cancel", admin(), json("code", a2)).getLongValue("code"));
		assertEquals(-1, post(O + "cancel", admin(), json("code", tag + "none")).getLongValue("code"));
	}

	@Test
	void aDispatchedCourierShowsInTheOrderDetails() {
		// The courier belongs to shop B, which owns b1.
		long courier = courier(shopB, SHOP, "c" + tag);
		JSONObject r = post(O + "distribute/courier", admin(), json("orderCode", b1, "courierId", courier, "orgId", shopB, "orgType", SHOP));
		assertEquals(0, r.getLongValue("code"), r.toJSONString());
		// After dispatch, the order's details list exactly one courier order, and the product line
		// carries the same courier id.
		JSONObject order = post(O + "get", admin(), json("code", b1, "orgType", SHOP)).getJSONObject("data");
		JSONArray couriers = order.getJSONArray("courierOrders");
		assertEquals(1, couriers.size());
		assertEquals(courier, couriers.getJSONObject(0).getLongValue("courierId"));
		assertEquals(courier, order.getJSONArray("products").getJSONObject(0).getLongValue("courierId"));
		// a shop dispatching another shop's order is refused
		assertEquals(-110, post(O + "distribute/courier", admin(), json("orderCode", a1, "courierId", courier, "orgId", shopB, "orgType", SHOP)).getLongValue("code"));
	}

	@Test
	void dispatchCouriersReportsEachItem() {
		long courier = courier(shopB, SHOP, "d" + tag);
		// The list holds one item per order. The reply keeps the same order with a code per item,
		// so the unknown order fails alone with -110 while bTel is dispatched.
		JSONObject r = post(O + "dispatch/couriers", admin(), json("orgId", shopB, "orgType", SHOP, "list",
				new Object[] { json("orderCode", bTel, "courierId", courier), json("orderCode", tag + "none", "courierId", courier) }));
		JSONArray items = r.getJSONArray("data");
		assertEquals(2, items.size(), r.toJSONString());
		assertEquals(0, items.getJSONObject(0).getLongValue("code"));
		assertEquals(bTel, items.getJSONObject(0).getString("orderCode"));
		assertEquals(-110, items.getJSONObject(1).getLongValue("code"));
		// Exactly one courier_order row must link bTel to the courier.
		assertEquals(1L, ((Number) scalar("SELECT COUNT(*) FROM courier_order WHERE order_code=? AND courier_id=?", bTel, courier)).longValue());
		// An empty list is refused as a whole with -10.
		assertEquals(-10, post(O + "dispatch/couriers", admin(), json("orgId", shopB, "orgType", SHOP, "list", new Object[0])).getLongValue("code"));
	}

	@Test
	void cancelOrderFindlistShowsTheCorpsOrdersAskingToCancel() {
		// The new order is the only seeded one at REQ_CANCLE, so it alone is expected in the
		// corp's list. Its customer id of 0 names no seeded customer.
		String asking = shopOrder(shopB, corp, WEIXIN, 0, REQ_CANCLE);
		assertEquals(Set.of(asking), codes(post("/silasmgr/eshop/cancelOrder/findlist", admin(), json("orgId", corp, "orgType", CORP))));
		// This list is served for a corp only, and a shop org type gives -10.
		assertEquals(-10, post("/silasmgr/eshop/cancelOrder/findlist", admin(), json("orgId", shopB, "orgType", SHOP)).getLongValue("code"));
		// a user of another corp is refused the corp's list, and all corps' lists
		String other = orgUser(corp(tag + "X"), CORP, "eshop.order.view");
		assertEquals(-10, post("/silasmgr/eshop/cancelOrder/findlist", other, json("orgId", corp, "orgType", CORP)).getLongValue("code"));
		assertEquals(-10, post("/silasmgr/eshop/cancelOrder/findlist", other, json("orgType", CORP)).getLongValue("code"));
	}
}
