// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic;

import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Platform WeChat users.
 */
public interface IWeixinUserLogic extends IEntityLogic<WeixinUserInfoEntity> {

	/** The user of this official account and openid, or null (also when either is null). */
	WeixinUserInfoEntity getWeixinUser(String weixinId, String openId);
}
