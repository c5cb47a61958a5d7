// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic;

import com.obbedex.walnut.basicservice.module.user.entity.BindOrgUser4WechatEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * The shop each WeChat user is bound to.
 */
public interface IBindOrgUser4WechatLogic extends IEntityLogic<BindOrgUser4WechatEntity> {

	/** Removes the WeChat identity's binding to the org; the rows removed. */
	long delBinUser(Long orgId, Integer orgType, String weixinId, String openid);

	/** Binds the WeChat identity to the org, unless it is bound already; returns the binding. */
	BindOrgUser4WechatEntity addBinUser(Long orgId, Integer orgType, String weixinId, String openid);
}
