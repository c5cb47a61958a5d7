// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.user.logic.impl;

import java.util.List;

import org.apache.shiro.crypto.SecureRandomNumberGenerator;
import org.apache.shiro.crypto.hash.Sha256Hash;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.subject.support.DefaultSubjectContext;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.common.shiro.JedisSessionDAO;
import com.obbedex.webbase.module.platform.user.logic.IPlatformUserLogic;
import com.obbedex.webbase.module.platform.user.mapper.IPlatformUserMapper;

public class PlatformUserLogicImpl extends MapperDao<PlatformUserEntity> implements IPlatformUserLogic {

	private final JedisSessionDAO _sessionDAO;

	@Inject
	public PlatformUserLogicImpl(IPlatformUserMapper mapper, JedisSessionDAO sessionDAO) {
		super(mapper, PlatformUserEntity.class);
		this._sessionDAO = sessionDAO;
	}

	/** The logged-in user is the primary principal that Shiro keeps in the session. */
	@Override
	public PlatformUserEntity getUserByToken(String token) {
		Session session = _sessionDAO.readValidSession(token);
		if (session == null) {
			return null;
		}
		Object principals = session.getAttribute(DefaultSubjectContext.PRINCIPALS_SESSION_KEY);
		if (!(principals instanceof PrincipalCollection)) {
			return null;
		}
		Object user = ((PrincipalCollection) principals).getPrimaryPrincipal();
		return user instanceof PlatformUserEntity ? (PlatformUserEntity) user : null;
	}

	@Override
	public PlatformUserEntity findLoginUser(String name, Long orgId, Integer orgType) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		Wheres where = Wheres.where().equal("name", name).equal("orgId", orgId).equal("orgType", orgType);
		List<PlatformUserEntity> list = findWhere(PlatformUserEntity.class, where, 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public boolean checkPassword(PlatformUserEntity user, String password) {
		return user != null && user.getPassword() != null && password != null
				&& user.getPassword().equalsIgnoreCase(hash(password, user.getSalt()));
	}

	@Override
	public long setPassword(Long userId, String password) {
		PlatformUserEntity values = new PlatformUserEntity();
		values.setId(userId);
		values.setSalt(new SecureRandomNumberGenerator().nextBytes(16).toHex());
		values.setPassword(hash(password, values.getSalt()));
		return update(values);
	}

	private static String hash(String password, String salt) {
		return new Sha256Hash(password, salt).toHex();
	}
}
