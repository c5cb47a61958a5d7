/*
 * Handles company-user login, logout and SMS-code password reset under /silasmgr/company/user/mgr.
 * Login follows the admin flow and adds three checks: the requested org type must be corp, the
 * authenticated user's org type must be corp, and a company record must exist for the user's org.
 * The company view is attached to the user view before the inherited login(param, result) builds
 * the response. Logout and reset read the session token from the Authorization header and delegate
 * to base-class helpers.
 */
package com.obbedex.webapi.module.platform.user.controller.corp;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.NoPermession;
import com.obbedex.webbase.common.log.LogCommonReasons;
import com.obbedex.webbase.common.shiro.MyUsernamePasswordToken;
import com.obbedex.webbase.module.org.corp.logic.ICorpInfoLogic;
import com.obbedex.webbase.module.org.corp.vo.CorpInfoView;
import com.obbedex.webbase.module.platform.permission.entity.PlatformUserRoleEntity;
import com.obbedex.webbase.module.platform.user.vo.PlatformUserView;
import com.my.mycommon.annotation.NettyController;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/silasmgr/company/user/mgr")
@Produces({"application/json"})
@NettyController
public class CorpLoginController extends ApiBaseController {
	protected static final Logger logger = LoggerFactory.getLogger(CorpLoginController.class);
	
	// Company lookup by org id, used to confirm a logging-in user belongs to an existing company.
	@Inject
	ICorpInfoLogic _corpInfoLogic;
	
	// The orgId and orgType query parameters are accepted but not read; the org fields come from
	// the body view.
	@Path("login")
    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    @NoPermession
    public Response login(@Context HttpRequest request,@QueryParam("orgId") Long orgId, @QueryParam("orgType") Integer orgType,PlatformUserView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        // Besides an empty name or password, a missing org type or one other than corp's index is
        // rejected with code -1 before authentication.
        if (StringUtils.isEmpty(view.getName())
                || StringUtils.isEmpty(view.getPassword()) || view.getOrgType() == null 
                || view.getOrgType() !=  OrgTypeEnum.corp.getIndex() ) {
            msg.setCode(-1L);
            msg.setMsg("参数错误");
            return Response.ok(msg).build();
        }
        try {
        	
        	
        	
            Subject subject = SecurityUtils.getSubject();
            MyUsernamePasswordToken token = new MyUsernamePasswordToken(view.getName(), view.getPassword()
            		,view.getOrgId(),view.getOrgType());
            token.setRememberMe(true);
            subject.login(token);
            String cookie_token = subject.getSession().getId() + "";
            // Resolves the user through _platformUserLogic directly, using the session id just
            // issued.
            PlatformUserEntity user = this._platformUserLogic.getUserByToken(cookie_token);
            if (user == null) {
                msg.setCode(-10L);
                msg.setMsg("用户名或密码错误");
                return Response.ok(msg).build();
            } 
            
            // Credentials may belong to a non-company account even though the request said corp,
            // so the stored org type is checked again; the result is -10.
            if(user.getOrgType().intValue() != OrgTypeEnum.corp.getIndex()){
            	msg.setCode(-10L);
                msg.setMsg("不是企业账号");
                return Response.ok(msg).build();
            }
            
            // A user tagged corp whose org id has no company record gets code -20.
            CorpInfoEntity corpInfo = _corpInfoLogic.get(user.getOrgId());

            if(corpInfo == null){
            	msg.setCode(-20L);
                msg.setMsg("不是企业用户");
                return Response.ok(msg).build();
            }

            PlatformUserView result = new PlatformUserView(user);
            result.setToken(cookie_token);
            
            PlatformUserRoleEntity param = new PlatformUserRoleEntity();
            // Unlike the admin login, the role key uses the user's stored org id and fixes the org
            // type to corp, ignoring the request's values.
            param.setOrgId(user.getOrgId());
            param.setOrgType(OrgTypeEnum.corp.getIndex());
            param.setUserId(user.getId());
            // Set before login(param, result) so the company view is part of the result it builds.
            result.setCompany(new CorpInfoView(corpInfo));
            msg = login(param, result);
            
            // The audit entry carries the user's org id and the corp org type; it is written only
            // after every check has passed.
            _dologLogic.addDoLog(user,UserTypeEnum.sys.getIndex()
            		,user.getId(),user.getOrgId(),OrgTypeEnum.corp.getIndex(),LogCommonReasons.LoginReason.user_login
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
	
	
	 // Same logout flow as the admin controller; the body view is not read.
	 @Path("logout")
		@POST
		@Produces({MediaType.APPLICATION_JSON})
		@NoPermession
		public Response logout(@Context HttpRequest request,@HeaderParam("Authorization") String cookie, PlatformUserView view){
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
	       try{
	    	   msg = logout(cookie) ;
	       }catch(Exception e){
	         e.printStackTrace();
	         msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
	         msg.setMsg(e.getMessage());
	         logger.error(e.getMessage(), e);
	       }
		  return Response.ok(msg).build();
		}
	 
	 // Same SMS-code reset as the admin reset/pasword endpoint; the orgId and orgType query
	 // parameters are not read.
	 @Path("reset/pasword")
	  @POST
	  @Produces({"application/json"})
	  @NoPermession
	  public MsgResponse sendRestPwd(@Context HttpRequest request,@HeaderParam("Authorization") String cookie ,@QueryParam("orgId") Long orgId, @QueryParam("orgType") Integer orgType , String jsonString) {
		  ObjMsgResponse msg = new ObjMsgResponse();
		  msg.setCode(0L);
		  msg.setMsg("");
		  try{
			  PlatformUserEntity loginUser = getUserByToken(cookie);
				// checkLogin fills msg with the failure code when the token resolves to no user.
				if(!checkLogin(loginUser, msg)){
					return msg;
				}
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
	 
}
