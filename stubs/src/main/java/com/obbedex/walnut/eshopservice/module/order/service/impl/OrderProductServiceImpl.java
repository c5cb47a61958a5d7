// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.order.service.impl;

import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;

/**
 * Builds order lines from products.
 */
public class OrderProductServiceImpl {

	/**
	 * An unsaved line of count items of the product for the order, at the product's sales price.
	 */
	public static OrderProductEntity toOrderProduct(OrgProductEntity product, String orderCode, int count) {
		OrderProductEntity orderProduct = new OrderProductEntity();
		orderProduct.setOrderCode(orderCode);
		orderProduct.setGoodsId(product.getId());
		orderProduct.setGoodsType(GoodsTypeEnum.orgProduct.getIndex());
		orderProduct.setGoodsName(product.getName());
		orderProduct.setPrice(product.getSalesPrice());
		orderProduct.setCount(count);
		return orderProduct;
	}
}
