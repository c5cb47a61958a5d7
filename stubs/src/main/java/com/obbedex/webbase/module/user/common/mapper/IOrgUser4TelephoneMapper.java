// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.mapper;

import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

/**
 * The table of {@link OrgUser4TelephoneEntity}.
 */
public interface IOrgUser4TelephoneMapper extends EntityMapper<OrgUser4TelephoneEntity> {
}
