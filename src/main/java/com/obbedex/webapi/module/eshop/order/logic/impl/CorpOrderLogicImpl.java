/*
 * Looks up corporate orders by code and assembles new corporate order entities for a shop that
 * buys from a corp. Lookups go through the field-injected mapper, while the constructor passes its
 * own mapper to the MapperDao base, which supplies the generic entity operations.
 * createOrderEntity only fills an object in memory and returns it unsaved.
 */
package com.obbedex.webapi.module.eshop.order.logic.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.eshopservice.common.constants.OrderPayStatusEnum;
import com.obbedex.walnut.eshopservice.common.constants.OrderStatusEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;
import com.obbedex.webapi.module.eshop.order.logic.ICorpOrderLogic;
import com.obbedex.webapi.module.eshop.order.mapper.ICorpOrderMapper;
import com.obbedex.webbase.api.zeroc.ZerocCenterRPCClient;
import com.obbedex.webbase.common.mapper.MapperDao;

import java.util.List;

public class CorpOrderLogicImpl extends MapperDao<CorpOrderEntity> implements ICorpOrderLogic {
	@Inject
	ICorpOrderMapper _corpOrderMapper;

	@Inject
	private ZerocCenterRPCClient _zerocCenterRPCService;

	@Inject
	public CorpOrderLogicImpl(ICorpOrderMapper mapper) {
		super(mapper, CorpOrderEntity.class);
	}

	@Override
	public CorpOrderEntity getByOrderCode(String code) {
		// A null code fails at once with a NullPointerException, before any query runs.
		Preconditions.checkNotNull(code);
		CorpOrderEntity find = new CorpOrderEntity();
		find.setCode(code);
		List<CorpOrderEntity> entityList = _corpOrderMapper.find(find, null, null, null);
		// No match gives null. A code shared by two or more rows makes checkArgument throw
		// IllegalArgumentException, so the code is treated as unique.
		if (entityList.size() < 1) {
			return null;
		}
		Preconditions.checkArgument(entityList.size() < 2);
		return entityList.get(0);
	}

	@Override
	public CorpOrderEntity createOrderEntity(String orderCode, String payType, Long deliverday, String timeType,
			String desc, CorpInfoEntity corpInfo, ShopInfoEntity shop, String clientIp) {
		CorpOrderEntity corpOrder = new CorpOrderEntity();
		corpOrder.setCode(orderCode);
		corpOrder.setOrgId(corpInfo.getId());
		corpOrder.setClientIp(clientIp);
		corpOrder.setPromotionUser(0l);
		// The shop is recorded as the customer id and, below, as the customer address id, and the
		// customer type is set to the shop user type.
		corpOrder.setCustomerId(shop.getId());
		corpOrder.setCustomerType(UserTypeEnum.shop.getIndex());
		// A new order starts unpaid, with the None progress code.
		corpOrder.setPayStatus(OrderPayStatusEnum.PAY_NOTPAY.getStatus());
		corpOrder.setProgressStatus(OrderProgressEnum.None.getCode());
		corpOrder.setDeliveryDay(deliverday);
		corpOrder.setDeliverHour(timeType);
		corpOrder.setPayType(payType);
		if (shop != null) {
			corpOrder.setCustomerAddressid(shop.getId());
			corpOrder.setCustomerName(shop.getName());
			corpOrder.setCustomerCode(shop.getCode());
			corpOrder.setCustomerTelephone(shop.getLinkTelephone());
			corpOrder.setCustomerProvince(shop.getProvince());
			corpOrder.setCustomerCity(shop.getCity());
			corpOrder.setCustomerDistrict(shop.getDistrict());
			corpOrder.setCustomerLat(shop.getLat());
			corpOrder.setCustomerLng(shop.getLng());
			corpOrder.setCustomerAddress(shop.getAddress());
			// Province, city and district are joined with no separator, so province A, city B and
			// district C give ABC.
			String formatAddress = shop.getProvince() + shop.getCity() + shop.getDistrict();
			corpOrder.setCustomerFormatAddress(formatAddress);
		}
		corpOrder.setNstatus(OrderStatusEnum.nomal.getCode());
		corpOrder.setDesc1(desc);

		// The time is read once, so a new order has equal creation and update times.
		Long now = System.currentTimeMillis();
		corpOrder.setCreateTime(now);
		corpOrder.setUpdateTime(now);
		corpOrder.setIsComment(0);
		return corpOrder;
	}

}
