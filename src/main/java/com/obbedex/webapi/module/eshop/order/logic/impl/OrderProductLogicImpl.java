/*
 * Manages order product lines on top of the MapperDao base: queries, cancelling all lines of an
 * order at once, batch save and delete followed by a cache clear, and creation of new lines from
 * goods. Creation starts in createOrderProductList, which loads each requested goods item. It
 * passes through the GoodsInfoEntity overload, which accepts only OrgProductEntity goods, and then
 * the OrgProductEntity overload, which converts the goods and sets the business price.
 * validateOrderPickAddress then stamps the corp as the pickup point. Created lines are returned
 * unsaved.
 */
package com.obbedex.webapi.module.eshop.order.logic.impl;

import com.beust.jcommander.internal.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.PickupWayEnum;
import com.obbedex.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.walnut.eshopservice.module.order.service.impl.OrderProductServiceImpl;
import com.obbedex.webapi.module.eshop.order.logic.IOrderProductLogic;
import com.obbedex.webapi.module.eshop.order.mapper.IOrderProductMapper;
import com.obbedex.webapi.module.eshop.order.vo2.OrderGoodsView;
import com.obbedex.webapi.module.product.logic.IGoodsLogic;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.service.common.IGlobalService;
import com.my.mycommon.utils.JSONUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderProductLogicImpl extends MapperDao<OrderProductEntity> implements IOrderProductLogic {
	protected static final Logger logger = LoggerFactory.getLogger(OrderProductLogicImpl.class);

	@Inject
	IOrderProductMapper _daoMapper;

	@Inject
	IGoodsLogic _goodsLogic;

	@Inject
	IGlobalService _globalService;

	@Inject
	public OrderProductLogicImpl(IOrderProductMapper mapper) {
		super(mapper, OrderProductEntity.class);
	}

	@Override
	public IOrderProductMapper getDaoMapper() {
		return _daoMapper;
	}

	@Override
	public int getVirtualProductCount(List<OrderProductEntity> orderProducts) {
		// Null or empty input gives 0. Otherwise each ticket or coupon line counts once, whatever
		// its quantity, so ticket, coupon and one other type give 2. Every line needs a goods
		// type, because it is unboxed.
		if(null!=orderProducts && orderProducts.size()>=1) {
			int count = 0;
			for (OrderProductEntity product : orderProducts) {
				if(product.getGoodsType().intValue() == GoodsTypeEnum.ticket.getIndex()) { // 门票
					count++;
				}else if (product.getGoodsType().intValue() == GoodsTypeEnum.coupon.getIndex()){ // 卡券
					count++;
				}
			}
			return count;
		}
		return 0;
	}

	@Override
	public long cancelOrder(String orderCode) {
		// A null or empty code returns 0 without touching the database.
		if (StringUtils.isEmpty(orderCode)) {
			return 0l;
		}
		try {
			OrderProductEntity param = new OrderProductEntity();
			// Every line of the order has its courier order link reset to 0 and its state set to
			// the cancel index.
			param.setCourierOrderId(0l);
			param.setNstate(UserWealthDoTypeEnum.cancel.getIndex()); // 关联的快递ID序列 关联快递也要修改为取消

			Wheres wheres = Wheres.where().equal("orderCode", orderCode);
			// Exceptions are logged and give -1, so the caller can tell a failure from no rows.
			return _daoMapper.update2(param, wheres);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return -1l;
	}

	@Override
	public List<OrderProductEntity> getProductCountWhere(Wheres where) {
		// Counts the rows that match the filter, grouped by the goods_id column.
		return _daoMapper.selectWhereCountGroupBy(where, "goods_id");
	}

	@Override
	public List<OrderProductEntity> getProductByOrderCode(String orderCode) {
		// Returns the lines of the order, newest id first, with 0 and 50 passed as the paging
		// arguments.
		Wheres wheres = Wheres.where().equal("orderCode", orderCode).orderDesc("id");
		return _daoMapper.getWhereEntityList(OrderProductEntity.class, wheres, 0, 50);
	}

	@Override
	public boolean addOrderProduct(List<OrderProductEntity> productList) {
		// Each entity is saved in list order. The cache is then cleared once after the loop with
		// the last saved line, which is null when the list is empty.
		if (null != productList && productList.size() >= 0) {
			OrderProductEntity lastProduct = null;
			for (OrderProductEntity entity : productList) {
				// Reassigning the loop variable leaves the list unchanged; only lastProduct sees
				// the saved value.
				entity = save(entity);
				lastProduct = entity;
			}

			_globalService.cleanCache(lastProduct);
			return true;
		}
		return false;
	}

	@Override
	public boolean delOrderProduct(List<OrderProductEntity> productList) {
		// Deletes each line and logs its delete result, then clears the cache once with the last
		// line.
		if (null != productList && productList.size() >= 0) {
			OrderProductEntity lastProduct = null;
			for (OrderProductEntity entity : productList) {
				long nrelt = delete(entity);
				logger.info("delOrderProduct {}", nrelt);
				lastProduct = entity;
			}

			_globalService.cleanCache(lastProduct);
			return true;
		}
		return false;
	}

	public void validateOrderPickAddress(OrderProductEntity entity, CorpInfoEntity corpInfo) {
		// A null entity is a no-op; otherwise corpInfo must be non-null.
		if (entity == null) {
			return;
		}
		// 公司取货
		entity.setPickupWay(PickupWayEnum.corp.getIndex());

		// The corp id fills both the pickup address and the pickup user id, so the corp itself is
		// the pickup point.
		entity.setPickupAddress(corpInfo.getId());
		entity.setPickupUserId(corpInfo.getId());
		entity.setPickupUserName(corpInfo.getName());
		entity.setPickupUserTelephone(corpInfo.getLinkTelephone());
		entity.setPickupAddressProvince(corpInfo.getProvince());
		entity.setPickupAddressCity(corpInfo.getCity());
		entity.setPickupAddressDistrict(corpInfo.getDistrict());

		entity.setPickupAddressTitle(corpInfo.getTitle());
		entity.setPickupAddressStreet(corpInfo.getSniper());
		entity.setPickupAddressDetail(corpInfo.getAddress());

		entity.setPickupAddressLat(corpInfo.getLat());
		entity.setPickupAddressLng(corpInfo.getLng());
	}

	public OrderProductEntity createOrderProduct(OrgProductEntity product, String orderCode, int count) {
		if (product == null) {
			return null;
		}
		// The shared converter builds the line, and its price is then replaced with the product's
		// business price.
		OrderProductEntity orderProduct = OrderProductServiceImpl.toOrderProduct(product, orderCode, count);
		orderProduct.setPrice(product.getBusinessPrice());
		return orderProduct;
	}

	@Override
	public Map<String, OrderProductEntity> createOrderProductList(String orderCode, List<OrderGoodsView> goodsList,
			CorpInfoEntity corpInfo, ShopInfoEntity shopInfo) throws Exception {
		Map<String, OrderProductEntity> orderProductMap = Maps.newHashMap();
		// A missing goods item throws and aborts the whole list. A goods item that yields no line
		// is logged and skipped.
		for (OrderGoodsView bean : goodsList) {
			GoodsInfoEntity product = _goodsLogic.getGoods(bean.getGoodsType(), bean.getGoodsId());
			if (product == null) {
				logger.error(" id: {} - type: {} 不存在", bean.getGoodsId(), bean.getGoodsType());
				throw new RuntimeException("商品" + bean.getGoodsId() + "不存在");
			}
			OrderProductEntity sp = createOrderProduct(product, orderCode, bean.getCount().intValue(), corpInfo,
					shopInfo);

			if (sp == null) {
				logger.error("createOrderProduct {}  {}", JSONUtil.obj2Json(product), JSONUtil.obj2Json(bean));
				continue;
			}
			// Every line is tagged with the corp as its org, the corp org type and the current
			// time as its creation time.
			sp.setOrgId(corpInfo.getId());
			sp.setOrgType(OrgTypeEnum.corp.getIndex());
			sp.setCreateTime(System.currentTimeMillis());

			Integer userDoType = bean.getBuyType();
			sp.setUserDoType(userDoType); // 用户操作类型

			// The key joins goods id and goods type, so id 12 and type 3 give 123. A repeated id
			// and type replaces the earlier line instead of adding the counts together.
			orderProductMap.put(sp.getGoodsId() + "" + sp.getGoodsType(), sp);
		}
		return orderProductMap;
	}

	@Override
	public OrderProductEntity createOrderProduct(GoodsInfoEntity product, String orderCode, int count,
			CorpInfoEntity corpInfo, ShopInfoEntity shopInfo) {
		if (product == null) {
			return null;
		}
		OrderProductEntity orderProduct = null;
		// Only OrgProductEntity goods produce a line. Other goods leave null, which
		// validateOrderPickAddress ignores and createOrderProductList skips.
		if (product instanceof OrgProductEntity) {
			orderProduct = createOrderProduct((OrgProductEntity) product, orderCode, count);
		}
		validateOrderPickAddress(orderProduct, corpInfo);
		return orderProduct;
	}
}
