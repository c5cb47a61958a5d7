/*
 * Handles admin session and password endpoints under /silasmgr/user/mgr: Shiro login, logout,
 * sending an SMS code for a password reset, and three ways of changing a password. Login
 * authenticates the thread's Shiro subject and uses the session id as the token. It looks the user
 * up by that token, then hands role and response building to the inherited login(param, result).
 * The other endpoints read that token from the Authorization header and resolve the user with
 * getUserByToken before calling base-class helpers. Any exception becomes a body with
 * RESPONSE_CODE_SYS_ERROR and the exception message, still sent with HTTP 200.
 */
package com.obbedex.webapi.module.platform.user.controller.admin;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.NoPermession;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.log.LogCommonReasons;
import com.obbedex.webbase.common.shiro.MyUsernamePasswordToken;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;
import com.obbedex.webbase.module.platform.user.vo.PlatformUserView;
import com.my.mycommon.annotation.NettyController;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.apache.shiro.subject.Subject;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/silasmgr/user/mgr")
@Produces({"application/json"})
@NettyController
public class LoginController extends ApiBaseController {
	protected static final Logger logger = LoggerFactory.getLogger(LoginController.class);
	
	// Global configuration map that Guice binds under the name APP.GLOBAL.CONF.
	@Inject
	 @Named("APP.GLOBAL.CONF")
	 ImmutableMap<String, String> conf;
	
	// Public endpoint (no permission check) that turns a name and password, plus optional org id
	// and type, into a session token and a user view.
	@Path("login")
    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    @NoPermession
    public Response login(@Context HttpRequest request, PlatformUserView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        // A null or "" name or password returns code -1 before Shiro is touched, so no session is
        // created.
        if (StringUtils.isEmpty(view.getName())
                || StringUtils.isEmpty(view.getPassword())) {
            msg.setCode(-1L);
            msg.setMsg("参数错误");
            return Response.ok(msg).build();
        }
        try {
            // Shiro's login throws on bad credentials, so a wrong password usually reaches the
            // catch block with the system-error code rather than the -10 branch below.
            Subject subject = SecurityUtils.getSubject();
            MyUsernamePasswordToken token = new MyUsernamePasswordToken(view.getName(), view.getPassword()
            		,view.getOrgId(),view.getOrgType());
            token.setRememberMe(true);
            subject.login(token);
            // The session id is Serializable, so concatenating "" gives its string form; clients
            // send this same string back as the Authorization header.
            String cookie_token = subject.getSession().getId() + "";
            PlatformUserEntity user = getUserByToken(cookie_token);
            // The token was just issued, so a null here means the session could not be mapped back
            // to a platform user.
            if (user == null) {
                msg.setCode(-10L);
                msg.setMsg("用户名或密码错误");
                return Response.ok(msg).build();
            } 
            PlatformUserView result = new PlatformUserView(user);
            result.setToken(cookie_token);
            
            // Role lookup key: org id and type come from the request as sent (either may be null),
            // the user id from the authenticated user.
            PlatformUserRoleEntity param = new PlatformUserRoleEntity();
            param.setOrgId(view.getOrgId());
            param.setOrgType(view.getOrgType());
            param.setUserId(user.getId());
            msg = login(param, result);
            // The audit entry is written only after a successful login, with org id 0 and the sys
            // org type; its arguments are the user name and the current epoch milliseconds.
            _dologLogic.addDoLog(user,UserTypeEnum.sys.getIndex()
            		,user.getId(),0L,OrgTypeEnum.sys.getIndex(),LogCommonReasons.LoginReason.user_login
            		,new Object[]{user.getName(),System.currentTimeMillis()});
            return Response.ok(msg).build();
        } catch (Exception e) {
            e.printStackTrace();
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            logger.error(e.getMessage(), e);
        }
        return Response.ok(msg).build();
    }
	
	
	 // Ends the session named by the Authorization header; the body view is not read.
	 @Path("logout")
		@POST
		@Produces({MediaType.APPLICATION_JSON})
		@NoPermession
		public Response logout(@Context HttpRequest request,@HeaderParam("Authorization") String cookie,PlatformUserView view){
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
	       try{
	    	   msg = logout(cookie);
	       }catch(Exception e){
	         e.printStackTrace();
	         msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
	         msg.setMsg(e.getMessage());
	         logger.error(e.getMessage(), e);
	       }
		  return Response.ok(msg).build();
		}
	 
