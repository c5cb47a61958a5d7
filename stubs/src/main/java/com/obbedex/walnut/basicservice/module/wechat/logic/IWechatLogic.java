// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.wechat.logic;

import com.foxinmy.weixin4j.mp.WeixinComponentProxy;
import com.obbedex.walnut.basicservice.module.wechat.entity.WeixinAccountEntity;

/**
 * The platform's WeChat open-platform (component) access.
 */
public interface IWechatLogic {

	/** The component account with this appid, or the first one when weixinId is null; null if none. */
	WeixinAccountEntity getComponentAccount(String weixinId);

	/**
	 * A weixin4j proxy over every component account; {@code getWeixinProxy(componentId, appid)}
	 * then acts for an official account authorised to that component.
	 */
	WeixinComponentProxy getComponentProxy() throws Exception;
}
