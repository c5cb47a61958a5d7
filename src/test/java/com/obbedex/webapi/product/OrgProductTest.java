/*
 * Drives a corp's product endpoints against the database. Saving adds missing unit, spec and
 * category dictionary entries, and refuses taken names and bad image or pickup data. findlist
 * joins group, brand and first image. publish copies products to the corp's own shops and updates
 * those copies when run again. shelf toggles status and group links, and delete refuses a product
 * a ticket uses. The platform's brand, product and category lists are checked as well, with corps,
 * shops and names tagged by nanoTime so counts are exact.
 */
package com.obbedex.webapi.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.webapi.ApiTestBase;

/** Products of a corp (/silasmgr/org/product) and the brand and category lists (/silasmgr/product). */
class OrgProductTest extends ApiTestBase {

	private static final String P = "/silasmgr/org/product/";

	/** Inserts a corp and {@code shops} shops of it; returns {corpId, shopId...}. */
	private static long[] corpWithShops(int shops) {
		// Slot 0 holds the corp and slots 1 to shops hold its shops; for example, corpWithShops(2)
		// gives {corp, shop1, shop2}.
		long[] ids = new long[shops + 1];
		ids[0] = sql("INSERT INTO corp_info (name) VALUES (?)", "corp" + System.nanoTime());
		for (int i = 1; i <= shops; i++) {
			// Each shop carries the corp's id with org_type 1, so it counts as one of this corp's
			// shops.
			ids[i] = sql("INSERT INTO shop_info (org_id, org_type, name) VALUES (?, 1, ?)", ids[0], "shop" + i + "-" + System.nanoTime());
		}
		return ids;
	}

	private static JSONObject product(long corpId, String name, Long brandId, String unit, String spec, String category) {
		// Every product has two head images and one description image. Its price block asks for
		// pickup (pickupWay 1) at an address, and saveRefusesBadInput removes that address to get
		// -20.
		return json("orgId", corpId, "orgType", 1, "name", name, "brandId", brandId, "perunit", unit, "specs", spec,
				"category", category, "headImgJson", "a.jpg,b.jpg", "descImgJson", "d.jpg",
				"price", json("price", 1250, "expressWay", 0, "pickupWay", 1, "pickupAddress", corpId));
	}

	private static long save(JSONObject product) {
		JSONObject r = post(P + "save", admin(), product);
		assertEquals(0, r.getIntValue("code"), r.toString());
		return r.getJSONObject("data").getLongValue("id");
	}

	private static long dicCount(String dtype, String value) {
		// Counts only active (nstatus 0) rows for one dictionary type and value.
		return ((Number) scalar("SELECT COUNT(*) FROM dic_common_type WHERE dtype = ? AND value = ? AND nstatus = 0", dtype, value)).longValue();
	}

	private static JSONArray list(String path, JSONObject query) {
		// Asserts code 0, printing the full response otherwise, then hands back the data array.
		JSONObject r = post(path, admin(), query);
		assertEquals(0, r.getIntValue("code"), r.toString());
		return r.getJSONArray("data");
	}

