/*
 * Serves POST endpoints that list, save, shelve, delete and publish an organization's products,
 * and that list a corp product's copies held by the corp's shops. Each endpoint starts a response
 * with code 0 and an empty message, then resolves the user from the Authorization header and
 * returns early if checkLogin rejects that user. Any exception is logged and becomes the
 * system-error code, with the exception message as the response message. Data flows through the
 * injected logic services. Save, shelf and delete then clear the product's cache through the
 * inherited _globalService.
 */
package com.obbedex.webapi.module.product.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.GoodsTypeEnum;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.walnut.basicservice.module.org.base.OrgInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.obbedex.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.obbedex.webapi.api.controller.ApiBaseController;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.product.logic.IGoodsLogic;
import com.obbedex.webapi.module.product.logic.IGroupGoodsLogic;
import com.obbedex.webapi.module.product.view.OrgProductView;
import com.obbedex.webapi.module.wealth.ticket.logic.IOrgTicketLogic;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.api.response.ObjMsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.corp.logic.IOrgLogic;
import com.obbedex.webbase.module.platform.dic.logic.IDicLogic;
import com.obbedex.webbase.module.product.logic.IBrandLogic;
import com.obbedex.webbase.module.product.logic.IOrgProductLogic;
import com.my.mycommon.annotation.NettyController;
import com.my.mycommon.utils.JSONUtil;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/silasmgr/org/product")
@Produces({"application/json"})
@NettyController
public class OrgProductController extends ApiBaseController {
    // Every catch block in this class logs through this shared static logger before setting the
    // error code.
    protected static final Logger logger = LoggerFactory.getLogger(OrgProductController.class);

    // Main store for OrgProductEntity rows, used for counts, paged where-queries, get by id, find
    // by example, save, update and delete.
    @Inject
    private IOrgProductLogic _orgProductLogic;
    // Read only in save, to copy a brand's name onto the product when a positive brandId is sent.
    @Inject
    private IBrandLogic brandLogic;
    // Used by delete to refuse removal while tickets refer to the product.
    @Inject
    IOrgTicketLogic _orgTicketLogic;

    // Links between products and groups: getlist reads group names from it, and shelf and delete
    // remove links through it.
    @Inject
    IGroupGoodsLogic _groupGoodsLogic;
    // Dictionary lookups and inserts for the unit, spec and category text entered in save.
    @Inject
    IDicLogic _dicCommonTypeLogic;

    // publish hands each product and the chosen shops to this service, along with the response
    // object.
    @Inject
    IGoodsLogic _goodsLogic;

    // Resolves an org type plus an org id to an OrgInfoEntity for the child-org price list.
    @Inject
    IOrgLogic _orgLogic;

    // Looks up a dictionary entry by its code and dtype. save treats a null result as "not yet
    // recorded" and inserts the value.
    private DicCommonTypeEntity getDicType(String value, String dtype) {
        return _dicCommonTypeLogic.getDicByCode(value, dtype);
    }

