package com.obbedex.webapi.module.product.logic;

import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.GoodsInfoEntity;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.webbase.api.response.MsgResponse;

import java.util.Collection;
import java.util.List;

/**
 * Goods operations that look up a single goods record and publish products to shops.
 */
public interface IGoodsLogic
{

    /**
     * 根据条件获取单个实体
     *
     * @param goodsType 商品类型
     * @param goodsId   商品ID
     * @return 单个实体
     */
    GoodsInfoEntity getGoods(Integer goodsType, Long goodsId);

    /**
     * 发布一个新的产品
     *
     * @param orgProduct 商品内容
     * @param appendShop 追加的店铺
     * @param msgResp    返回错误信息
     * @return 商品集合
     */
    List<OrgProductEntity> publishProduct(OrgProductEntity orgProduct
            , Collection<ShopInfoEntity> appendShop
            , MsgResponse msgResp) throws Exception;

}
