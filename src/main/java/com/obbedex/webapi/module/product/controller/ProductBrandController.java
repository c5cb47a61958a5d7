/*
 * Serves three POST endpoints under /silasmgr/product that return paged JSON lists: product
 * categories from the common dictionary, brands within one category, and products of one brand.
 * Each handler first resolves the caller from the Authorization header through getUserByToken. It
 * then parses the body as a JSON query, builds a Wheres filter, and fills a ListMsgResponse with
 * the total match count and one view per entity on the requested page. Code 0 means success and -1
 * means a missing user or required field. Any thrown exception is logged and returned as the
 * system-error code with its message.
 */
package com.obbedex.webapi.module.product.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.webapi.common.constant.AppConstant;
import com.obbedex.webapi.module.product.view.BrandView;
import com.obbedex.webapi.module.product.view.CategoryView;
import com.obbedex.webapi.module.product.view.OrgProductView;
import com.obbedex.webbase.api.controller.BaseController;
import com.obbedex.webbase.api.response.ListMsgResponse;
import com.obbedex.webbase.api.response.MsgResponse;
import com.obbedex.webbase.common.annotation.PermissionName;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.dic.logic.IDicLogic;
import com.obbedex.webbase.module.product.logic.IBrandLogic;
import com.obbedex.webbase.module.product.logic.IOrgProductLogic;
import com.my.mycommon.annotation.NettyController;

import java.util.List;
import java.util.Map;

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

@Path("/silasmgr/product")
@Produces(MediaType.APPLICATION_JSON)
@NettyController
public class ProductBrandController extends BaseController {
    /**
     * Shared by all three handlers to log caught exceptions together with their stack traces.
     */
    protected static final Logger logger = LoggerFactory.getLogger(ProductBrandController.class);
    /**
     * Injected by Guice; the brand logic serves both the brand list and the per-product brand-name
     * lookup in getlist.
     */
    @Inject
    IBrandLogic _brandLogic;
    @Inject
    IOrgProductLogic _productLogic;
    /**
     * Dictionary logic backs the category listing as well as the specs and unit name lookups in
     * getlist.
     */
    @Inject
    private IDicLogic _dicCommonTypeLogic;