	@Test
	void corpSavesListsShelvesPublishesAndDeletesProducts() {
		long[] org = corpWithShops(2);
		long corp = org[0];
		// The tag makes every name, unit, spec and category unique to this run, so dictionary
		// counts start at zero.
		String tag = "" + System.nanoTime();
		long brand = sql("INSERT INTO brand (name, category, nstatus) VALUES (?, ?, 0)", "brand" + tag, "cat" + tag);
		long p1 = save(product(corp, "tea" + tag, brand, "box" + tag, "500g" + tag, "cat" + tag));
		// p2 shares its unit and category with p1, so those stay single entries while its spec
		// becomes a second entry.
		long p2 = save(product(corp, "rice" + tag, brand, "box" + tag, "5kg" + tag, "cat" + tag));
		// Missing dictionary entries are created once, for unit, spec and category.
		assertEquals(1, dicCount("productPerunit", "box" + tag));
		assertEquals(1, dicCount("productSpces", "500g" + tag));
		assertEquals(1, dicCount("productSpces", "5kg" + tag));
		assertEquals(1, dicCount("productCategory", "cat" + tag));
		// The same name for the same corp answers -3, even with no brand or dictionary fields.
		assertEquals(-3, post(P + "save", admin(), product(corp, "tea" + tag, brand, null, null, null)).getIntValue("code"));

		// A group link of the corp product shows in the list and is copied to the shops by publish.
		long group = sql("INSERT INTO group_info (org_id, org_type, name, sort, nstatus) VALUES (?, 1, ?, 5, 0)", corp, "g" + tag);
		// The link row is written straight to the table; findlist reads it back as groupName.
		sql("INSERT INTO group_goods (org_id, org_type, group_id, group_name, goods_type, goods_id, sort) VALUES (?, 1, ?, ?, 0, ?, 5)",
				corp, group, "g" + tag, p1);
		// Filtering by both name and brand narrows the list to p1 alone.
		JSONArray byName = list(P + "findlist", json("orgId", corp, "orgType", 1, "name", "tea" + tag, "brandId", brand));
		assertEquals(1, byName.size());
		JSONObject tea = byName.getJSONObject(0);
		assertEquals(p1, tea.getLongValue("id"));
		assertEquals("g" + tag, tea.getString("groupName"));
		assertEquals("brand" + tag, tea.getString("brandName"));
		// headImg is the first entry of the comma list a.jpg,b.jpg.
		assertEquals("a.jpg", tea.getString("headImg"));
		// The saved price of 1250 is reported as salesPrice in the list.
		assertEquals(1250, tea.getJSONObject("price").getIntValue("salesPrice"));
		assertEquals(2, list(P + "findlist", json("orgId", corp, "orgType", 1, "brandId", brand)).size());

		JSONArray shops = new JSONArray();
		shops.add(org[1]);
		shops.add(org[2]);
		// productIds takes a comma list, so p1 and p2 go to both shops in one call.
		JSONObject pub = post(P + "publish", admin(), json("orgId", corp, "orgType", 1, "shops", shops, "productIds", p1 + "," + p2));
		assertEquals(0, pub.getIntValue("code"), pub.toString());
		// The list has one row for each shop copy of p1.
		JSONArray prices = list(P + "childOrg/productPricelist", json("orgId", corp, "orgType", 1, "productId", p1));
		assertEquals(2, prices.size());
		Set<Long> shopIds = new HashSet<>();
		for (int i = 0; i < prices.size(); i++) {
			JSONObject sp = prices.getJSONObject(i);
			shopIds.add(sp.getLong("orgId"));
			assertEquals(1250, sp.getJSONObject("price").getIntValue("price"));
			// Shop copies carry pickupWay 0, although the corp product used 1.
			assertEquals(0, sp.getJSONObject("price").getIntValue("pickupWay"));
			assertTrue(sp.getString("orgName").startsWith("shop"));
			// Queried as each shop (orgType 2), the copy shows the corp's group name.
			assertEquals("g" + tag, list(P + "findlist", json("orgId", sp.getLong("orgId"), "orgType", 2, "nstatus", 0, "name", "tea" + tag))
					.getJSONObject(0).getString("groupName"));
		}
		assertEquals(Set.of(org[1], org[2]), shopIds);
		assertEquals(2, list(P + "childOrg/productPricelist", json("orgId", corp, "orgType", 1, "productId", p2)).size());
		// Publishing again updates the shop copies instead of adding new ones.
		sql("UPDATE org_product SET price = 990 WHERE id = ?", p2);
		// A single productId works as well as the productIds list.
		post(P + "publish", admin(), json("orgId", corp, "orgType", 1, "shops", shops, "productId", p2));
		JSONArray again = list(P + "childOrg/productPricelist", json("orgId", corp, "orgType", 1, "productId", p2));
		assertEquals(2, again.size());
		// Both copies now show 990.
		assertEquals(990, again.getJSONObject(0).getJSONObject("price").getIntValue("price"));
		assertEquals(990, again.getJSONObject(1).getJSONObject("price").getIntValue("price"));

		// shelf 1 sets nstatus 1 and keeps the product's group links; shelf 0 sets nstatus 0 and drops them.
		String links = "SELECT COUNT(*) FROM group_goods WHERE goods_id = ? AND org_id = ?";
		// shelf echoes the requested state under data.shelf.
		assertEquals(1, post(P + "shelf", admin(), json("id", p1, "shelf", 1)).getJSONObject("data").getIntValue("shelf"));
		assertEquals(1L, ((Number) scalar(links, p1, corp)).longValue());
		// The nstatus 1 filter finds p1 only.
		assertEquals(1, list(P + "findlist", json("orgId", corp, "orgType", 1, "nstatus", 1)).size());
		// An on-shelf product's name is taken as well.
		assertEquals(-3, post(P + "save", admin(), product(corp, "tea" + tag, null, null, null, null)).getIntValue("code"));
		// After shelf 0, p1 and p2 both have nstatus 0, which is why two rows come back below.
		assertEquals(0, post(P + "shelf", admin(), json("id", p1, "shelf", 0)).getJSONObject("data").getIntValue("shelf"));
		assertEquals(0L, ((Number) scalar(links, p1, corp)).longValue());
		assertEquals(2, list(P + "findlist", json("orgId", corp, "orgType", 1, "nstatus", 0)).size());
		// A negative id answers -111.
		assertEquals(-111, post(P + "shelf", admin(), json("id", -5, "shelf", 0)).getIntValue("code"));

		assertEquals(0, post(P + "delete", admin(), json("id", p2)).getIntValue("code"));
		// The row is removed from the table, not just flagged.
		assertNull(scalar("SELECT id FROM org_product WHERE id = ?", p2));
		assertEquals(1, list(P + "findlist", json("orgId", corp, "orgType", 1)).size());
		// Deleting the same id again answers -10.
		assertEquals(-10, post(P + "delete", admin(), json("id", p2)).getIntValue("code"));
	}

