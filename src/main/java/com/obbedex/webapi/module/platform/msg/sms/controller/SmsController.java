/*
 * Exposes REST endpoints under silasmgr/sms for sending a text message that must match an approved
 * template of a shop, and for listing, saving, approving and deleting those templates. Each
 * handler starts its response at code 0 with an empty message, validates input, and returns early
 * with a negative code on the first failed check. Template records and the monthly per-shop send
 * counter go through _smsMgrLogic, and the send itself goes to the ISMS named default_sms from
 * _smsProcess. Saving sets check_state to 0 and sending refuses check_state below 1, so a template
 * must pass the check endpoint after every save before it can be used. Any exception is logged and
 * turned into the system error code carrying the exception message.
 */
package com.obbedex.webapi.module.platform.msg.sms.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.annotation.ServiceSms;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.sms.ISMS;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.DefinePermission;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.log.LogCommonReasons.SMSLogReason;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsContentTemplateEntity;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsMgrEntity;
import com.obbedex.webbase.module.platform.msg.sms.logic.ISmsMgrLogic;
import com.obbedex.webbase.module.platform.msg.sms.view.SmsContentTemplateView;
import com.my.basicservcie.INameResourceService;
import com.my.mycommon.annotation.NettyController;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信相关
 */
@Path("/silasmgr/sms")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
@DefinePermission(name = "\u77ed\u4fe1" )
public class SmsController extends ApiBaseController{
    protected static final Logger logger = LoggerFactory.getLogger(SmsController.class);

    /**
     * Holds SMS senders by name; getSmsService asks it for the one registered as default_sms.
     */
    @Inject
    @ServiceSms
    protected INameResourceService<ISMS> _smsProcess;

    /**
     * Stores templates and the per-shop monthly send records; every handler here reads or writes
     * through it.
     */
    @Inject
    ISmsMgrLogic _smsMgrLogic;

