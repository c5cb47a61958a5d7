// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic;

import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4WeixinEntity;
import com.obbedex.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * WeChat customers of the orgs.
 */
public interface IOrgUser4WeixinLogic extends IEntityLogic<OrgUser4WeixinEntity> {

	/** The org's customer row of this WeChat identity; null if none or an argument is null. */
	OrgUser4WeixinEntity getOrgUser(String weixinId, String openid, Long orgId, Integer orgType);

	/** Removes the WeChat identity's customer rows from the org; the rows removed. */
	long deleteOrgUser(Long orgId, Integer orgType, String weixinId, String openid);

	/**
	 * Makes the WeChat user a customer of the org with the user's profile, unless it is one
	 * already. Returns the row.
	 */
	OrgUser4WeixinEntity addShopUser(Long shopId, Integer orgType, WeixinUserInfoEntity user);
}
