/*
 * Handles customer addresses that are kept per organization, over three POST endpoints: save
 * (create or update), list and delete. Each endpoint resolves the platform user from the
 * Authorization token and returns checkLogin's response if that check fails. It then uses
 * isLoginOrg to make sure the user belongs to the organization the address is in. Save also
 * requires the customer to exist as a telephone user and as a user of that organization. It then
 * inserts or updates the record, re-reads it and clears its cache through _globalService. Delete
 * removes the record and clears the same cache. In every endpoint, errors become the system-error
 * code with the exception message.
 */
package com.obbedex.webapi.module.org.address.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.SexTypeEnum;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.obbedex.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.module.org.address.logic.IOrgUserAddressLogic;
import com.obbedex.webbase.module.org.address.view.OrgUserAddressView;
import com.obbedex.webbase.module.user.common.logic.IOrgUser4TelephoneLogic;
import com.obbedex.webbase.module.user.common.logic.ITelephoneUserLogic;
import com.my.mycommon.annotation.NettyController;

import java.util.List;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/silasmgr/eshop/customer/address")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
public class OrgUserAddressController extends ApiBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(OrgUserAddressController.class);

    /**
     * Finds a customer's membership in an organization by org id, org type and telephone user id.
     */
    @Inject //企业用户信息
    private IOrgUser4TelephoneLogic telephoneUserShopLogic;
    //平台用户信息
    @Inject
    private ITelephoneUserLogic telephoneUserLogic;
    //用户地址
    @Inject
    private IOrgUserAddressLogic _orgUserAddressLogic;

    @Path("tel/save")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.addredss.edit")
    @PermissionName(value = "客户地址编辑")
    public MsgResponse save(@Context HttpRequest request,
                                    @HeaderParam("Authorization") String token, OrgUserAddressView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        // These checks run before the try block and before any login check, so a missing view,
        // orgId or orgType returns -1 without the token being looked at.
        if (view == null || view.getOrgId() == null || view.getOrgType() == null) {
            msg.setCode(-1L);
            msg.setMsg("数据错误");
            return msg;
        }

        try {
            PlatformUserEntity loginUser = this.getUserByToken(token);
            boolean checkLogin = checkLogin(loginUser, msg);
            if (checkLogin == false) {
                return msg;
            }
            // Stops a logged-in user from writing an address into an organization they do not
            // belong to; returns -10.
            if (!isLoginOrg(loginUser, view.getOrgType(), view.getOrgId())) {
                msg.setCode(-10L);
                msg.setMsg("无权操作该机构");
                return msg;
            }

            SexTypeEnum sexType = SexTypeEnum.valueOfName(view.getSex());
            if (sexType == null) {
                sexType = SexTypeEnum.UNKOWN;
            }
            // Every text field must be non-empty and both coordinates must be present; a blank
            // formatAddress or a missing lat alone rejects the request with -10.
            if ( StringUtils.isEmpty(view.getName()) || StringUtils.isEmpty(view.getTelephone())
                    || StringUtils.isEmpty(view.getProvince()) || StringUtils.isEmpty(view.getCity())
                    || StringUtils.isEmpty(view.getDistrict()) || StringUtils.isEmpty(view.getAddress())
                    || StringUtils.isEmpty(view.getFormatAddress())
                    || view.getLat() == null || view.getLng() == null) {

                msg.setCode(-10L);
                msg.setMsg("地址数据错误");
                return msg;
            }

            // A null id means create a new address; a non-null id means update that address.
            Long id = view.getId();// 地址id
            // 用户信息
            TelephoneUserInfoEntity tuser = telephoneUserLogic.findUserByTelephone(view.getTelephone());
            if (tuser == null) {
                msg.setCode(-10L);
                msg.setMsg("用户不存在");
                return msg;
            }
            // The telephone user must also already be a customer of this organization; otherwise
            // -10 asks for the user to be created first.
            OrgUser4TelephoneEntity orgUser = telephoneUserShopLogic.getOrgUser(view.getOrgId(), view.getOrgType(),tuser.getId());

            if(orgUser == null) {
                msg.setCode(-10L);
                msg.setMsg("用户不存在,请先新建用户");
                return msg;
            }

            // On create, both timestamps are set to now, org id and type come from the view,
            // nstatus starts at 0, and the owner is the telephone user with the tel user type.
            if (id == null) {
                OrgUserAddressEntity entity = view.toSaveEntity();
                entity.setCreateTime(System.currentTimeMillis());
                entity.setUpdateTime(System.currentTimeMillis());
                entity.setOrgId(view.getOrgId());
                entity.setOrgType(view.getOrgType());
                entity.setNstatus(0);
                entity.setUserId(tuser.getId());
                entity.setUserType(UserTypeEnum.tel.getIndex());
                OrgUserAddressEntity newEntity = _orgUserAddressLogic.save(entity);
                // A null result from save is treated as a failed insert and returns -20.
                if (newEntity == null) {
                    msg.setCode(-20L);
                    msg.setMsg("创建失败");
                    return msg;
                }
                // id is updated so that the re-read after the branch loads the newly inserted row.
                id = newEntity.getId();

                // The data set here is replaced below by a view of the re-read entity.
                view.setId(newEntity.getId());
                msg.setData(view);
            } else {
                // On update only updateTime is stamped; updateUserAddress receives the
                // organization membership together with the entity, and false returns -30.
                OrgUserAddressEntity entity = view.toUpdateEntity();

                long now = System.currentTimeMillis();
                entity.setUpdateTime(now);
                boolean relt = _orgUserAddressLogic.updateUserAddress(orgUser, entity);
                if (!relt) {
                    msg.setCode(-30L);
                    msg.setMsg("更新失败");
                    return msg;
                }
            }
            // Both branches re-read the stored row, so the response shows the persisted values,
            // and that row's cache entry is cleared.
            OrgUserAddressEntity entity = _orgUserAddressLogic.get(id);
            _globalService.cleanCache(entity);
            msg.setData(new OrgUserAddressView(entity));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
        return msg;
    }

    /**
     * 获取客户地址
     */
    @Path("getaddress")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.addredss.view")
    @PermissionName(value = "客户地址查看")
    public MsgResponse getAddress(@Context HttpRequest request,
                            @HeaderParam("Authorization") String token, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        try {
            PlatformUserEntity loginUser = this.getUserByToken(token);
            boolean checkLogin = checkLogin(loginUser, msg);
            if (checkLogin == false) {
                return msg;
            }

            // The body is parsed only after the login check, so an invalid token is reported
            // before any body error.
            JSONObject queryObj = JSONObject.parseObject(queryString);

            // 企业ID
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            Long userId = queryObj.getLong("userId");
            Integer userType = queryObj.getInteger("userType");


            // All four keys are required, and a failed organization check is folded into the same
            // -11 reply, so a caller outside the organization sees the same message as one with a
            // missing key.
            if ( orgId == null
                    || orgType == null
                    || userId == null
                    || userType == null
                    || !isLoginOrg(loginUser, orgType, orgId)) {
                msg.setCode(-11L);
                msg.setMsg("请求参数错误");
                return msg;
            }
            // The four values are placed on an entity that find uses as its filter.
            OrgUserAddressEntity param = new OrgUserAddressEntity();
            param.setOrgId(orgId);
            param.setOrgType(orgType);
            param.setUserType(userType);
            param.setUserId(userId);

            // Sorted by id descending so newer addresses come first, with 0 and 10 passed as the
            // paging arguments.
            List<OrgUserAddressEntity> address = _orgUserAddressLogic.find(param, "id desc", 0, 10);
            for(OrgUserAddressEntity ad: address) {
                OrgUserAddressView adview = new OrgUserAddressView(ad);
                msg.getData().add(adview);
            }


        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    // 删除地址
    @Path("delete")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.addredss.edit")
    @PermissionName(value = "客户地址编辑")
    public MsgResponse delete(@Context HttpRequest request,
                              @HeaderParam("Authorization") String token, OrgUserAddressView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");

        // A null view or id is rejected with -11 before the token is checked.
        Long id = view == null ? null : view.getId();// 地址id
        if (id == null) {
            msg.setCode(-11L);
            msg.setMsg("请求参数错误");
            return msg;
        }
        try {
            PlatformUserEntity loginUser = this.getUserByToken(token);
            boolean checkLogin = checkLogin(loginUser, msg);
            if (!checkLogin) return msg;

            OrgUserAddressEntity userAddress = _orgUserAddressLogic.get(id);
            // A missing address and an address in another organization both return -111 with the
            // same "not found" message, so the caller cannot tell the two cases apart.
            if (userAddress == null || !isLoginOrg(loginUser, userAddress.getOrgType(), userAddress.getOrgId())){
                msg.setCode(-111L);
                msg.setMsg("客户地址不存在");
                return msg;
            }
            //删除数据库记录
            _orgUserAddressLogic.delete(userAddress);
            // The view is built from the entity loaded before the delete, so the response carries
            // the removed address's values.
            OrgUserAddressView response = new OrgUserAddressView(userAddress);
            msg.setData(response);
            // The cache is cleared after the database delete, for the same entity that was
            // removed.
            _globalService.cleanCache(userAddress);
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
            return msg;
        }
    }
}
