// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.wechat.logic.impl;

import java.util.ArrayList;
import java.util.List;

import com.foxinmy.weixin4j.cache.CacheStorager;
import com.foxinmy.weixin4j.model.Token;
import com.foxinmy.weixin4j.model.WeixinAccount;
import com.foxinmy.weixin4j.mp.WeixinComponentProxy;
import com.foxinmy.weixin4j.mp.model.WeixinMpAccount;
import com.google.inject.Inject;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.obbedex.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;
import com.obbedex.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.obbedex.walnut.basicservice.module.wechat.mapper.IWeixinAccountMapper;
import com.obbedex.walnut.basicservice.module.wechat.standin.WechatApiStandIn;
import com.obbedex.webbase.common.mapper.where.Wheres;

/**
 * Component accounts are rows of weixin_account; tokens and tickets are cached through the
 * Redis CacheStorager. WeChat itself is played by {@link WechatApiStandIn}.
 */
public class WechatLogicImpl implements IWechatLogic {

	private static final int COMPONENT = 1;

	private final IWeixinAccountMapper mapper;
	private final CacheStorager<Token> cache;
	private final WechatApiStandIn wechat;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Inject
	public WechatLogicImpl(IWeixinAccountMapper mapper, @ServiceRedis CacheStorager cache, WechatApiStandIn wechat) {
		this.mapper = mapper;
		this.cache = cache;
		this.wechat = wechat;
	}

	private List<WeixinAccountEntity> components(String weixinId, Integer size) {
		Wheres where = Wheres.where().equal("accountType", COMPONENT).equal("weixinId", weixinId);
		return mapper.getWhereEntityList(WeixinAccountEntity.class, where, 1, size);
	}

	@Override
	public WeixinAccountEntity getComponentAccount(String weixinId) {
		List<WeixinAccountEntity> list = components(weixinId, 1);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	@Override
	public WeixinComponentProxy getComponentProxy() throws Exception {
		List<WeixinAccountEntity> rows = components(null, null);
		if (rows == null || rows.isEmpty()) {
			throw new IllegalStateException("no WeChat component account");
		}
		List<WeixinAccount> accounts = new ArrayList<>();
		for (WeixinAccountEntity row : rows) {
			accounts.add(new WeixinAccount(row.getWeixinId(), row.getAppSecret()));
		}
		WeixinAccountEntity first = rows.get(0);
		return wechat.componentProxy(new WeixinMpAccount(first.getWeixinId(), first.getAppSecret(), accounts), cache);
	}
}
