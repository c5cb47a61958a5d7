/*
 * Declares the operations for placing a logistics order for a shop order, either synchronously or
 * asynchronously, and for reading cached API responses and courier orders by order number.
 */
package com.obbedex.webapi.module.yiyun.logic;

import com.obbedex.walnut.eshopservice.module.order.entity.CourierOrderEntity;
import com.obbedex.walnut.eshopservice.module.order.entity.ShopOrderEntity;
import com.obbedex.webapi.module.yiyun.bean.YiyunOrderBean;
import com.obbedex.webbase.api.response.ApiResponse;

import java.util.List;

public interface IYiyunLogic {

    /**
     *	下单物流
     */
    public ApiResponse callBusinessOrder(YiyunOrderBean yiyunOrderBean, String ip, String shopName, String orderNo) throws Exception;

    /**
     * Takes the same inputs as callBusinessOrder but declares no checked exception, so callers
     * need no try/catch.
     */
    public ApiResponse callBusinessOrderAsync(YiyunOrderBean yiyunOrderBean, String ip, String shopName, String orderNo);

    /**
     * Takes a free key, while getApiResponseFromCache looks up by order number.
     */
    public void CacheApiResponse(String key,ApiResponse apiResponse);
    public ApiResponse getApiResponseFromCache(String orderNo);
    public boolean isNeedSpces(String shopName);
    /**
     * Declares a checked Exception, unlike the cache lookups.
     */
    public ShopOrderEntity getByThirdParty(Long thirdApiId,String orderNo) throws Exception;
    public List<CourierOrderEntity> getLogisticsListByOrderFromCache(String orderNo);
}
