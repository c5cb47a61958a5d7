/*
 * Mapper for withdrawal orders; it adds nothing to the generic EntityMapper operations.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.mapper;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyOrderEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IFetchMoneyOrderMapper extends EntityMapper<FetchMoneyOrderEntity> {

}
