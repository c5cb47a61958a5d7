package com.obbedex.webapi.module.eshop.order.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.module.eshop.order.logic.IShopOrderLogic;
import com.obbedex.webapi.module.eshop.order.mapper.IShopOrderMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

import java.util.List;

/**
 * Shop order logic over the shop order mapper.
 */
public class ShopOrderLogicImpl extends MapperDao<ShopOrderEntity> implements IShopOrderLogic {
	/**
	 * getDaoMapper and both lookups below use this field, not the mapper passed to the
	 * constructor.
	 */
	@Inject
	IShopOrderMapper _daoMapper;

	@Inject
	public ShopOrderLogicImpl(IShopOrderMapper mapper) {
		super(mapper, ShopOrderEntity.class);
	}

	@Override
	public IShopOrderMapper getDaoMapper() {
		return _daoMapper;
	}

	/**
	 * The order with this code, or null; a null code throws, and so do two orders with one code.
	 */
	@Override
	public ShopOrderEntity getByOrderCode(String code) {
		// A null code throws NullPointerException before any query runs.
		Preconditions.checkNotNull(code);
		ShopOrderEntity find = new ShopOrderEntity();
		find.setCode(code);
		return single(_daoMapper.find(find, null, null, null));
	}

	/**
	 * The org's order whose third-party order number is thirdCode, or null.
	 */
	@Override
	public ShopOrderEntity getByThirdParty(Long orgId, String thirdCode) throws Exception {
		// Either argument null throws NullPointerException. Two orders of one org with one
		// third-party number throw, as in getByOrderCode.
		Preconditions.checkNotNull(orgId);
		Preconditions.checkNotNull(thirdCode);
		ShopOrderEntity find = new ShopOrderEntity();
		find.setOrgId(orgId);
		find.setThirdpartyOrder(thirdCode);
		return single(_daoMapper.find(find, null, null, null));
	}

	/**
	 * No match gives null and one match gives that order. Two or more throw
	 * IllegalArgumentException rather than picking one.
	 */
	private static ShopOrderEntity single(List<ShopOrderEntity> entityList) {
		if (entityList.size() < 1) {
			return null;
		}
		Preconditions.checkArgument(entityList.size() < 2);
		return entityList.get(0);
	}
}