    // Builds a leaf entry whose name and value are both the given text, with status 0 and sort
    // 100. Any failure is logged and yields null. save ignores the return value, so a failed
    // insert does not stop the product save.
    private DicCommonTypeEntity saveDicType(String value, String dtype) {
        try {
            DicCommonTypeEntity dictype = new DicCommonTypeEntity();
            dictype.setName(value);
            dictype.setDtype(dtype);
            dictype.setValue(value);
            dictype.setIsLeaf(1);
            dictype.setNstatus(0);
            dictype.setSort(100);
            return _dicCommonTypeLogic.save(dictype);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 查找商品列表
     *
     * @param request
     * @param cookie
     * @param queryString
     * @return
     */
    @POST
    @Path("findlist")
    @Produces({"application/json"})
    @RequiresPermissions("eshop.product.view")
    @PermissionName("门店商品查看")
    public MsgResponse getlist(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String queryString) {
        // The count is set separately from the data list, so the client gets the total number of
        // matches alongside one page of rows.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(cookie);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            JSONObject queryObj = JSONObject.parseObject(queryString);
            // pageNum may be null and is passed on as is. pageSize falls back to
            // AppConstant.PAGE_MAX_SIZE only when the key is absent. Because of the cast, pageSize
            // must be a JSON number that fastjson reads as an Integer; a quoted "20" would raise a
            // cast error and end in the catch.
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String name = queryObj.getString("name");
            Long brandId = queryObj.getLong("brandId");
            String category = queryObj.getString("category");
            Integer nstatus = queryObj.getInteger("nstatus");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Every filter value may be null, and how a null condition is treated is left to
            // Wheres. Rows are ordered by id descending.
            Wheres where = Wheres.where().like("name",name).equal("orgId",orgId).equal("orgType",orgType)
                    .equal("brandId", brandId).equal("category", category).
                            equal("nstatus", nstatus).orderDesc("id");
            // The count uses the same conditions without paging, so it is the total number of
            // matching rows, not the size of this page.
            msg.setCount(_orgProductLogic.getWhereCount(OrgProductEntity.class, where));
            List<OrgProductEntity> entityList = _orgProductLogic.findWhere(OrgProductEntity.class, where, pageNum, pageSize);
            for (OrgProductEntity entity : entityList) {
                OrgProductView view = new OrgProductView(entity);
                // Runs one group query per listed product, limited to this product's own org and
                // to the orgProduct goods type.
                List<GroupGoodsEntity> grouplist = _groupGoodsLogic.getGroup(entity.getOrgId(), entity.getOrgType(), entity.getId(), GoodsTypeEnum.orgProduct.getIndex());
                // The map is keyed by groupId, so a group that appears twice contributes its name
                // once. For example, rows (g1,"A"), (g1,"A") and (g2,"B") join to "A;B". HashMap
                // iteration does not fix the order of the names, and an empty group list gives an
                // empty string.
                Map<Long, String> groupNameMap = Maps.newHashMap();
                for (GroupGoodsEntity group : grouplist) {
                    groupNameMap.put(group.getGroupId(), group.getGroupName());
                }
                view.setGroupName(StringUtils.join(groupNameMap.values(), ";"));
                msg.getData().add(view);
            }
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    /**
     * 保存一个对象
     *
     * @param request
     * @param token
     * @param dataJson
     * @return
     */
    @Path("save")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions("eshop.product.edit")
    @PermissionName("门店商品编辑")
    public MsgResponse save(@Context HttpRequest request, @HeaderParam("Authorization") String token, String dataJson) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            // An unparseable or empty body gives a null view, which the next check rejects with
            // -1.
            OrgProductView view = JSONUtil.json2Obj(dataJson, OrgProductView.class);
            // Org id, org type, name, price object and both image strings are required; the nested
            // price fields are checked further down.
            if (view == null || view.getOrgId() == null || view.getOrgType() == null || StringUtils.isEmpty(view.getName()) || view.getPrice() == null
                    || StringUtils.isEmpty(view.getDescImgJson()) || StringUtils.isEmpty(view.getHeadImgJson())) {
                msg.setCode(-1L);
                msg.setMsg("设置的数据错误");
                return msg;
            }
            // The image fields are comma-separated strings, not parsed JSON. More than four
            // entries is rejected: "a,b,c,d,e" splits into five, which returns -11 for head images
            // or -12 for description images.
            String[] headImages = view.getHeadImgJson().split(",");
            String[] descImages = view.getDescImgJson().split(",");
            if (headImages != null && headImages.length > 4) {
                msg.setCode(-11L);
                msg.setMsg("图片太多了");
                return msg;
            }
            if (descImages != null && descImages.length > 4) {
                msg.setCode(-12L);
                msg.setMsg("图片太多了");
                return msg;
            }
            // These checks need the nested price object to carry a price, an express way, a pickup
            // way and a pickup address. Each missing value returns -20 with its own message.
            if (view.getPrice().getPrice() == null) {
                msg.setCode(-20L);
                msg.setMsg("产品价格不存在");
                return msg;
            }
            if (view.getPrice().getExpressWay() == null) {
                msg.setCode(-20L);
                msg.setMsg("请选择物流方式");
                return msg;
            }
            if (view.getPrice().getPickupWay() == null || view.getPrice().getPickupAddress() == null) {
                msg.setCode(-20L);
                msg.setMsg("请选择取货方式或取货地址");
                return msg;
            }
            Long id = view.getId();
            String perunit = view.getPerunit();
            String specs = view.getSpecs();
            String category = view.getCategory();
            // Unit, spec and category text not yet in the dictionary is inserted under its dtype.
            // These inserts run before the duplicate-name check, so they happen even when the
            // product itself is then rejected.
            if (StringUtils.isNotEmpty(perunit)) {
                DicCommonTypeEntity dicType = getDicType(perunit, "productPerunit");
                if (dicType == null) {
                    saveDicType(perunit, "productPerunit");
                }
            }
            if (StringUtils.isNotEmpty(specs)) {
                DicCommonTypeEntity dicType = getDicType(specs, "productSpces");
                if (dicType == null) {
                    saveDicType(specs, "productSpces");
                }
            }
            if (StringUtils.isNotEmpty(category)) {
                DicCommonTypeEntity dicType = getDicType(category, "productCategory");
                if (dicType == null) {
                    saveDicType(category, "productCategory");
                }
            }
            // The brand is looked up only for a positive id. A missing or unknown brand leaves
            // brand null, and the brand name on the entity is then not set here.
            BrandEntity brand = null;
            if (view.getBrandId() != null && view.getBrandId() > 0) {
                brand = brandLogic.get(view.getBrandId());
            }
            // A null id means create; any other id takes the edit branch.
            if (id == null) {
                OrgProductEntity param = new OrgProductEntity();
                param.setName(view.getName());
                param.setOrgId(view.getOrgId());
                param.setOrgType(view.getOrgType());
                // Looks for an existing product with the same name in the same org and type. Any
                // hit rejects the create with -3.
                List<OrgProductEntity> plist = _orgProductLogic.find(param, null, 0, 2);
                if (plist != null && plist.size() > 0) {
                    msg.setCode(-3L);
                    msg.setMsg("该产品名称已经存在，请先删除后再添加!");
                    return msg;
                }
                OrgProductEntity entity = view.toSaveEntity();
                if (entity.getName() == null) {
                    msg.setCode(-10L);
                    msg.setMsg("数据错误");
                    return msg;
                }
                // The cover image falls back to the first non-empty head image. For example, "a,b"
                // gives "a", and ",x" gives "x" because StringUtils.split drops empty tokens.
                if (StringUtils.isEmpty(entity.getHeadImg()) && StringUtils.isNotEmpty(entity.getHeadImgJson())) {
                    String[] imgs = StringUtils.split(entity.getHeadImgJson(), ",");
                    if (imgs != null && imgs.length > 0) {
                        entity.setHeadImg(imgs[0]);
                    }
                }
                // Sales and business prices default to the base price when they are not given.
                if (entity.getSalesPrice() == null) {
                    entity.setSalesPrice(entity.getPrice());
                }
                if (entity.getBusinessPrice() == null) {
                    entity.setBusinessPrice(entity.getPrice());
                }
                // New products always start with nstatus 0 and sales volume 0. Org, unit, category
                // and spec are copied from the view over whatever toSaveEntity produced.
                entity.setOrgId(view.getOrgId());
                entity.setOrgType(view.getOrgType());
                entity.setNstatus(0);
                entity.setSalesVolume(0l);
                entity.setPerunit(view.getPerunit());
                entity.setCategory(view.getCategory());
                entity.setSpecs(view.getSpecs());
                if (brand != null) {
                    entity.setBrandName(brand.getName());
                }
                // A null result from save returns -20. On success, the new id is written back into
                // the view, which becomes the response data.
                OrgProductEntity newEntity = _orgProductLogic.save(entity);
                if (newEntity == null) {
                    msg.setCode(-20L);
                    msg.setMsg("创建失败");
                    return msg;
                } else {
                    view.setId(newEntity.getId());
                    msg.setData(view);
                    id = newEntity.getId();
                }
            } else {
                // 编辑的情况
                OrgProductEntity entity = view.toUpdateEntity();
                // The edit branch skips the duplicate-name check and the status and price
                // defaults. It only repeats the brand-name copy and the cover-image fallback.
                if (brand != null) {
                    entity.setBrandName(brand.getName());
                }
                if (StringUtils.isEmpty(entity.getHeadImg()) && StringUtils.isNotEmpty(entity.getHeadImgJson())) {
                    String[] imgs = StringUtils.split(entity.getHeadImgJson(), ",");
                    if (imgs != null && imgs.length > 0) {
                        entity.setHeadImg(imgs[0]);
                    }
                }
                // The result is used as an affected-row count, so a value below 1 is reported as
                // an update failure with -30.
                long relt = _orgProductLogic.update(entity);
                if (relt < 1) {
                    msg.setCode(-30L);
                    msg.setMsg("更新失败");
                    return msg;
                } else {
                    id = entity.getId();
                }
            }
            // Reloads the stored row by id from either branch, so the cache is cleared with the
            // persisted entity. In the edit branch the response data stays unset.
            OrgProductEntity orgProduct = _orgProductLogic.get(id);
            _globalService.cleanCache(orgProduct); // 清空缓存
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }


    // Unlike save, this endpoint and delete receive the request body already bound to an
    // OrgProductView.
    @Path("shelf")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions("eshop.product.edit")
    public MsgResponse shelf(@Context HttpRequest request, @HeaderParam("Authorization") String token, OrgProductView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            Long id = view.getId();
            if (id == null) {
                msg.setCode(-11L);
                msg.setMsg("请求参数错误");
                return msg;
            }
            OrgProductEntity product = _orgProductLogic.get(id);
            if (product == null) {
                msg.setCode(-111L);
                msg.setMsg("门店产品不存在");
                return msg;
            }

            // A shelf value of 0 takes the product off sale (nstatus 0); any other value puts it
            // on sale (nstatus 1).
            if (view.getShelf() == 0) {
                // 下架
                product.setNstatus(0);
            } else {
                // 上架
                product.setNstatus(1);
            }
            // The update result is not checked here, so the response always reports the status
            // that was set.
            _orgProductLogic.update(product);
            // 清空缓存
            _globalService.cleanCache(product);
            // Taking a product off sale also removes its group links within its own org. Putting
            // it back on sale does not restore those links.
            if (product.getNstatus() == 0) {
                _groupGoodsLogic.delGroupGoods(product.getOrgId(), product.getOrgType(), product.getId(), GoodsTypeEnum.orgProduct.getIndex());
            }
            OrgProductView response = new OrgProductView(product);
            msg.setData(response);
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

    @Path("delete")
    @POST
    @Produces({"application/json"})
    @RequiresPermissions("eshop.product.edit")
    public MsgResponse delete(@Context HttpRequest request, @HeaderParam("Authorization") String token, OrgProductView view) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        // The id is read before the login check, but a null id is rejected with -1 only after
        // login succeeds.
        Long id = view.getId();
        try {
            PlatformUserEntity loginUser = getUserByToken(token);
            if (!checkLogin(loginUser, msg)) {
                return msg;
            }
            if (id == null) {
                msg.setCode(-1L);
                msg.setMsg("请求参数错误");
                return msg;
            }
            OrgProductEntity product = _orgProductLogic.get(id);
            if (product == null) {
                msg.setCode(-10L);
                msg.setMsg("产品不存在");
                return msg;
            }
            // Fetches tickets of the orgProduct goods type for this product. Any result blocks the
            // delete, and the message names the first ticket.
            List<OrgTicketEntity> ticketlist = _orgTicketLogic.getTicketList(product.getId(), GoodsTypeEnum.orgProduct.getIndex(), 0, 3);
            if (ticketlist != null && ticketlist.size() > 0) {
                msg.setCode(-20L);
                msg.setMsg(MessageFormat.format("电子票:{0} 在使用该产品，请先删除该电子票", ticketlist.get(0).getName()));
                return msg;
            }
            // The status -1 is set on the in-memory entity before the delete, so the returned view
            // and the cache clear both carry that status.
            product.setNstatus(-1);
            _orgProductLogic.delete(product);
            // Passes null for org id and type here, whereas shelf passes the product's own org
            // when removing group links.
            _groupGoodsLogic.delGroupGoods(null, null, product.getId(), GoodsTypeEnum.orgProduct.getIndex());
            _globalService.cleanCache(product);
            OrgProductView response = new OrgProductView(product);
            msg.setData(response);
            return msg;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }


    /**
     * 发布产品到门店
     *
     * @param request
     * @param cookie
     * @param dataJson
     * @return
     */
    @POST
    @Path("publish")
    @Produces({"application/json"})
    @RequiresPermissions("eshop.product.edit")
    @PermissionName("产品编辑")
    public MsgResponse publish(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String dataJson) {
        ObjMsgResponse msg = new ObjMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            // Products come from the comma-separated productIds and, for corps, also from a single
            // productId. The map keyed by id merges the two, so productIds "5,7" plus productId 7
            // publishes products 5 and 7 once each.
            JSONObject queryObj = JSONObject.parseObject(dataJson);
            JSONArray shopIdArray = queryObj.getJSONArray("shops");
            Long productId = queryObj.getLong("productId");

            Map<Long, OrgProductEntity> productList = Maps.newHashMap();
            String productIds = queryObj.getString("productIds");
            if (StringUtils.isNotEmpty(productIds)) {
                String[] idArray = StringUtils.split(productIds, ",");
                if (idArray != null && idArray.length > 0) {
                    for (String pid : idArray) {
                        // A non-numeric entry throws NumberFormatException and ends in the catch.
                        // An unknown id returns -1 and names that id.
                        OrgProductEntity product = _orgProductLogic.get(Long.parseLong(pid));
                        if (product == null) {
                            msg.setCode(-1L);
                            msg.setMsg("不存在该产品 :" + pid);
                            return msg;
                        }
                        productList.put(product.getId(), product);
                    }
                }
            }
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Only the corp org type may publish; any other type, or a missing one, gets -1.
            // productIds have already been loaded by this point.
            if (orgType != null && orgType == OrgTypeEnum.corp.getIndex()) {
                if (productId != null) {
                    OrgProductEntity product = _orgProductLogic.get(productId);
                    if (product == null) {
                        msg.setCode(-1L);
                        msg.setMsg("不存在该产品");
                        return msg;
                    }
                    productList.put(product.getId(), product);
                }
                Map<Long, ShopInfoEntity> shopList = Maps.newHashMap();
                // Every listed shop must exist and belong to orgId. The first failure returns -10
                // with that shop's id, before anything is published.
                for (int i = 0; i < shopIdArray.size(); i++) {
                    ShopInfoEntity shopEntity = _shopLogic.get(shopIdArray.getLong(i));
                    if (shopEntity == null) {
                        msg.setCode(-10L);
                        msg.setMsg("不存在该门店,门店ID:" + shopIdArray.getLong(i));
                        return msg;
                    }
                    // Compares the shop's owning org with the orgId sent in the request.
                    if (shopEntity.getOrgId().longValue() != orgId.longValue()) {
                        msg.setCode(-10L);
                        msg.setMsg("该门店不属于公司的,门店ID:" + shopIdArray.getLong(i));
                        return msg;
                    }
                    shopList.put(shopEntity.getId(), shopEntity);
                }

                // publishProduct runs once per product with the whole shop set. Because it
                // receives msg, its outcome is reported in this same response.
                for (Map.Entry<Long, OrgProductEntity> entry : productList.entrySet()) {
                    _goodsLogic.publishProduct(entry.getValue(), shopList.values(), msg);
                }
                return msg;
            } else {
                msg.setCode(-1L);
                msg.setMsg("企业公司才有该功能");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }


    /**
     * 获取产品在下级代理组织中绑定的价格列表
     *
     * @param request
     * @param cookie
     * @param dataJson
     * @return
     */
    @POST
    @Path("childOrg/productPricelist")
    @Produces({"application/json"})
    @RequiresPermissions("eshop.product.edit")
    @PermissionName("产品编辑")
    public MsgResponse getchildOrg_ProductPricelist(@Context HttpRequest request, @HeaderParam("Authorization") String cookie, String dataJson) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity platformUser = getUserByToken(cookie);
            if (!checkLogin(platformUser, msg)) {
                return msg;
            }
            JSONObject queryObj = JSONObject.parseObject(dataJson);
            Long productId = queryObj.getLong("productId");
            Long orgId = queryObj.getLong("orgId");
            Integer orgType = queryObj.getInteger("orgType");
            // Only the corp org type may use this endpoint; any other type, or a missing one,
            // returns -1 at once.
            if (orgType == null || orgType != OrgTypeEnum.corp.getIndex()) {
                msg.setCode(-1L);
                msg.setMsg("企业公司才有该功能");
                return msg;
            }
            // Collects the corp's shop ids as Objects for the in() filter. When the corp has no
            // shops, an empty list is passed to in().
            List<Object> shopIdList = Lists.newArrayList();
            List<Long> corpShopIds = _corpLogic.getShopIds(orgId);
            if (corpShopIds != null) {
                shopIdList.addAll(corpShopIds);
            }

            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            // Selects the shop-level rows for productId among the corp's shops, ordered by orgId
            // descending.
            Wheres where = Wheres.where().equal("productId", productId).equal("orgType", OrgTypeEnum.shop.getIndex()).in("orgId", shopIdList).orderDesc("orgId");
            // The count comes from the query before the loop's filters, so it can exceed the
            // number of rows returned.
            msg.setCount(_orgProductLogic.getWhereCount(OrgProductEntity.class, where));
            Map<String, OrgInfoEntity> orgMap = Maps.newHashMap();
            List<OrgProductEntity> orgProductList = _orgProductLogic.findWhere(OrgProductEntity.class, where, pageNum, pageSize);
            for (OrgProductEntity orgProduct : orgProductList) {
                OrgProductView view = new OrgProductView(orgProduct);
                // The key is the org type joined to the org id; for example, type 2 and id 15 give
                // "215".
                String orgKey = orgProduct.getOrgType() + "" + orgProduct.getOrgId();
                // The map caches org lookups for this request only, so several rows for one org
                // trigger a single lookup.
                OrgInfoEntity orgInfo = orgMap.get(orgKey);
                if (orgInfo == null) {
                    orgInfo = _orgLogic.getOrgInfo(orgProduct.getOrgType(), orgProduct.getOrgId());
                }
                // A row whose org cannot be resolved is logged and left out of the result.
                if (orgInfo == null) {
                    logger.error("have not org: {} {}", orgProduct.getOrgType(), orgProduct.getOrgId());
                    continue;
                }
                orgMap.put(orgKey, orgInfo);
                view.setOrgName(orgInfo.getName());
                // Only rows whose org is a ShopInfoEntity owned by the requested orgId are
                // returned; every other row is dropped.
                if (!(orgInfo instanceof ShopInfoEntity)) {
                    continue;
                }
                ShopInfoEntity shopInfo = (ShopInfoEntity) orgInfo;
                if (shopInfo.getOrgId() == null || shopInfo.getOrgId().longValue() != orgId.longValue()) {
                    continue;
                }
                msg.getData().add(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            msg.setCode(AppConstant.RESPONSE_CODE_SYS_ERROR);
            msg.setMsg(e.getMessage());
        }
        return msg;
    }

}