	 // Sends a verification code to the logged-in user's bound mobile; returns MsgResponse
	 // directly instead of a JAX-RS Response.
	 @Path("reset/sms")
	  @POST
	  @Produces({"application/json"})
	  @NoPermession
	  public MsgResponse sendSmsByResetPwd(@Context HttpRequest request,@HeaderParam("Authorization") String cookie , PlatformUserView view) {
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
		  msg.setMsg("");
	      //check param
		  if (view == null) {
			  msg.setCode(-1L);
			  msg.setMsg("数据错误");
			  return msg;
	      }
		  try{
			 PlatformUserEntity user = getUserByToken(cookie);
			 if (user == null) {
		   	    msg.setCode(-1L);
				msg.setMsg("用户未登录");
				return msg;
		   }
		   // A user with no mobile number cannot receive the code, so the request stops with code
		   // -1.
		   if (StringUtils.isEmpty(user.getMobile())) {
			    msg.setCode(-1L);
			    msg.setMsg("需要绑定手机号码才能修改密码!");
		   	    return msg;
		   }
		   String smsCode = getSmsProcess().sendVerificationCode(user.getMobile(), 6);
		   // An empty result from the SMS process is treated as a channel failure.
		   if (StringUtils.isEmpty(smsCode)) {
			     return MsgResponse.FAIL("短信通道调用失败");
		   }
		   return MsgResponse.OK("短信发送成功");
		  }catch(Exception e){
		         e.printStackTrace();
		         logger.error(e.getMessage(), e);
		         msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
		         msg.setMsg(e.getMessage());
		     }
		   return msg;
	  }
	 
	 // Password reset that needs the SMS code from reset/sms; the body is raw JSON with
	 // verificatCode and password.
	 @Path("reset/pasword")
	  @POST
	  @Produces({"application/json"})
	  @NoPermession
	  public MsgResponse sendRestPwd(@Context HttpRequest request,@HeaderParam("Authorization") String cookie , String jsonString) {
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
		  msg.setMsg("");
		  try{
			  PlatformUserEntity loginUser = getUserByToken(cookie);
				// checkLogin writes the failure code into msg itself, so msg is returned unchanged
				// here.
				if(!checkLogin(loginUser, msg)){
					return msg;
				}
				// A body that is not valid JSON throws here and is reported through the catch
				// block.
				JSONObject queryObj = JSONObject.parseObject(jsonString);
				String verificatCode = queryObj.getString("verificatCode");
				String password = queryObj.getString("password");
				msg = restPwd(cookie,verificatCode, password);
				return msg;
		  }catch(Exception e){
		         e.printStackTrace();
		         logger.error(e.getMessage(), e);
		         msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
		         msg.setMsg(e.getMessage());
		     }
		   return msg;
	  }
	 
	 // Password change that needs the old password; Shiro enforces the sys.use.password2
	 // permission before the method runs.
	 @Path("reset/pasword2")
	  @POST
	  @Produces({"application/json"})
	  @RequiresPermissions(value = {"sys.use.password2"})
	  @PermissionName(value="修改用户密码")
	  public MsgResponse sendRestPwd2(@Context HttpRequest request,@HeaderParam("Authorization") String cookie , String jsonString) {
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
		  msg.setMsg("");
		  try{
			  PlatformUserEntity loginUser = getUserByToken(cookie);
				if(!checkLogin(loginUser, msg)){
					return msg;
				}
				JSONObject queryObj = JSONObject.parseObject(jsonString);
				String oldpassword = queryObj.getString("oldpassword");
				String password = queryObj.getString("password");
				msg = restPwd2(cookie, oldpassword, password);
				return msg;
		  }catch(Exception e){
		         e.printStackTrace();
		         logger.error(e.getMessage(), e);
		         msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
		         msg.setMsg(e.getMessage());
		     }
		   return msg;
	  }
	 
	 // Password change without the old password, gated by sys.use.password3; only the new password
	 // is read from the body.
	 @Path("reset/pasword3")
	  @POST
	  @Produces({"application/json"})
	  @RequiresPermissions(value = {"sys.use.password3"})
	  @PermissionName(value="修改用户密码-无需原密码")
	  public MsgResponse sendRestPwd3(@Context HttpRequest request,@HeaderParam("Authorization") String cookie , String jsonString) {
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
		  msg.setMsg("");
		  try{
			  PlatformUserEntity loginUser = getUserByToken(cookie);
				if(!checkLogin(loginUser, msg)){
					return msg;
				}
				JSONObject queryObj = JSONObject.parseObject(jsonString);
				String password = queryObj.getString("password");
				msg = restPwd3(cookie, password);
				return msg;
		  }catch(Exception e){
		         e.printStackTrace();
		         logger.error(e.getMessage(), e);
		         msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
		         msg.setMsg(e.getMessage());
		     }
		   return msg;
	  }
}