    /*
    发送短信
    **/
    @POST
    @Path("sendsms")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.sms.send")
    @PermissionName("短信发送")
    public MsgResponse sendSMS(@Context HttpRequest request, @HeaderParam("Authorization") String cookie
            , @QueryParam("shopId") Long shopId, @QueryParam("templateId") Long templateId
            , String sendContent, @Context HttpResponse response){

        // Checks run in this order: content and mobile, login, monthly quota, template existence,
        // shop ownership, approval, content-to-template match. Only then is the message sent.
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0l);
        msg.setMsg("");
        try{
            // The body is a JSON object whose content and mobile strings are the text and the
            // target number. A body that is not JSON throws, and the outer catch reports it as a
            // system error.
            JSONObject smsInfo = JSONObject.parseObject(sendContent);
            String smsContent = smsInfo.getString("content");
            String mobile = smsInfo.getString("mobile");
            if(StringUtils.isEmpty(smsContent)){
                msg.setCode(-10l);
                msg.setMsg("发送内容为空");
                return msg;
            }
            if(StringUtils.isEmpty(mobile)){
                msg.setCode(-10l);
                msg.setMsg("发送号码为空");
                return msg;
            }
            // The Authorization header value is the login token. When checkLogin returns false,
            // msg is returned as it stands after that call.
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if(!checkLogin(platformUser, msg)){
                return msg;
            }

            // The month key is the year digits followed by MONTH+1 with no zero padding. For
            // example, November gives the year digits then 11, parsed as one long. The same key is
            // used to read the quota and to increment it after a successful send.
            Calendar _calendar = Calendar.getInstance();
            _calendar.setTimeInMillis(System.currentTimeMillis());
            String TimeMonth = _calendar.get(Calendar.YEAR) + "" + (_calendar.get(Calendar.MONTH) + 1);
            long time_month = Long.parseLong(TimeMonth);
            SmsMgrEntity mgrSmsEntity = _smsMgrLogic.getSmsMgr(shopId, time_month);

            // The quota is enforced only when a record exists for this shop and month; with no
            // record the send goes ahead. Example: send_count 100 and free_count 100 gives code
            // -20.
            if (mgrSmsEntity != null) {
                if(mgrSmsEntity.getSend_count() >=  mgrSmsEntity.getFree_count() ){
                    msg.setCode(-20l);
                    msg.setMsg("免费条数已经用完！");
                    return msg;
                }
            }

            SmsContentTemplateEntity smsTemplateEntity = _smsMgrLogic.get(templateId);
            if(smsTemplateEntity == null || StringUtils.isEmpty(smsTemplateEntity.getContent())){
                msg.setCode(-30l);
                msg.setMsg("短信模版不存在！");
                return msg;
            }
            // The template must belong to the shop in the query. Objects.equals compares the two
            // boxed Longs by value, and a missing shopId is rejected first.
            if(shopId == null || !Objects.equals(smsTemplateEntity.getShopId(), shopId)){
                msg.setCode(-32l);
                msg.setMsg("数据有误");
                return msg;
            }
            // A check_state of 0, as set by every save, counts as not yet approved.
            if(smsTemplateEntity.getCheck_state() < 1){
                msg.setCode(-31l);
                msg.setMsg("短信模版没有审核通过！");
                return msg;
            }
            try{
                // The content must parse against the template pattern. Example: template "Code
                // {0}" with content "Code 1234" yields ["1234"] and passes. Content that does not
                // match makes parse throw, giving -41. A template with no placeholders yields an
                // empty array, giving -40.
                MessageFormat msgFormat = new MessageFormat(smsTemplateEntity.getContent());
                Object[] objs = msgFormat.parse(smsContent);
                if(objs == null ||  objs.length < 1){
                    msg.setCode(-40l);
                    msg.setMsg("短信内容与模版不符！");
                    return msg;
                }
            }catch (Exception e){
                msg.setCode(-41l);
                msg.setMsg("短信内容与模版不符！");
                return msg;
            }


            ISMS smsService = getSmsService();
            // 发送结果
            JSONObject sendResult = new JSONObject();
            // sendMsg reports success as a boolean and writes any details into sendResult, whose
            // JSON text is appended to the failure message.
            boolean isok = smsService.sendMsg(mobile,smsContent, sendResult);
            if(isok) {
                // The monthly counter and the audit log are only updated after a successful send.
                // The log entry records template id, mobile, content and a count of 1.
                _smsMgrLogic.incSendSms(shopId, time_month);
                _dologLogic.addDoLog(platformUser, UserTypeEnum.sys.getIndex(),platformUser.getId(),
                        shopId, OrgTypeEnum.shop.getIndex(), SMSLogReason.SMS_SEND,
                        new Object[]{ templateId, mobile , smsContent, 1});
            }
            else {
                msg.setCode(-100l);
                msg.setMsg("短信发送失败！+ " + sendResult.toString());
                return msg;
            }

        }
        catch (Exception e)
        {
            // Unexpected failures return the system error code with the exception text instead of
            // propagating.
            logger.error("", e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    /**
     * 获取短信模版
     */
    @POST
    @Path("templates/getlist")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.sms.view")
    @PermissionName("短信查看")
    public MsgResponse getTemplates(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String queryString, @Context HttpResponse response){

        // Listing does not check login. The body JSON supplies pageNum, pageSize and orgId, and
        // templates are filtered by shopId equal to orgId.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0l);
        msg.setMsg("");
        try{
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to PAGE_MAX_SIZE when absent. The cast requires a JSON integer;
            // any other type throws ClassCastException and ends in the catch below.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);

            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            Wheres where = Wheres.where().equal("shopId",orgId);
            // count is the total number of matching rows, while data holds only the requested
            // page, so a client can compute the page count.
            msg.setCount(_smsMgrLogic.getWhereCount(SmsContentTemplateEntity.class, where));

            List<SmsContentTemplateEntity> templateList = _smsMgrLogic.findWhere(SmsContentTemplateEntity.class, where, pageNum, pageSize);

            // Caches shop lookups by shop id so templates of the same shop trigger one shop query;
            // a found shop's name is copied onto each view.
            Map<Long, ShopInfoEntity> shopMap = Maps.newHashMap();
            for(SmsContentTemplateEntity entity : templateList){
                SmsContentTemplateView view = new SmsContentTemplateView(entity);
                ShopInfoEntity shop = shopMap.get(entity.getShopId());
                if(shop == null){
                    shop = _shopLogic.get(entity.getShopId());
                    shopMap.put(entity.getShopId(), shop);
                }
                if(shop != null){
                    view.setShopName(shop.getName());
                }
                msg.getData().add(view);
            }

        }catch (Exception e){
            // The exception is both printed to stderr and logged before being returned as the
            // system error code.
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    /*
    新建、 编辑 短信模版
    **/
    @POST
    @Path("templates/save")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.sms.edit")
    @PermissionName("短信模版编辑")
    public MsgResponse saveTemplates(@Context HttpRequest request, @HeaderParam("Authorization") String cookie,
                                                     @QueryParam("shopId") long shopId, SmsContentTemplateView view, @Context HttpResponse response){

        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0l);
        msg.setMsg("");
        try{

            PlatformUserEntity platformUser = getUserByToken(cookie);
            if(!checkLogin(platformUser, msg)){
                return msg;
            }
            // shopId is a primitive long, so a missing query parameter arrives as 0 and is
            // rejected here together with missing name, type or content.
            if( view.getName() == null  || view.getType() == null || view.getContent() == null || shopId < 1 ){
                msg.setCode(-10l);
                msg.setMsg("数据错误");
                return msg;
            }

            SmsContentTemplateEntity entity = view.toEntity();
            // A view without an id creates a new template bound to the query shopId; one with an
            // id updates the existing row.
            if(entity.getId()==null){
                // 新建
                entity.setShopId(shopId);
                entity.setCheck_state(0);//默认没有审核
                SmsContentTemplateEntity newentity = _smsMgrLogic.save(entity);
                if(newentity == null){
                    msg.setCode(-20l);
                    msg.setMsg("保存失败");
                    return msg;
                }
                // The creation log records the shop and the saved content. The reply carries the
                // saved entity, including any id it now holds.
                _dologLogic.addDoLog(platformUser,UserTypeEnum.sys.getIndex(),platformUser.getId(),shopId,
                        OrgTypeEnum.shop.getIndex(), SMSLogReason.SMS_TEMPLATE_NEW, new Object[]{ shopId ,newentity.getContent() });
                msg.setData(new SmsContentTemplateView(newentity));
            }
            else{
                // The id-bearing template must name the same shop as the query, otherwise code
                // -11. The comparison unboxes the entity's shop id.
                if(entity.getShopId()!=shopId){
                    msg.setCode(-11l);
                    msg.setMsg("数据错误");
                    return msg;
                }

                // Any edit resets approval, so changed content cannot be sent until it is checked
                // again.
                entity.setCheck_state(0); //默认没有审核
                // The reply view is built before the name is cleared, so it still shows the
                // submitted name while the entity passed to update has none.
                msg.setData(new SmsContentTemplateView(entity));
                entity.setName(null);
                // update returns an affected-row count; 1 or more is success, and 0 gives code
                // -20.
                long row = _smsMgrLogic.update(entity);
                if(row >= 1){

                }
                else {
                    msg.setCode(-20l);
                    msg.setMsg("更新失败");
                    return msg;
                }
            }
        }
        catch (Exception e)
        {
            logger.error("", e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    /*
    审核短信模版
    **/
    @POST
    @Path("templates/check")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = "center.sms.audit")
    @PermissionName("短信模版审核")
    public MsgResponse checkSmsTemplate(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, SmsContentTemplateView view, @Context HttpResponse response){

        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0l);
        msg.setMsg("");
        try{
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if(!checkLogin(platformUser, msg)){
                return msg;
            }
            // All four of name, type, id and content must be present, even though only id and the
            // remaining fields reach update.
            if(view.getName() == null || view.getType() == null || view.getId() == null || view.getContent() == null){
                msg.setCode(-10l);
                msg.setMsg("数据错误");
                return msg;
            }

            SmsContentTemplateEntity entity = view.toEntity();
            // The reply is built from the full submitted view before fields are cleared.
            msg.setData(new SmsContentTemplateView(entity));
            // Clearing shop, type, content, desc1 and name leaves id, check_state and any other
            // view fields on the entity handed to update.
            entity.setShopId(null);
            entity.setType(null);
            entity.setContent(null);
            entity.setDesc1(null);
            entity.setName(null);

            // Zero affected rows, such as an unknown id, gives code -200.
            long row = _smsMgrLogic.update(entity);
            if(row >= 1){

            }
            else {
                msg.setCode(-200l);
                msg.setMsg("操作失败");
                return msg;
            }
        }
        catch (Exception e)
        {
            logger.error("", e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    /**
     * 删除短信模版
     */
    @GET
    @Path("templates/delete")
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions(value = {"center.sms.edit"})
    public MsgResponse deleteSmsTemplate(@Context HttpRequest request, @HeaderParam("Authorization") String cookie,
                                       @QueryParam("shopId") Long shopId, @QueryParam("templateId") Long templateId,@Context HttpResponse response){


        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0l);
        msg.setMsg("");
        try{
            PlatformUserEntity userEntity = getUserByToken(cookie);
            if(!checkLogin(userEntity, msg)){
                return msg;
            }

            // The template is looked up by id before checking that it belongs to the shop in the
            // query.
            SmsContentTemplateEntity smsTemplateEntity = _smsMgrLogic.get(templateId);
            if( smsTemplateEntity == null ){
                msg.setCode(-10l);
                msg.setMsg("不存在");
                return msg;
            }
            // Both ids are compared as primitive longs, so the shop in the query must equal the
            // template's shop.
            if( smsTemplateEntity.getShopId().longValue() != shopId.longValue() ){
                msg.setCode(-20l);
                msg.setMsg("数据有误");
                return msg;
            }

            // delete returns an affected-row count; below 1 is treated as failure with code -30.
            long row = _smsMgrLogic.delete(smsTemplateEntity);

            if(row < 1){
                msg.setCode(-30l);
                msg.setMsg("删除失败");
                // The failed attempt is logged too, with msg.getCode() recording -30, while the
                // success log below records 0.
                _dologLogic.addDoLog(userEntity,UserTypeEnum.sys.getIndex(),userEntity.getId(),shopId,
                        OrgTypeEnum.shop.getIndex(), SMSLogReason.SMS_TEMPLATE_DELETE, new Object[]{ smsTemplateEntity.getId(),smsTemplateEntity.getContent(), msg.getCode() });
                return msg;
            }
            _dologLogic.addDoLog(userEntity,UserTypeEnum.sys.getIndex(),userEntity.getId(),shopId,
                    OrgTypeEnum.shop.getIndex(), SMSLogReason.SMS_TEMPLATE_DELETE, new Object[]{ smsTemplateEntity.getId(),smsTemplateEntity.getContent(), msg.getCode() });

        }catch (Exception e){
            logger.error("", e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }

        return msg;
    }

    /**
     * Resolves the sender registered under the name default_sms on each call; a lookup failure
     * propagates as an exception to the caller's catch.
     */
    private ISMS getSmsService() throws Exception{
        return _smsProcess.get("default_sms");
    }

}
