/*
 * Resolves a goods record from a type code and id, and copies an organisation's product into a set
 * of shops. getGoods sends the id to the product, ticket or coupon service according to the code.
 * For each shop, publishProduct first rebuilds, in shopgroupMap, the shop-side groups that match
 * the source product's group links by name, creating any that are missing. It then updates the
 * shop's existing copy of the product or saves a new one, and links that copy to every collected
 * group. It returns one shop product per shop.
 */
package com.obbedex.webapi.module.product.logic.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.PickupWayEnum;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupInfoEntity;
import com.obbedex.webapi.module.product.logic.IGoodsLogic;
import com.obbedex.webapi.module.product.logic.IGroupGoodsLogic;
import com.obbedex.webapi.module.product.logic.IGroupInfoLogic;
import com.obbedex.webapi.module.wealth.coupon.logic.IOrgCouponLogic;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.module.product.logic.IOrgProductLogic;
import com.obbedex.webbase.service.common.IGlobalService;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GoodsLogicImpl implements IGoodsLogic {
	/**
	 * Each field is filled by Guice injection: getGoods uses the product, ticket and coupon
	 * services, and publishProduct uses the product service, both group services and the global
	 * service.
	 */
	@Inject
	IOrgProductLogic _orgProductLogic;
	@Inject
	IGroupInfoLogic _groupLogic;
	@Inject
	IGroupGoodsLogic _groupGoodsLogic;
	@Inject
	IOrgTicketLogic _orgTicketLogic;
	@Inject
	IOrgCouponLogic _orgCouponLogic;
	@Inject
	protected IGlobalService _globalService;
	
	@Override
	public GoodsInfoEntity getGoods(Integer goodsType, Long goodsId){
		// Missing input short-circuits to null, and no service is queried.
		if(goodsType == null || goodsId == null){
			return null;
		}
		if(goodsType == GoodsTypeEnum.orgProduct.getIndex()){
			return _orgProductLogic.get(goodsId);
		}else if(goodsType == GoodsTypeEnum.ticket.getIndex()){
			return _orgTicketLogic.get(goodsId);
		}else if(goodsType == GoodsTypeEnum.coupon.getIndex()){
			return _orgCouponLogic.get(goodsId);
		}
		// A code that matches none of the three goods types also yields null, so callers cannot
		// tell an unknown type from a missing record.
		return null;
	}
	
	@Override
	public List<OrgProductEntity> publishProduct(OrgProductEntity product, Collection<ShopInfoEntity> shopList,MsgResponse msg) throws Exception{
		// Keyed by shop group id, so a shop group reached through two source links is linked only
		// once; it is cleared for each shop so links never carry over between shops.
		Map<Long,GroupInfoEntity> shopgroupMap=Maps.newHashMap();
		List<OrgProductEntity> orgproductList=Lists.newArrayList();
		for(ShopInfoEntity shop:shopList){
			// The shop copy is looked up by shop id and product name, not by the source product
			// id.
			OrgProductEntity shopProduct=_orgProductLogic.getShopProduct(shop.getId(), product.getName());
			shopgroupMap.clear();
			// Source-side links of the product in its own organisation, as returned by getGroup:
			// at most 20, newest id first, never null.
			List<GroupGoodsEntity> groupGoodsList=_groupGoodsLogic.getGroup(product.getOrgId(), product.getOrgType(),
					product.getId(), GoodsTypeEnum.orgProduct.getIndex());
			if(groupGoodsList!=null && groupGoodsList.size()>0){
				for(GroupGoodsEntity groupGoods:groupGoodsList){
					GroupInfoEntity groupInfo=_groupLogic.get(groupGoods.getGroupId());
					if(groupInfo!=null){
						// Groups are matched across organisations by name; a missing one is
						// created with the link's sort, and a failed creation (null) just drops
						// that group.
						GroupInfoEntity shopGroupInfo=_groupLogic.getGroupByName(shop.getId(), OrgTypeEnum.shop.getIndex(), groupInfo.getName());
						if(shopGroupInfo==null){
							shopGroupInfo=_groupLogic.addGroup(shop.getId(), OrgTypeEnum.shop.getIndex(), groupInfo.getName(), groupGoods.getSort());
						}
						if(shopGroupInfo!=null){
							// The source link's sort is written onto the in-memory shop group and
							// later reused as the sort of the new shop link.
							shopGroupInfo.setSort(groupGoods.getSort());
							shopgroupMap.put(shopGroupInfo.getId(), shopGroupInfo);
						}
					}
				}
			}
			// An existing copy is updated in place, keeping its own id, organisation and name
			// while taking the source's catalogue fields.
			if(shopProduct!=null){
				shopProduct.setProductId(product.getId());
				shopProduct.setPerunit(product.getPerunit());
				shopProduct.setSpecs(product.getSpecs());
				shopProduct.setCategory(product.getCategory());
				shopProduct.setBrandId(product.getBrandId());
				shopProduct.setBrandName(product.getBrandName());
				shopProduct.setWeight(product.getWeight());
				shopProduct.setProductRegion(product.getProductRegion());
				shopProduct.setExpiryDate(product.getExpiryDate());
				shopProduct.setIsRecycled(product.getIsRecycled());
				shopProduct.setHeadImg(product.getHeadImg());
				shopProduct.setHeadImgJson(product.getHeadImgJson());
				shopProduct.setDescImgJson(product.getDescImgJson());
				shopProduct.setDesc1(product.getDesc1());
				// Pickup is always at this shop: the way is the shop option and the address is the
				// shop id.
				shopProduct.setPickupWay(PickupWayEnum.shop.getIndex());
				shopProduct.setPickupAddress(shop.getId());
				shopProduct.setPrice(product.getPrice());
				// All three prices come from the source price; a source price of 1200 gives a
				// sales price and business price of 1200.
				shopProduct.setSalesPrice(product.getPrice());
				shopProduct.setBusinessPrice(product.getPrice());
				shopProduct.setSalesVolume(product.getSalesVolume());
				shopProduct.setViewsalesCount(product.getViewsalesCount());
				_orgProductLogic.update(shopProduct);
				_globalService.cleanCache(shopProduct);
				for(Map.Entry<Long, GroupInfoEntity> entry:shopgroupMap.entrySet()){
					// addGroupGoods replaces a matching existing link after saving the new one, so
					// publishing again refreshes links instead of stacking them.
					_groupGoodsLogic.addGroupGoods(entry.getValue(), shopProduct, entry.getValue().getSort());
				}
				orgproductList.add(shopProduct);
				continue;
			}
			shopProduct=new OrgProductEntity();
			shopProduct.setOrgId(shop.getId());
			shopProduct.setOrgType(OrgTypeEnum.shop.getIndex());
			shopProduct.setName(product.getName());
			shopProduct.setProductId(product.getId());
			shopProduct.setPerunit(product.getPerunit());
			shopProduct.setSpecs(product.getSpecs());
			shopProduct.setCategory(product.getCategory());
			shopProduct.setBrandId(product.getBrandId());
			shopProduct.setBrandName(product.getBrandName());
			shopProduct.setWeight(product.getWeight());
			shopProduct.setProductRegion(product.getProductRegion());
			shopProduct.setExpiryDate(product.getExpiryDate());
			shopProduct.setIsRecycled(product.getIsRecycled());
			shopProduct.setHeadImg(product.getHeadImg());
			shopProduct.setHeadImgJson(product.getHeadImgJson());
			shopProduct.setDescImgJson(product.getDescImgJson());
			shopProduct.setDesc1(product.getDesc1());
			//注意，店铺自己的商品的销量在平台销量上初始化
			shopProduct.setSalesVolume(product.getSalesVolume());
			shopProduct.setViewsalesCount(product.getViewsalesCount());
			shopProduct.setPickupWay(PickupWayEnum.shop.getIndex());
			shopProduct.setPickupAddress(shop.getId());
			shopProduct.setPrice(product.getPrice());
			shopProduct.setSalesPrice(product.getPrice());
			shopProduct.setBusinessPrice(product.getPrice());
			shopProduct.setSalesVolume(product.getSalesVolume());
			shopProduct.setViewsalesCount(product.getViewsalesCount());
			// The entity returned by save is the one linked and returned.
			shopProduct=_orgProductLogic.save(shopProduct);
			for(Map.Entry<Long, GroupInfoEntity> entry:shopgroupMap.entrySet()){
				_groupGoodsLogic.addGroupGoods(entry.getValue(), shopProduct, entry.getValue().getSort());
			}
			orgproductList.add(shopProduct);
		}
		// Each shop adds exactly one element, so the result follows shopList order; an empty
		// collection gives an empty list.
		return orgproductList;
	}
}
