// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.permission.logic.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.inject.Inject;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.permission.entity.PlatformRoleEntity;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;
import com.obbedex.webbase.module.platform.permission.logic.IPlatformPermissionLogic;
import com.obbedex.webbase.module.platform.permission.mapper.IPlatformRoleMapper;
import com.obbedex.webbase.module.platform.permission.mapper.IPlatformUserRoleMapper;

public class PlatformPermissionLogicImpl extends MapperDao<PlatformUserRoleEntity> implements IPlatformPermissionLogic {

	private final IPlatformRoleMapper _roleMapper;

	@Inject
	public PlatformPermissionLogicImpl(IPlatformUserRoleMapper mapper, IPlatformRoleMapper roleMapper) {
		super(mapper, PlatformUserRoleEntity.class);
		this._roleMapper = roleMapper;
	}

	@Override
	public List<PlatformRoleEntity> getRoles(PlatformUserRoleEntity example) {
		List<Long> roleIds = new ArrayList<Long>();
		for (PlatformUserRoleEntity link : find(example, "id", null, null)) {
			if (link.getRoleId() != null && !roleIds.contains(link.getRoleId())) {
				roleIds.add(link.getRoleId());
			}
		}
		if (roleIds.isEmpty()) {
			return new ArrayList<PlatformRoleEntity>();
		}
		return _roleMapper.getWhereEntityList(PlatformRoleEntity.class, Wheres.where().in("id", roleIds), null, null);
	}

	@Override
	public List<String> getPermissions(List<PlatformRoleEntity> roles) {
		Set<String> perms = new LinkedHashSet<String>();
		for (PlatformRoleEntity role : roles) {
			if (role.getPermissions() == null) {
				continue;
			}
			for (String p : role.getPermissions().split(",")) {
				if (!p.trim().isEmpty()) {
					perms.add(p.trim());
				}
			}
		}
		return new ArrayList<String>(perms);
	}
}