	@Test
	void saveRefusesBadInput() {
		// No shops are needed, so only slot 0 is used.
		long corp = corpWithShops(0)[0];
		String name = "bad" + System.nanoTime();
		JSONObject noImages = product(corp, name, null, null, null, null);
		noImages.remove("headImgJson");
		// Without head images, save answers -1.
		assertEquals(-1, post(P + "save", admin(), noImages).getIntValue("code"));
		JSONObject tooMany = product(corp, name, null, null, null, null);
		tooMany.put("descImgJson", "1,2,3,4,5");
		// Five description images answer -12.
		assertEquals(-12, post(P + "save", admin(), tooMany).getIntValue("code"));
		JSONObject noPickup = product(corp, name, null, null, null, null);
		noPickup.getJSONObject("price").remove("pickupAddress");
		// pickupWay 1 without a pickup address answers -20.
		assertEquals(-20, post(P + "save", admin(), noPickup).getIntValue("code"));
		// None of the refused saves left a row behind.
		assertEquals(0L, ((Number) scalar("SELECT COUNT(*) FROM org_product WHERE name = ?", name)).longValue());
	}

	@Test
	void publishOnlyFromACorpToItsOwnShops() {
		long[] org = corpWithShops(1);
		long[] other = corpWithShops(1);
		long p = save(product(org[0], "pub" + System.nanoTime(), null, null, null, null));
		JSONArray shops = new JSONArray();
		shops.add(org[1]);
		// A shop (orgType 2) cannot publish and gets -1.
		assertEquals(-1, post(P + "publish", admin(), json("orgId", org[1], "orgType", 2, "shops", shops, "productId", p)).getIntValue("code"));
		// A shop cannot list copy prices either.
		assertEquals(-1, post(P + "childOrg/productPricelist", admin(), json("orgId", org[1], "orgType", 2, "productId", p)).getIntValue("code"));
		shops.add(other[1]);
		// Including one shop of another corp refuses the whole publish with -10.
		assertEquals(-10, post(P + "publish", admin(), json("orgId", org[0], "orgType", 1, "shops", shops, "productId", p)).getIntValue("code"));
		// A product id of -7 answers -1.
		assertEquals(-1, post(P + "publish", admin(), json("orgId", org[0], "orgType", 1, "shops", shops, "productIds", "-7")).getIntValue("code"));
		// No copy of p exists afterwards, not even in the corp's own shop, so the refused calls
		// wrote nothing.
		assertEquals(0L, ((Number) scalar("SELECT COUNT(*) FROM org_product WHERE product_id = ?", p)).longValue());
	}