    /**
     * Lists active productCategory dictionary entries (nstatus 0), newest id first, optionally
     * narrowed by a value given as category and by a name match; unlike getbrandlist, category is
     * not required here.
     */
    @Path("category")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("app.dic.view")
    @PermissionName("系统字典查看")
    public MsgResponse findCategory(@Context HttpRequest request
            , @HeaderParam("Authorization") String cookie, String queryString) {
        // Starts as success; the early returns and the catch block overwrite the code and message.
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            // Must run first, so no query is made unless the token resolves to a user.
            PlatformUserEntity curUser = getUserByToken(cookie);
            if (curUser == null) {
                msg.setCode(-1L);
                msg.setMsg("用户不存在");
                return msg;
            }
            long userId = curUser.getId();
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            // pageSize falls back to PAGE_MAX_SIZE when the key is absent; the cast requires a
            // JSON integer, so a value sent as a string throws ClassCastException and ends in the
            // catch block with the system-error code.
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String orderCond = queryObj.getString("orderCond");
            String name = queryObj.getString("name");
            String category = queryObj.getString("category");

            Wheres where = Wheres.where().equal("value", category)
                    .like("name", name)
                    .equal("dtype", "productCategory")
                    .equal("nstatus", 0)
                    .orderDesc("id");
            // The count uses the same filter without paging, so it is the total across all pages,
            // while data holds only the requested page.
            msg.setCount(_dicCommonTypeLogic.getWhereCount(DicCommonTypeEntity.class, where));
            List<DicCommonTypeEntity> entityList = _dicCommonTypeLogic.findWhere(DicCommonTypeEntity.class, where, pageNum, pageSize);
            for (DicCommonTypeEntity entity : entityList) {
                CategoryView view = new CategoryView(entity);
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

    /**
     * Brands of one category, newest id first, optionally filtered by name; a missing or empty
     * category returns -1 before any query.
     */
    @Path("getbrandlist")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("app.brand.view")
    @PermissionName("品牌查看")
    public MsgResponse getbrandlist(@Context HttpRequest request
            , @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity curUser = getUserByToken(cookie);
            if (curUser == null) {
                msg.setCode(-1L);
                msg.setMsg("用户不存在");
                return msg;
            }
            long userId = curUser.getId();
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String orderCond = queryObj.getString("orderCond");
            String name = queryObj.getString("name");
            String category = queryObj.getString("category");

            // category must be non-empty; it and name narrow the brand list.
            if (StringUtils.isEmpty(category)) {
                msg.setCode(-1L);
                msg.setMsg("类型为空");
                return msg;
            }

            // Unlike findCategory there is no nstatus condition, so brands are not filtered by
            // status.
            Wheres where = Wheres.where()
                    .equal("category", category)
                    .like("name", name)
                    .orderDesc("id");
            msg.setCount(_brandLogic.getWhereCount(BrandEntity.class, where));
            List<BrandEntity> entityList = _brandLogic.findWhere(BrandEntity.class, where, pageNum, pageSize);
            for (BrandEntity entity : entityList) {
                BrandView view = new BrandView(entity);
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


    /**
     * Products of one brand, optionally narrowed by name, unit code and specs code. Each row is
     * enriched with the brand name and the dictionary display names of its specs and unit. Only
     * the permission check is declared, with no PermissionName.
     */
    @Path("getlist")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @RequiresPermissions("eshop.product.view")
    public MsgResponse getlist(@Context HttpRequest request
            , @HeaderParam("Authorization") String cookie, String queryString) {
        ListMsgResponse msg = new ListMsgResponse();
        msg.setCode(0L);
        msg.setMsg("");
        try {
            PlatformUserEntity curUser = getUserByToken(cookie);
            if (curUser == null) {
                msg.setCode(-1L);
                msg.setMsg("用户不存在");
                return msg;
            }
            JSONObject queryObj = JSONObject.parseObject(queryString);
            Integer pageNum = queryObj.getInteger("pageNum");
            Integer pageSize = (Integer) queryObj.getOrDefault("pageSize", AppConstant.PAGE_MAX_SIZE);
            String orderCond = queryObj.getString("orderCond");
            String name = queryObj.getString("name");
            String perunit = queryObj.getString("perunit");
            // brand is read as a Long; a missing key yields null, and the handler returns -1
            // before any query runs.
            Long brand = queryObj.getLong("brand");
            if (brand == null) {
                msg.setCode(-1L);
                msg.setMsg("品牌类型为空");
                return msg;
            }

            String specs = queryObj.getString("specs");
            Wheres where = Wheres.where()
                    .equal("brandId", brand)
                    .like("name", name)
                    .equal("perunit", perunit)
                    .equal("specs", specs)
                    .orderDesc("id");
            msg.setCount(_productLogic.getWhereCount(OrgProductEntity.class, where));
            List<OrgProductEntity> entityList = _productLogic.findWhere(OrgProductEntity.class, where, pageNum, pageSize);

            // The specs and unit dictionaries are loaded once per request, so each product below
            // is resolved by a map lookup instead of a query.
            Wheres spwhere = Wheres.where().equal("dtype", "productSpces")
                    .equal("nstatus", 0);
            // Every active specs entry, whatever page of products is asked for.
            List<DicCommonTypeEntity> specsCategory = _dicCommonTypeLogic.findWhere(DicCommonTypeEntity.class, spwhere, null, null);

            // Keyed by dictionary value, the code a product stores in its specs field; if two
            // entries share a value, the later one in the list wins because put overwrites.
            Map<String, DicCommonTypeEntity> specsMap = Maps.newHashMap();
            // A null result leaves the map empty, so no specs name gets replaced.
            if(specsCategory != null) {
                specsCategory.forEach(item -> {
                    specsMap.put(item.getValue(), item);
                });
            }

            Wheres puwhere = Wheres.where().equal("dtype", "productPerunit")
                    .equal("nstatus", 0);
            // Every active unit entry, as for the specs.
            List<DicCommonTypeEntity> perunitCategory = _dicCommonTypeLogic.findWhere(DicCommonTypeEntity.class, puwhere, null, null);
            // Built the same way as specsMap, but matched against each product's perunit code.
            Map<String, DicCommonTypeEntity> perunitMap = Maps.newHashMap();
            if(perunitCategory != null) {
                perunitCategory.forEach(item -> {
                    perunitMap.put(item.getValue(), item);
                });
            }

            // For example, a product whose specs is A1, with a dictionary entry of value A1 and
            // name Large, shows Large; a code with no entry keeps whatever OrgProductView took
            // from the entity.
            for (OrgProductEntity entity : entityList) {
                OrgProductView view = new OrgProductView(entity);
                // The brand name, specs and unit names are resolved only for products that carry a
                // brandId; the rest are added with the view as built.
                if (entity.getBrandId() != null) {
                    // One brand lookup per product on the page, so a page of N products makes N
                    // get calls; a brand that is not found leaves the brand name unset.
                    BrandEntity brandEntity = _brandLogic.get(entity.getBrandId());
                    if (brandEntity != null) {
                        view.setBrandName(brandEntity.getName());
                    }
                    DicCommonTypeEntity specsDic = specsMap.get(entity.getSpecs());
                    if(specsDic != null) {
                        view.setSpecs(specsDic.getName());
                    }
                    DicCommonTypeEntity perunitDic = perunitMap.get(entity.getPerunit());
                    if(perunitDic != null) {
                        view.setPerunit(perunitDic.getName());
                    }
                }
                // Added whether or not any name was resolved, so data always matches the page
                // returned by findWhere.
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
