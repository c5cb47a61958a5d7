// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.mapper;

import com.obbedex.webbase.common.mapper.EntityMapper;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsMgrEntity;

/**
 * The table of {@link SmsMgrEntity}.
 */
public interface ISmsMgrMapper extends EntityMapper<SmsMgrEntity> {
}
