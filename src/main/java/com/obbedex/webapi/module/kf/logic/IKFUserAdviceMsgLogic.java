/*
 * Declares user advice message logic using only the generic entity operations.
 */
package com.obbedex.webapi.module.kf.logic;

import com.obbedex.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IKFUserAdviceMsgLogic extends IEntityLogic<KFUserAdviceMsgEntity> {

}
