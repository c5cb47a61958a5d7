/*
 * Serves the shop-order management endpoints as JSON POST handlers: paged order lists, an Excel
 * export, cancellation, single and batch detail lookups, and single or batch courier assignment.
 * Most handlers first resolve the caller from the Authorization header with getUserByToken and
 * return early when checkLogin fails. They then check with isLoginOrg that the org named in the
 * request, or the org owning the order, belongs to that caller. List and export queries build one
 * Wheres filter that is narrowed to the shop ids from getShopIdFromCorpList, or to the single
 * orgId when that list is empty. Apart from the export, replies carry code 0 on success, a
 * negative code for rejected input, and AppConstant.RESPONSE_CODE_SYS_ERROR with the exception
 * message when anything throws.
 */
package com.obbedex.webapi.module.eshop.order.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrderProgressEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.obbedex.walnut.eshopservice.common.constants.OrderStatusEnum;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderBaseEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.OrderProductEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.eshop.courierorder.logic.ICourierOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderLogic;
import com.obbedex.webapi.module.eshop.order.logic.IOrderProductLogic;
import com.obbedex.webapi.module.eshop.order.logic.IShopOrderLogic;
import com.obbedex.webapi.module.eshop.order.vo.CourierOrderView;
import com.obbedex.webapi.module.eshop.order.vo.DispatchCourierView;
import com.obbedex.webapi.module.eshop.order.vo.EshopOrderView2;
import com.obbedex.webapi.module.eshop.order.vo.OrderProductView;
import com.obbedex.webapi.module.eshop.order.vo.OrgOrderView;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.my.mycommon.annotation.NettyController;
import com.my.mycommon.utils.JSONUtil;
import com.my.mycommon.utils.TimeUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.codehaus.jackson.type.TypeReference;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All handlers share the four injected logic services below, plus _shopLogic for shop names and
 * _globalService for cache clearing, neither of which is declared in this class.
 */
@Path("/silasmgr/eshop/order")
@Produces({ MediaType.APPLICATION_JSON })
@NettyController
public class shopOrderController extends ApiBaseController {

	protected static final Logger logger = LoggerFactory.getLogger(shopOrderController.class);

	// _shopOrderLogic runs the ShopOrderEntity count, query, lookup-by-code and update calls;
	// _courierOrderLogic performs the courier assignment for both dispatch endpoints.
	@Inject
	private IShopOrderLogic _shopOrderLogic;
	@Inject
	private ICourierOrderLogic _courierOrderLogic;
	
