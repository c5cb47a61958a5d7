// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.api.controller;

import java.util.ArrayList;
import java.util.List;

import org.apache.shiro.session.Session;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.shiro.JedisSessionDAO;
import com.obbedex.webbase.module.platform.log.logic.IDoLogLogic;
import com.obbedex.webbase.module.platform.msg.sms.service.SmsVerifyCodeService;
import com.obbedex.webbase.module.platform.permission.entity.PlatformRoleEntity;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;
import com.obbedex.webbase.module.platform.permission.logic.IPlatformPermissionLogic;
import com.obbedex.webbase.module.platform.user.logic.IPlatformUserLogic;
import com.obbedex.webbase.module.platform.user.vo.PlatformUserView;

/**
 * The base of every controller: the logged-in user of a token (the Shiro session id), the login
 * answer, logout and the password changes. Its helpers carry no JAX-RS annotations.
 */
public class BaseController {

	@Inject
	protected IDoLogLogic _dologLogic;

	@Inject
	protected IPlatformUserLogic _platformUserLogic;

	@Inject
	private IPlatformPermissionLogic _platformPermissionLogic;

	@Inject
	private JedisSessionDAO _sessionDAO;

	@Inject
	private SmsVerifyCodeService _smsVerifyCodeService;

	/** The platform user logged in under the token, or null. */
	protected PlatformUserEntity getUserByToken(String token) {
		return _platformUserLogic.getUserByToken(token);
	}

	/** False, with msg set to the token error, when there is no logged-in user. */
	protected boolean checkLogin(PlatformUserEntity user, MsgResponse msg) {
		if (user == null) {
			msg.setCode(AppConstant.TOKEN_ERROR);
			msg.setMsg("用户未登录或登录已失效");
			return false;
		}
		return true;
	}

	/** The login answer: the view with the names and permissions of the roles the example links. */
	protected ObjMsgResponse login(PlatformUserRoleEntity roleParam, PlatformUserView view) {
		List<PlatformRoleEntity> roles = _platformPermissionLogic.getRoles(roleParam);
		List<String> roleNames = new ArrayList<String>();
		for (PlatformRoleEntity role : roles) {
			roleNames.add(role.getName());
		}
		view.setRoles(roleNames);
		view.setPermissions(_platformPermissionLogic.getPermissions(roles));
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("登录成功");
		msg.setData(view);
		return msg;
	}

	/** Ends the session of the token; the token no longer works afterwards. */
	protected ObjMsgResponse logout(String token) {
		Session session = _sessionDAO.readValidSession(token);
		if (session != null) {
			_sessionDAO.delete(session);
		}
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("退出成功");
		return msg;
	}

	/** Sets a new password once the SMS code sent to the user's mobile (reset/sms) is confirmed. */
	protected ObjMsgResponse restPwd(String token, String verifyCode, String newPassword) {
		ObjMsgResponse msg = new ObjMsgResponse();
		PlatformUserEntity user = getUserByToken(token);
		if (!checkLogin(user, msg) || !checkNewPassword(newPassword, msg)) {
			return msg;
		}
		if (verifyCode == null || verifyCode.isEmpty()) {
			return fail(msg, -1L, "验证码为空");
		}
		if (!_smsVerifyCodeService.checkVerificationCode(user.getMobile(), verifyCode)) {
			return fail(msg, -2L, "验证码错误或已过期");
		}
		return savePassword(user, newPassword, msg);
	}

	/** Sets a new password when the old one is right. */
	protected ObjMsgResponse restPwd2(String token, String oldPassword, String newPassword) {
		ObjMsgResponse msg = new ObjMsgResponse();
		PlatformUserEntity user = getUserByToken(token);
		if (!checkLogin(user, msg) || !checkNewPassword(newPassword, msg)) {
			return msg;
		}
		if (!_platformUserLogic.checkPassword(_platformUserLogic.get(user.getId()), oldPassword)) {
			return fail(msg, -2L, "原密码错误");
		}
		return savePassword(user, newPassword, msg);
	}

	/** Sets a new password without the old one. */
	protected ObjMsgResponse restPwd3(String token, String newPassword) {
		ObjMsgResponse msg = new ObjMsgResponse();
		PlatformUserEntity user = getUserByToken(token);
		if (!checkLogin(user, msg) || !checkNewPassword(newPassword, msg)) {
			return msg;
		}
		return savePassword(user, newPassword, msg);
	}

	/** The SMS verification codes (sendVerificationCode(mobile, digits)). */
	protected SmsVerifyCodeService getSmsProcess() {
		return _smsVerifyCodeService;
	}

	private boolean checkNewPassword(String newPassword, MsgResponse msg) {
		if (newPassword == null || newPassword.isEmpty()) {
			msg.setCode(-1L);
			msg.setMsg("新密码为空");
			return false;
		}
		return true;
	}

	private ObjMsgResponse savePassword(PlatformUserEntity user, String newPassword, ObjMsgResponse msg) {
		if (_platformUserLogic.setPassword(user.getId(), newPassword) < 1) {
			return fail(msg, -3L, "密码修改失败");
		}
		msg.setCode(0L);
		msg.setMsg("密码修改成功");
		return msg;
	}

	private static ObjMsgResponse fail(ObjMsgResponse msg, long code, String text) {
		msg.setCode(code);
		msg.setMsg(text);
		return msg;
	}
}
