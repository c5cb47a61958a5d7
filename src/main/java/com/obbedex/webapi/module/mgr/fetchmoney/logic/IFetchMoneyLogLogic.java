/*
 * Declares the contract for withdrawal (fetch-money) log records: finding an organization's latest
 * fully approved record, and creating a new one with failures reported through a MsgResponse.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.logic;

import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyLogEntity;
import com.obbedex.webapi.module.mgr.fetchmoney.view.FetchMoneyOrderView;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * Adds these two operations to the generic entity operations that IEntityLogic provides for
 * FetchMoneyLogEntity.
 */
public interface IFetchMoneyLogLogic extends IEntityLogic<FetchMoneyLogEntity> {
    /**
     * 获取最后一次完全通过的提现记录
     */
    public FetchMoneyLogEntity getLastFetchMoney(Long orgId, Integer orgType);

    /**
     * 创建提现的记录
     */
    public FetchMoneyLogEntity newFetchMoneyLog(FetchMoneyOrderView view, PlatformUserEntity loginUser,
            MsgResponse msg);
}
