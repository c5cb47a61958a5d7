/*
 * Declares operations on order product lines: counting virtual items, cancelling all lines of an
 * order at once, grouped and per-order queries, batch add and delete, and building lines from
 * goods for a corp and shop.
 */
package com.obbedex.webapi.module.eshop.order.logic;

import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.webapi.module.eshop.order.mapper.IOrderProductMapper;
import com.obbedex.webapi.module.eshop.order.vo2.OrderGoodsView;
import com.obbedex.webbase.common.mapper.IEntityLogic;
import com.obbedex.webbase.common.mapper.where.Wheres;

import java.util.List;
import java.util.Map;

public interface IOrderProductLogic extends IEntityLogic<OrderProductEntity> {

	IOrderProductMapper getDaoMapper();

	/**
	 * Counts the lines whose goods type is ticket or coupon.
	 */
	int getVirtualProductCount(List<OrderProductEntity> orderProducts);

	/**
	 * Returns the number of rows updated, 0 for an empty code, or -1 for a failure.
	 */
	long cancelOrder(String orderCode);

	List<OrderProductEntity> getProductCountWhere(Wheres where);

	List<OrderProductEntity> getProductByOrderCode(String orderCode);

	boolean addOrderProduct(List<OrderProductEntity> plist);

	boolean delOrderProduct(List<OrderProductEntity> plist);

	/**
	 * Builds one unsaved line for the given goods, order code and quantity.
	 */
	OrderProductEntity createOrderProduct(GoodsInfoEntity product,String orderCode,int count,CorpInfoEntity corpInfo,ShopInfoEntity shopInfo);

	/**
	 * Builds lines for several requested goods, keyed by goods id and goods type.
	 */
	Map<String, OrderProductEntity> createOrderProductList(String orderCode, List<OrderGoodsView> goodsList, CorpInfoEntity corpInfo, ShopInfoEntity shopInfo)  throws Exception;
}