	@Test
	void productUsedByATicketIsNotDeleted() {
		long corp = corpWithShops(0)[0];
		long p = save(product(corp, "tk" + System.nanoTime(), null, null, null, null));
		// A ticket that points at the product by goods_id blocks its deletion.
		sql("INSERT INTO org_ticket (org_id, org_type, goods_id, goods_type, name) VALUES (?, 1, ?, 0, ?)", corp, p, "ticket" + p);
		JSONObject r = post(P + "delete", admin(), json("id", p));
		assertEquals(-20, r.getIntValue("code"));
		// The refusal message names the ticket.
		assertTrue(r.getString("msg").contains("ticket" + p), r.toString());
		assertEquals(p, ((Number) scalar("SELECT id FROM org_product WHERE id = ?", p)).longValue());
	}

	@Test
	void brandsProductsOfABrandAndCategories() {
		String tag = "" + System.nanoTime();
		long brand = sql("INSERT INTO brand (name, category, nstatus) VALUES (?, ?, 0)", "br" + tag, "c" + tag);
		// Both the category and the name must match for the brand to be listed.
		JSONArray brands = list("/silasmgr/product/getbrandlist", json("category", "c" + tag, "name", "br" + tag));
		assertEquals(1, brands.size());
		assertEquals(brand, brands.getJSONObject(0).getLongValue("id"));
		// Without a category, the brand list answers -1.
		assertEquals(-1, post("/silasmgr/product/getbrandlist", admin(), json("name", "br" + tag)).getIntValue("code"));
		// An unknown category gives an empty list with code 0.
		assertEquals(0, list("/silasmgr/product/getbrandlist", json("category", "x" + tag, "name", "br" + tag)).size());

		long corp = corpWithShops(0)[0];
		// An older specs entry, so a one-product page still needs the whole dictionary to name the specs.
		sql("INSERT INTO dic_common_type (dtype, value, name, nstatus) VALUES ('productSpces', ?, 'x', 0)", "0" + tag);
		// Saving adds the s-tag spec entry. That entry is renamed below, so the list must read the
		// name at query time.
		save(product(corp, "oil" + tag, brand, "u" + tag, "s" + tag, "c" + tag));
		sql("UPDATE dic_common_type SET name = ? WHERE dtype = 'productSpces' AND value = ?", "Spec " + tag, "s" + tag);
		// The large page size takes all of the brand's products at once, and only the product just
		// saved matches.
		JSONArray products = list("/silasmgr/product/getlist", json("brand", brand, "pageSize", 100000));
		assertEquals(1, products.size());
		assertEquals("br" + tag, products.getJSONObject(0).getString("brandName"));
		// specs shows the dictionary name, while perunit below shows the raw value.
		assertEquals("Spec " + tag, products.getJSONObject(0).getString("specs"));
		assertEquals("u" + tag, products.getJSONObject(0).getString("perunit"));
		// Even with a page of one, specs still resolves to the renamed entry.
		assertEquals("Spec " + tag, list("/silasmgr/product/getlist", json("brand", brand, "pageSize", 1)).getJSONObject(0).getString("specs"));
		// Without a brand, getlist answers -1.
		assertEquals(-1, post("/silasmgr/product/getlist", admin(), json("name", "oil" + tag)).getIntValue("code"));

		JSONArray categories = list("/silasmgr/product/category", json("category", "c" + tag));
		assertEquals(1, categories.size());
		// value is the category key that was saved with the product.
		assertEquals("c" + tag, categories.getJSONObject(0).getString("value"));
	}
}
