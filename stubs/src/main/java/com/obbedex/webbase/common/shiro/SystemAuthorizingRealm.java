// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.common.shiro;

import java.util.List;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.module.platform.permission.entity.PlatformRoleEntity;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;
import com.obbedex.webbase.module.platform.permission.logic.IPlatformPermissionLogic;
import com.obbedex.webbase.module.platform.user.logic.IPlatformUserLogic;

/**
 * Logs platform users in against the platform user table and grants them the permissions of their
 * roles in their own org. The primary principal (kept in the session) is the user without its
 * password and salt. Permissions are Shiro wildcard permissions: the project's dotted strings
 * ("eshop.order.view") are single parts that imply only themselves, and "*" implies every one.
 */
@Singleton
public class SystemAuthorizingRealm extends AuthorizingRealm {

	private static final String LOGIN_FAILED = "用户名或密码错误";

	private final IPlatformUserLogic _userLogic;
	private final IPlatformPermissionLogic _permissionLogic;

	@Inject
	public SystemAuthorizingRealm(IPlatformUserLogic userLogic, IPlatformPermissionLogic permissionLogic) {
		this._userLogic = userLogic;
		this._permissionLogic = permissionLogic;
		// The credentials of the authentication info are the stored user; the user logic checks the password.
		setCredentialsMatcher((token, info) -> {
			char[] password = ((UsernamePasswordToken) token).getPassword();
			return _userLogic.checkPassword((PlatformUserEntity) info.getCredentials(),
					password == null ? null : new String(password));
		});
	}

	/** A corp login (org type corp) only finds users of that org type and, when given, that org. */
	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) throws AuthenticationException {
		UsernamePasswordToken login = (UsernamePasswordToken) token;
		Long orgId = null;
		Integer orgType = null;
		if (login instanceof MyUsernamePasswordToken) {
			MyUsernamePasswordToken my = (MyUsernamePasswordToken) login;
			if (my.getOrgType() != null && my.getOrgType().intValue() == OrgTypeEnum.corp.getIndex()) {
				orgType = my.getOrgType();
				orgId = my.getOrgId();
			}
		}
		PlatformUserEntity user = _userLogic.findLoginUser(login.getUsername(), orgId, orgType);
		if (user == null) {
			throw new UnknownAccountException(LOGIN_FAILED);
		}
		PlatformUserEntity principal = new PlatformUserEntity();
		principal.setId(user.getId());
		principal.setName(user.getName());
		principal.setMobile(user.getMobile());
		principal.setOrgId(user.getOrgId());
		principal.setOrgType(user.getOrgType());
		return new SimpleAuthenticationInfo(principal, user, getName());
	}

	@Override
	protected void assertCredentialsMatch(AuthenticationToken token, AuthenticationInfo info)
			throws AuthenticationException {
		if (!getCredentialsMatcher().doCredentialsMatch(token, info)) {
			throw new IncorrectCredentialsException(LOGIN_FAILED);
		}
	}

	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
		SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
		Object principal = getAvailablePrincipal(principals);
		if (!(principal instanceof PlatformUserEntity) || ((PlatformUserEntity) principal).getId() == null) {
			return info;
		}
		PlatformUserEntity user = (PlatformUserEntity) principal;
		PlatformUserRoleEntity scope = new PlatformUserRoleEntity();
		scope.setUserId(user.getId());
		scope.setOrgId(user.getOrgId());
		scope.setOrgType(user.getOrgType());
		List<PlatformRoleEntity> roles = _permissionLogic.getRoles(scope);
		for (PlatformRoleEntity role : roles) {
			if (role.getName() != null) {
				info.addRole(role.getName());
			}
		}
		info.addStringPermissions(_permissionLogic.getPermissions(roles));
		return info;
	}
}
