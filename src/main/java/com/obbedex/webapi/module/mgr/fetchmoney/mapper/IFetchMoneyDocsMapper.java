/*
 * Mapper for withdrawal document entities, with all methods coming from EntityMapper.
 */
package com.obbedex.webapi.module.mgr.fetchmoney.mapper;

import com.obbedex.webapi.module.mgr.fetchmoney.entity.FetchMoneyDocsEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IFetchMoneyDocsMapper extends EntityMapper<FetchMoneyDocsEntity>{
	
}