	// _orderProductLogic supplies an order's product lines by order code; _orderLogic loads orders
	// and builds the detail views for the two detail endpoints.
	@Inject
	IOrderProductLogic _orderProductLogic;
	@Inject
	IOrderLogic _orderLogic;

	
	// Returns one page of shop orders whose customerType is fixed to UserTypeEnum.weixin, together
	// with the total count, each as an OrgOrderView carrying its shop name and, on request, its
	// product lines.
	@POST
	@Path("findlist")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value={"eshop.order.view"})
	@PermissionName(value="门店订单查看")
	public MsgResponse getlist(@Context HttpRequest request,
			@HeaderParam("Authorization")  String cookie,
			String queryString) {
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			PlatformUserEntity loginUser = getUserByToken(cookie);
			if (!checkLogin(loginUser, msg)) {
				return msg;
			}
			// fastjson returns null for a null body, so a missing body throws on the next line and
			// ends as a system error.
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Integer pageNum = queryObj.getInteger("pageNum");
			// pageSize falls back to AppConstant.PAGE_MAX_SIZE when absent; the value is cast to
			// Integer, so a pageSize sent as a JSON string fails the cast and the request ends as
			// a system error.
			Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
			String code = queryObj.getString("code");
			String payType = queryObj.getString("payType");
			String payStatus = queryObj.getString("payStatus");
			Long customerId= queryObj.getLong("customerId");
			Integer progressStatus = queryObj.getInteger("progressStatus");
			Integer nstatus = queryObj.getInteger("nstatus");
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");

			Long startTime = queryObj.getLong("startTime");
			Long endTime = queryObj.getLong("endTime");
			String customerProvince = queryObj.getString("customerProvince");
			String customerCity = queryObj.getString("customerCity");
			String customerDistrict = queryObj.getString("customerDistrict");
			// Only the value 1 makes the loop below load product lines; a missing flag becomes 0,
			// and any other number also skips products.
			Integer needProducts = queryObj.getInteger("needProdcuts");
			
			

			if ( needProducts== null ) {
				needProducts = 0;
			}
			// Both orgId and orgType are required and must pass isLoginOrg for the caller,
			// otherwise code -10 is returned before any query runs.
			if (orgId == null || orgType == null || !isLoginOrg(loginUser, orgType, orgId)) {
				msg.setCode(-10L);
				msg.setMsg("参数错误");
				return msg;
			}
			List<Object> shopIdList = getShopIdFromCorpList(orgType, orgId);

			// The createTime bounds are strict, so an order created exactly at startTime or
			// endTime is excluded; results come newest first.
			Wheres where = Wheres.where()
					.like("code", code)
					.equal("payType", payType)
					.equal("customerType", UserTypeEnum.weixin.getIndex())
					.equal("customerId", customerId)
					.equal("nstatus", nstatus)
					.equal("progressStatus", progressStatus)
					.equal("payStatus", payStatus)
					.orderDesc("createTime")
					.gt("createTime", startTime)
					.lt("createTime", endTime)
					.equal("customerProvince", customerProvince)
					.equal("customerCity", customerCity)
					.equal("customerDistrict", customerDistrict);
			// A non-empty shop id list restricts orgId to that set; otherwise only orders whose
			// orgId equals the requested org match.
			if(shopIdList.size()>0){
				where=where.in("orgId", shopIdList);
			}else{
				where=where.equal("orgId", orgId);
			}	
			
			// The count uses the same filter as the page query, so it is the total over all pages,
			// not the size of this page.
			msg.setCount(_shopOrderLogic.getWhereCount(ShopOrderEntity.class, where));
			List<ShopOrderEntity> entityList = _shopOrderLogic.findWhere(ShopOrderEntity.class, where, pageNum,
					pageSize);

			// orgMap caches shop info keyed by the org id as a string, so several orders from one
			// shop cost a single _shopLogic lookup.
			Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();

			if (entityList != null) {
				
				for (ShopOrderEntity entity : entityList) {
					OrgOrderView view = new OrgOrderView(entity);
					
					String orgKey = "" + entity.getOrgId();
					OrgInfoEntity orgInfo = orgMap.get(orgKey);
					if (orgInfo == null) {
						orgInfo = _shopLogic.get(entity.getOrgId());
					}
					// A shop that is not found is not cached, so it is looked up again for each of
					// its orders; those orders are left out of data while the count still includes
					// them.
					if (orgInfo == null) {
						logger.error("have not shop: {}", entity.getOrgId());
						continue;
					}
					orgMap.put(orgKey, orgInfo);
					view.setOrgName(orgInfo.getName());
					
					if(needProducts==1){
						List<OrderProductView> products=Lists.newArrayList();
						List<OrderProductEntity> plist=_orderProductLogic.getProductByOrderCode(entity.getCode());
						for(OrderProductEntity pe:plist){
							products.add(new OrderProductView(pe));
						}
						view.setProducts(products);
					}
					msg.getData().add(view);

				}
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
	
	// Writes every matching order to an .xls workbook, passing no page number or size, and streams
	// it as out.xls. Unlike the list handlers it answers with bare HTTP statuses: 403 when login
	// fails, 404 for bad org parameters, 500 on any exception. The msg object is filled but never
	// sent.
	@POST
	@Path("exportExcel")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value = { "eshop.order.view" })
	@PermissionName(value = "门店订单查看")
	public Response exportExcel(@Context HttpRequest request, @HeaderParam("Authorization") String token,
			String queryString) {
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			
			PlatformUserEntity platUser = this.getUserByToken(token);
			if (!checkLogin(platUser, msg)) {
				return Response.status(Status.FORBIDDEN).build();
			}
			logger.info(queryString);
			JSONObject queryObj = JSONObject.parseObject(queryString);
			String code = queryObj.getString("code");
			String payType = queryObj.getString("payType");
			String payStatus = queryObj.getString("payStatus");
			Long customerId= queryObj.getLong("customerId");
			// Here customerType comes from the request instead of being fixed as in the list
			// handlers.
			Integer customerType= queryObj.getInteger("customerType");
			Integer progressStatus = queryObj.getInteger("progressStatus");
			Integer nstatus = queryObj.getInteger("nstatus");
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");

			Long startTime = queryObj.getLong("startTime");
			Long endTime = queryObj.getLong("endTime");
			String customerProvince = queryObj.getString("customerProvince");
			String customerCity = queryObj.getString("customerCity");
			String customerDistrict = queryObj.getString("customerDistrict");
			if (orgType == null || orgId == null || !isLoginOrg(platUser, orgType, orgId)) {
				msg.setCode(-1L);
				msg.setMsg("参数错误");
				return Response.status(Status.NOT_FOUND).build();
			}

			List<Object> shopIdList = getShopIdFromCorpList(orgType, orgId);

			// When the caller filters on neither nstatus nor progressStatus, only orders with the
			// OrderStatusEnum.nomal status are exported.
			if (nstatus == null && progressStatus == null) {
				nstatus = OrderStatusEnum.nomal.getCode();
			}

			Wheres where = Wheres.where().like("code", code).equal("payType", payType)
					.equal("customerType", customerType)
					.equal("customerId", customerId)
					.equal("nstatus", nstatus)
					.equal("progressStatus", progressStatus)
					.equal("payStatus", payStatus)
					.orderDesc("createTime")
					.gt("createTime", startTime)
					.lt("createTime", endTime)
					.equal("customerProvince", customerProvince)
					.equal("customerCity", customerCity)
					.equal("customerDistrict", customerDistrict);
			if(shopIdList.size()>0){
				where=where.in("orgId", shopIdList);
			}else{
				where=where.equal("orgId", orgId);
			}	

			Workbook sheetWork = new HSSFWorkbook();
			Sheet sheet = sheetWork.createSheet();

			// index counts rows and comn counts columns. Row 0 holds eight headers, and each order
			// row gets seven fixed cells followed by one cell per product, so an order with three
			// products fills columns 7, 8 and 9 while only column 7 has a header.
			int index = 0;
			int comn = 0;

			Row headRow = sheet.createRow(index++);
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("id");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("订单号");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("下单时间");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("客户名称");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("客户电话");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("订单金额");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("支付方式");
			}
			{
				Cell cell = headRow.createCell(comn++);
				cell.setCellValue("订单产品");
			}

			List<ShopOrderEntity> entityList = _shopOrderLogic.findWhere(ShopOrderEntity.class, where, null, null);
			for (ShopOrderEntity entity : entityList) {
				Row row = sheet.createRow(index++);
				// comn is reset so that every order row starts at column 0, under the headers.
				comn = 0;
				{
					Cell cell = row.createCell(comn++);
					cell.setCellValue(entity.getId());
				}
				{
					Cell cell = row.createCell(comn++);
					cell.setCellValue(entity.getCode());
				}
				{
					Cell cell = row.createCell(comn++);
					String orderTime = TimeUtils.formatYMDHMSTime(entity.getCreateTime());
					cell.setCellValue(orderTime);
				}
				{
					Cell cell = row.createCell(comn++);
					cell.setCellValue(entity.getCustomerName());
				}
				{
					Cell cell = row.createCell(comn++);
					cell.setCellValue(entity.getCustomerTelephone());
				}
				{
					Cell cell = row.createCell(comn++);
					// Payment is divided by 100 for display, e.g. a stored 1999 is written as
					// 19.99.
					cell.setCellValue((double) entity.getPayment() / 100.0D);
				}
				{
					Cell cell = row.createCell(comn++);
					cell.setCellValue(entity.getPayType());
				}

				// one cell per ordered product after the fixed columns
				List<OrderProductEntity> productList = _orderProductLogic.getProductByOrderCode(entity.getCode());
				// A null product list leaves the row with only its seven fixed cells.
				if (productList != null) {
					for (OrderProductEntity product : productList) {
						Cell cell = row.createCell(comn++);
						cell.setCellValue(product.getGoodsName());
					}
				}

			}

			// The workbook reaches the response body only when the container streams it, after
			// this method has returned; a write failure then surfaces as WebApplicationException
			// and never reaches the catch below.
			StreamingOutput stream = new StreamingOutput() {
				@Override
				public void write(OutputStream output) throws IOException, WebApplicationException {
					try {
						sheetWork.write(output);
					} catch (Exception e) {
						throw new WebApplicationException(e);
					}
				}
			};
			return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM)
					.header("content-disposition", "attachment; filename=\"out.xls\"").build();

		
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return Response.status(Status.INTERNAL_SERVER_ERROR).build();
	}
	
	
	// Cancels one shop order by code. Only progress NONE_PAY or NONE_SHIPPED can be cancelled;
	// NONE_RECEIVED, CANCLE and FINISHED each get their own rejection code (-10, -11, -12), and
	// any other progress gets -100.
	@POST
	@Path("cancel")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value={"eshop.order.edit"})
	@PermissionName(value="门店订单编辑")
	public MsgResponse cancel(@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			String dataString) {
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			 PlatformUserEntity platformUser = getUserByToken(token);

			if (!checkLogin(platformUser, msg)) {
				return msg;
			}
			JSONObject queryObj = JSONObject.parseObject(dataString);
			String code=queryObj.getString("code");
			
			ShopOrderEntity orderEntity=_shopOrderLogic.getByOrderCode(code);
			// A missing order and an order that fails isLoginOrg for the shop org type are
			// answered the same way, with -1.
			if(orderEntity==null || !isLoginOrg(platformUser, OrgTypeEnum.shop.getIndex(), orderEntity.getOrgId())){
				msg.setCode(-1L);
				msg.setMsg( "无此订单");
				return msg;
			}
			Integer orderState=orderEntity.getProgressStatus();
			
			if (orderState == OrderProgressEnum.NONE_RECEIVED.getCode()) {
				
				msg.setCode(-10L);
				msg.setMsg( "快递员已经在派送中，无法取消订单!");
				return msg;
			} else if( orderState == OrderProgressEnum.CANCLE.getCode()){
				msg.setCode(-11L);
				msg.setMsg( "该订单已经取消了哦！");
				return msg;
			}else if( orderState == OrderProgressEnum.FINISHED.getCode()){
				msg.setCode(-12L);
				msg.setMsg( "该订单已经完成,无法取消！");
				return msg;
			}else  if(orderState==OrderProgressEnum.NONE_PAY.getCode()){
				// Both nstatus and progressStatus are set before the update, so the stored order
				// and the returned view show the same cancelled state.
				orderEntity.setNstatus(OrderStatusEnum.cancle.getCode());
				orderEntity.setProgressStatus(OrderProgressEnum.CANCLE.getCode());
				_shopOrderLogic.update(orderEntity);
				_globalService.cleanCache(orderEntity);
				msg.setData( new OrgOrderView(orderEntity));
				msg.setCode(0L);
				return msg;

			}else if(orderState==OrderProgressEnum.NONE_SHIPPED.getCode() ){
				// Same cancellation as the NONE_PAY branch, except that desc1 is also set to null
				// before the update.
				orderEntity.setProgressStatus(OrderProgressEnum.CANCLE.getCode());
				orderEntity.setNstatus(OrderStatusEnum.cancle.getCode());
				orderEntity.setDesc1(null);
				_shopOrderLogic.update(orderEntity);
				_globalService.cleanCache(orderEntity);
				msg.setData(new OrgOrderView(orderEntity));
				msg.setCode(0L);
				return msg;

			}
			
			msg.setCode(-100L);
			msg.setMsg("取消失败");
			return msg;
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
	

	// Lists telephone orders with the same paging, count and shop-name steps as getlist. The
	// differences are that customerType is fixed to UserTypeEnum.tel, results are ordered by id
	// descending, an optional thirdpartyOrder like-filter is added, and every view gets a products
	// list.
	@POST
	@Path("telephone/findlist")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value={"eshop.order.view"})
	public MsgResponse getTelephonelist(@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			String queryString) {
		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			PlatformUserEntity loginUser = getUserByToken(token);
			if (!checkLogin(loginUser, msg)) {
				return msg;
			}
			JSONObject queryObj = JSONObject.parseObject(queryString);
			Integer pageNum = queryObj.getInteger("pageNum");
			Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
			queryObj.getString("name");
			String code = queryObj.getString("code");
			String thirdpartyOrder=queryObj.getString("thirdpartyOrder");
			Long customerId= queryObj.getLong("customerId");
			Integer customerType= queryObj.getInteger("customerType");
			// A customerId given without a customerType defaults the type to tel; the filter below
			// adds both this customerType and the fixed tel condition on the same field.
			if(customerId!=null && customerType==null){
				customerType=UserTypeEnum.tel.getIndex();
			}
			Long orgId = queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");
			String payType = queryObj.getString("payType");
			String payStatus = queryObj.getString("payStatus");
			Integer progressStatus = queryObj.getInteger("progressStatus");
			Integer nstatus = queryObj.getInteger("nstatus");
			Integer needProducts = queryObj.getInteger("needProdcuts");
			
			
			if ( needProducts== null ) {
				needProducts = 0;
			}
			Long startTime = queryObj.getLong("startTime");  //下单开始时间
			Long endTime = queryObj.getLong("endTime"); //下单结束时间
			String customerProvince = queryObj.getString("customerProvince"); //订单省
			String customerCity = queryObj.getString("customerCity");//订单市
			String customerDistrict = queryObj.getString("customerDistrict"); //订单区县


			if (orgId == null || orgType == null || !isLoginOrg(loginUser, orgType, orgId)) {
				msg.setCode(-10L);
				msg.setMsg("参数错误");
				return msg;
			}
			List<Object> shopIdList = getShopIdFromCorpList( orgType, orgId);
            /*查找条件*/
			Wheres where = Wheres.where()
					.equal("customerType", UserTypeEnum.tel.getIndex())
					.equal("nstatus", nstatus)
					.equal("progressStatus", progressStatus)
					.equal("payStatus", payStatus)
					.equal("customerId",customerId)
					.equal("customerType",customerType)
					.like("code", code)
					.equal("payType", payType)
					.gt("createTime", startTime)
					.lt("createTime", endTime)
					.equal("customerProvince", customerProvince)
					.equal("customerCity", customerCity)
					.equal("customerDistrict", customerDistrict)
					.orderDesc("id")
					;
			if(shopIdList.size()>0){
				where=where.in("orgId", shopIdList);
			}else{
				where=where.equal("orgId", orgId);
			}	
			// The thirdpartyOrder condition is added only for a non-empty string; null and empty
			// both mean no such filter.
			if(StringUtils.isNotEmpty(thirdpartyOrder)) {
				where=where.like("thirdpartyOrder", thirdpartyOrder);
			}
			
			msg.setCount(_shopOrderLogic.getWhereCount(ShopOrderEntity.class, where));
			List<ShopOrderEntity> entityList = _shopOrderLogic.findWhere(ShopOrderEntity.class, where, pageNum,
					pageSize);
			Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();

			for (ShopOrderEntity entity : entityList) {
				
				String orgKey = "" + entity.getOrgId();
				OrgInfoEntity orgInfo = orgMap.get(orgKey);
				if (orgInfo == null) {
					orgInfo = _shopLogic.get(entity.getOrgId());
				}
				if (orgInfo == null) {
					logger.error("have not shop: {}", entity.getOrgId());
					continue;
				}
				orgMap.put(orgKey, orgInfo);
				OrgOrderView orderView=new OrgOrderView(entity);
				orderView.setOrgName(orgInfo.getName());
				// products is attached to every view, so clients get an empty list rather than no
				// list when products were not requested.
				List<OrderProductView> products=Lists.newArrayList();
				if(needProducts==1){
					List<OrderProductEntity> plist=_orderProductLogic.getProductByOrderCode(entity.getCode());
					for(OrderProductEntity pe:plist){
						products.add(new OrderProductView(pe));
					}
				}
				orderView.setProducts(products);
				msg.getData().add(orderView);

			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

	@POST
	@Path("telephone/save")
	@Produces(MediaType.APPLICATION_JSON)
	@RequiresPermissions(value={"eshop.order.edit"})
	public MsgResponse saveTelOrder(@Context HttpRequest request,
			@HeaderParam("Authorization") String token,
			EshopOrderView2 orderView) {
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		return msg;
	}

	// Returns the detail view of one order by code, answering -1 unless orgType equals the shop
	// org type and -10 when the code is empty.
	@Path("get")
	@POST
	@Produces({ MediaType.APPLICATION_JSON })
	@RequiresPermissions(value={"eshop.order.view"})
	public MsgResponse getOrderDetail(
			@Context HttpRequest request,
			@HeaderParam("Authorization")  String cookie,
			String queryString) {

		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {

			PlatformUserEntity loginUser = getUserByToken(cookie);
			if (!checkLogin(loginUser, msg)) {
				return msg;
			}

			JSONObject queryObj = JSONObject.parseObject(queryString);

			String code = queryObj.getString("code");
			queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");

			if (orgType != OrgTypeEnum.shop.getIndex()) {
				msg.setCode(-1L);
				msg.setMsg("你不是门店用户");
				return msg;
			}
			if (StringUtils.isEmpty(code)) {
				msg.setCode(-10L);
				msg.setMsg( "订单号为空");
				return msg;
			}
			// An order owned by an org that fails isLoginOrg is replaced by null, so
			// getOrderDetails handles it exactly like a missing order.
			OrderBaseEntity orderEntity = _orderLogic.getOrderByCode(code, orgType);
			if (orderEntity != null && !isLoginOrg(loginUser, orgType, orderEntity.getOrgId())) {
				orderEntity = null;
			}
			// getOrderDetails also receives msg; when it returns no view, the response goes back
			// with whatever code and message msg then holds.
			OrgOrderView view = _orderLogic.getOrderDetails(orderEntity,orgType,msg);
			if(view==null){
				return msg;
			}
			msg.setData(view);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}

	
	// Batch form of getOrderDetail, taking one to ten order codes in a comma-separated codes
	// string and returning the found views as a list.
	@Path("getMoredetails")
	@POST
	@Produces({ MediaType.APPLICATION_JSON })
	@RequiresPermissions(value={"eshop.order.view"})
	public MsgResponse getMoredetails(
			@Context HttpRequest request,
			@HeaderParam("Authorization")  String cookie,
			String queryString) {

		ListMsgResponse msg = new ListMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {

			PlatformUserEntity loginUser = getUserByToken(cookie);
			if (!checkLogin(loginUser, msg)) {
				return msg;
			}

			JSONObject queryObj = JSONObject.parseObject(queryString);

			String codes = queryObj.getString("codes");
			queryObj.getLong("orgId");
			Integer orgType = queryObj.getInteger("orgType");

			if (orgType != OrgTypeEnum.shop.getIndex()) {
				msg.setCode(-1L);
				msg.setMsg("你不是门店用户");
				return msg;
			}
			if (StringUtils.isEmpty(codes)) {
				msg.setCode(-10L);
				msg.setMsg( "订单号为空");
				return msg;
			}
			// StringUtils.split drops empty tokens, so "A,,B" gives two codes and ",," gives none,
			// which the next check rejects; eleven codes are rejected by the check after it.
			String[] codeArray=StringUtils.split(codes, ",");
			if(codeArray==null||codeArray.length<1){
				msg.setCode(-10L);
				msg.setMsg( "没有订单号");
				return msg;	
			}
			if(codeArray.length>10){
				msg.setCode(-10L);
				msg.setMsg( "不支持大于10个订单");
				return msg;		
			}
			// Codes are handled one by one; a code with no view is skipped instead of failing the
			// batch. msg is passed to every getOrderDetails call, so each call can change the
			// response's code and message.
			for(String code:codeArray){
				OrderBaseEntity orderEntity = _orderLogic.getOrderByCode(code, orgType);
				if (orderEntity != null && !isLoginOrg(loginUser, orgType, orderEntity.getOrgId())) {
					orderEntity = null;
				}
				OrgOrderView view = _orderLogic.getOrderDetails(orderEntity,orgType,msg);
				if(view==null){
					continue;
				}
				msg.getData().add(view);
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		return msg;
	}
	
	// Assigns a courier to one order described by the body. The body must name the shop org type
	// and an org that passes isLoginOrg; the reply carries whatever code and message
	// _courierOrderLogic.distributeCourier leaves on msg.
	@Path("distribute/courier")
	@POST
	@Produces({ MediaType.APPLICATION_JSON })
	@RequiresPermissions(value={"eshop.order.edit"})
	@PermissionName(value="门店订单编辑")
	public MsgResponse distributeCourier(@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie,
			CourierOrderView view) {
		ObjMsgResponse msg = new ObjMsgResponse();
		msg.setCode(0L);
		msg.setMsg("");
		try {
			PlatformUserEntity loginUser = getUserByToken(cookie);
			if (!checkLogin(loginUser, msg)) {
				return msg;
			}
			// A null body throws inside the try and is reported as a system error.
			if (view.getOrgType() != OrgTypeEnum.shop.getIndex() || !isLoginOrg(loginUser, view.getOrgType(), view.getOrgId())) {
				msg.setCode(-1L);
				msg.setMsg("不是门店用户");
				return msg;
			}
			DispatchCourierView dispatchView=new DispatchCourierView();
			_courierOrderLogic.distributeCourier(loginUser,view,loginUser.getId(),dispatchView,msg);
		}catch(Exception e) {
			logger.error(e.getMessage(), e);
			msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			msg.setMsg(e.getMessage());
		}
		
		return msg;
		}
	
	
	// Batch courier assignment for one to ten CourierOrderView entries, given as a JSON string
	// under list, all dispatched for the orgId and orgType at the top of the body.
	@Path("dispatch/couriers")
	@POST
	@Produces({ MediaType.APPLICATION_JSON })
	@RequiresPermissions(value={"eshop.order.edit"})
	@PermissionName(value="门店订单编辑")
	public MsgResponse dispatchCouriers(@Context HttpRequest request,
			@HeaderParam("Authorization") String cookie , String dataJsonString) {
		
		ListMsgResponse dispatchMsg=new ListMsgResponse();
		dispatchMsg.setCode(0L);
		dispatchMsg.setMsg("");
		try {
			// The body is parsed and checked before the login check, so a malformed, empty or
			// oversized batch is rejected even for a caller who is not logged in.
			JSONObject dataJsonObj=JSONObject.parseObject(dataJsonString);
			Long orgId=dataJsonObj.getLong("orgId");
			Integer orgType=dataJsonObj.getInteger("orgType");
			if(orgId==null||orgType==null){
				dispatchMsg.setCode(-1l);
				dispatchMsg.setMsg("参数错误");
				return dispatchMsg;
			}
			String listString=dataJsonObj.getString("list");
			// The list value is read as a string and mapped to CourierOrderView objects with
			// JSONUtil and a Jackson TypeReference.
			List<CourierOrderView>  viewList=JSONUtil.json2Obj(listString, new TypeReference<List<CourierOrderView>>(){});
			if(viewList==null||viewList.size()<1){
				dispatchMsg.setCode(-10L);
				dispatchMsg.setMsg( "批量订单为空");
				return dispatchMsg;
			}
			if(viewList.size()>10){
				dispatchMsg.setCode(-10L);
				dispatchMsg.setMsg( "批量订单不能多余10个");
				return dispatchMsg;
			}
			PlatformUserEntity loginUser = getUserByToken(cookie);
			if (!checkLogin(loginUser, dispatchMsg)) {
				return dispatchMsg;
			}
			// The org check comes only after login, since isLoginOrg needs the resolved user.
			if (!isLoginOrg(loginUser, orgType, orgId)) {
				dispatchMsg.setCode(-1l);
				dispatchMsg.setMsg("参数错误");
				return dispatchMsg;
			}
			
			
			// Each entry is forced onto the request's orgType and orgId, so any org fields inside
			// an entry are overwritten and every entry is dispatched for the org checked above.
			for(CourierOrderView view:viewList){
				DispatchCourierView dispatchView=new DispatchCourierView();
				try {
					view.setOrgType(orgType);
					view.setOrgId(orgId);
					// dispatchMsg is shared by all entries; after each call its current code and
					// message are copied into that entry's own DispatchCourierView, which is what
					// reports the per-order result.
					_courierOrderLogic.distributeCourier(loginUser, view, loginUser.getId(), dispatchView, dispatchMsg);
					dispatchView.setCode(dispatchMsg.getCode());
					dispatchView.setMsg(dispatchMsg.getMsg());
					dispatchMsg.getData().add(dispatchView);
				}catch(Exception e1) {
					logger.error(e1.getMessage(), e1);
					dispatchView.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
					dispatchView.setMsg(e1.getMessage());
					dispatchMsg.getData().add(dispatchView);
				}
				
			}
		} catch (Exception e) {
			// Only failures outside the per-entry loop, such as bad JSON or a failed lookup of the
			// user, set the top-level system-error code.
			logger.error(e.getMessage(), e);
			dispatchMsg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
			dispatchMsg.setMsg(e.getMessage());
		}
		
		return dispatchMsg;
	}

	
	
}
