/*
 * Abstract base for API controllers. It adds injected organization services and two helpers that
 * decide which organizations a logged-in user may act on. isLoginOrg lets system users act on any
 * organization and same-type users act only on their own id. For a shop target it otherwise checks
 * the shop ids that getShopIdFromCorpList gives for the user's organization, which are non-empty
 * only for corp users.
 */
package com.obbedex.webapi.api.controller;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.common.event.IEventMgrService;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.api.controller.BaseController;
import com.obbedex.webbase.module.org.corp.logic.ICorpInfoLogic;
import com.obbedex.webbase.module.org.shop.logic.IShopLogic;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4WeixinLogic;
import com.obbedex.webbase.service.common.IGlobalService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * API接口基控制自, 基础业务方法
 */
public abstract class ApiBaseController extends BaseController {
	protected static final Logger _baseLogger = LoggerFactory.getLogger(ApiBaseController.class);
	@Inject
	protected IShopLogic _shopLogic;	
	@Inject
	protected ICorpInfoLogic _corpLogic;	
	@Inject
	protected IOrgUser4WeixinLogic _orgUser4WeixinLogic;	
	@Inject
	protected IEventMgrService _eventMgr;	
	@Inject
	protected IGlobalService _globalService;	
	
	/**
	 * 根据机构类型与机构ID获取所有的shopId
	 * @param orgType
	 * @param orgId
	 * @return
	 */
	protected List<Object> getShopIdFromCorpList(Integer orgType, Long orgId) {
		// Returns a new empty list for null input or a non-corp type, never null.
		if(orgType==null|| orgId==null||orgType.intValue()!= OrgTypeEnum.corp.getIndex()){
			return Lists.newArrayList();
		}
		List<Object> shopIdList = Lists.newArrayList();
		// A null from getShopIds counts as no shops; the Long ids stored as Object still match
		// contains(Long) through equals.
		List<Long> corpShopIds =  _corpLogic.getShopIds(orgId);
		if(corpShopIds!=null) {
			shopIdList.addAll(corpShopIds);
		}
		return shopIdList;
	}

	/**
	 * 该机构是否登录用户可操作的机构: 平台用户可操作任一机构, 企业用户可操作本企业及其门店, 门店用户只能操作本门店
	 * @param loginUser 登录用户
	 * @param orgType
	 * @param orgId
	 * @return
	 */
	protected boolean isLoginOrg(PlatformUserEntity loginUser, Integer orgType, Long orgId) {
		Integer loginType = loginUser.getOrgType();
		// Checked before the null tests, so a system user passes even with a null orgType or
		// orgId.
		if (loginType != null && loginType.intValue() == OrgTypeEnum.sys.getIndex()) {
			return true;
		}
		if (loginType == null || orgType == null || orgId == null) {
			return false;
		}
		// Same type: true only when the ids are equal, and false if the user's own orgId is null.
		if (orgType.intValue() == loginType.intValue()) {
			return orgId.equals(loginUser.getOrgId());
		}
		// 企业用户可操作本企业的门店
		return orgType.intValue() == OrgTypeEnum.shop.getIndex() && getShopIdFromCorpList(loginType, loginUser.getOrgId()).contains(orgId);
	}
}
