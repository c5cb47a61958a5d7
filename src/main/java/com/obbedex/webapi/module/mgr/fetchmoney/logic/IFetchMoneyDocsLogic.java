/*
 * Declares the operations on withdrawal documents of an org: find the latest approved one, create
 * one linked to a shop's orders, and detach those orders again.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic;

import com.obbedex.walnut.basicservice.common.response.MsgResponse;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyDocsEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyDocsView;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IFetchMoneyDocsLogic extends IEntityLogic<FetchMoneyDocsEntity>{
	FetchMoneyDocsEntity getLastFetchMoney(Long orgId,Integer orgType);
	/**
	 * On failure this returns null and reports a code and message through msg, so msg must not be
	 * null.
	 */
	FetchMoneyDocsEntity newFetchMoneyLog(ShopInfoEntity shop,FetchMoneyDocsView view,PlatformUserEntity loginUser,MsgResponse msg);
	
	boolean unLinkFetchMoneyDocsShopOrder(FetchMoneyDocsEntity docs,ShopInfoEntity shop);
}
