/*
 * Declares the withdrawal-order logic: finding an organization's latest approved order, and
 * creating a new one with failures reported through the passed MsgResponse.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic;

import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyOrderEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyOrderView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IFetchMoneyOrderLogic extends IEntityLogic<FetchMoneyOrderEntity> {
    FetchMoneyOrderEntity getLastFetchMoney(Long orgId,Integer orgType);

    /**
     * Returns null on failure, with the reason code and text set on msg.
     */
    FetchMoneyOrderEntity newFetchMoneyLog(FetchMoneyOrderView view, PlatformUserEntity loginUser,MsgResponse msg);
}
