// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.user.common.logic.IWeixinUserLogic;
import com.obbedex.webbase.module.user.common.mapper.IWeixinUserInfoMapper;

public class WeixinUserLogicImpl extends MapperDao<WeixinUserInfoEntity> implements IWeixinUserLogic {

	@Inject
	public WeixinUserLogicImpl(IWeixinUserInfoMapper mapper) {
		super(mapper, WeixinUserInfoEntity.class);
	}

	@Override
	public WeixinUserInfoEntity getWeixinUser(String weixinId, String openId) {
		if (weixinId == null || openId == null) {
			return null;
		}
		WeixinUserInfoEntity param = new WeixinUserInfoEntity();
		param.setWeixinId(weixinId);
		param.setOpenid(openId);
		List<WeixinUserInfoEntity> list = find(param, "id", 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}
}
