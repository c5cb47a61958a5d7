/*
 * Carries an org's product between the client and OrgProductEntity. The entity constructor copies
 * the product fields and maps nstatus to shelf. It also moves the entity's three prices and its
 * express way, pickup way and pickup address into a new nested PriceView. Going back, toSaveEntity
 * builds a new entity from the client-editable fields and unpacks the PriceView if one was sent.
 * toUpdateEntity reuses it and adds the id. orgName and groupName are never read from an entity
 * here, so a response shows them only if a caller sets them.
 */
package com.obbedex.webapi.module.product.view;

import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;

/**
 * A product of an org as the client sends and sees it; the prices and pickup settings sit in
 * the nested {@link PriceView}.
 */
public class OrgProductView {

    /**
     * Only toUpdateEntity copies the id back; toSaveEntity leaves it unset.
     */
    private Long id;
    /**
     * orgId and orgType are filled from the entity for responses, but neither to-entity method
     * copies them back, so the owning org cannot be set or changed through this view.
     */
    private Long orgId;
    private Integer orgType;
    private String orgName; // response only
    private String name;
    /**
     * A single image value kept beside the headImgJson list; nothing here keeps the two in step or
     * counts the entries in either list.
     */
    private String headImg;
    private String headImgJson; // 逗号分隔, 最多4张
    private String descImgJson; // 逗号分隔, 最多4张
    private String desc1;
    private String perunit;
    private String specs;
    private String category;
    /**
     * toSaveEntity takes both brandId and brandName from the client as sent; nothing here looks
     * the name up from the id, so the two can disagree.
     */
    private Long brandId;
    private String brandName;
    /**
     * Weight and expiry date are free text, so this class checks no unit or date format.
     */
    private String weight;
    private String productRegion;
    private String expiryDate;
    /**
     * An Integer flag copied both ways as it is; its values are not defined here.
     */
    private Integer isRecycled;
    /**
     * Like salesVolume and shelf, it is read from the entity for a response but not set by
     * toSaveEntity, so the link to the source product is never taken from the client.
     */
    private Long productId; // 来源产品ID
    private Long salesVolume;
    private Integer shelf; // 0 下架, 1 上架 (= nstatus)
    private String groupName; // response only
    /**
     * Null when a client sends no price block, and toSaveEntity then leaves all six price and
     * pickup fields unset; a view built from an entity always has one.
     */
    private PriceView price;

    public OrgProductView() {}

    public OrgProductView(OrgProductEntity entity) {
        this.id = entity.getId();
        this.orgId = entity.getOrgId();
        this.orgType = entity.getOrgType();
        this.name = entity.getName();
        this.headImg = entity.getHeadImg();
        this.headImgJson = entity.getHeadImgJson();
        this.descImgJson = entity.getDescImgJson();
        this.desc1 = entity.getDesc1();
        this.perunit = entity.getPerunit();
        this.specs = entity.getSpecs();
        this.category = entity.getCategory();
        this.brandId = entity.getBrandId();
        this.brandName = entity.getBrandName();
        this.weight = entity.getWeight();
        this.productRegion = entity.getProductRegion();
        this.expiryDate = entity.getExpiryDate();
        this.isRecycled = entity.getIsRecycled();
        this.productId = entity.getProductId();
        this.salesVolume = entity.getSalesVolume();
        this.shelf = entity.getNstatus();
        // A PriceView is made even when every price field of the entity is null, so a response
        // always carries a price object.
        this.price = new PriceView();
        this.price.setPrice(entity.getPrice());
        this.price.setSalesPrice(entity.getSalesPrice());
        this.price.setBusinessPrice(entity.getBusinessPrice());
        this.price.setExpressWay(entity.getExpressWay());
        this.price.setPickupWay(entity.getPickupWay());
        this.price.setPickupAddress(entity.getPickupAddress());
    }

    /** A new entity with the fields a client may set; org, state and sales are left to the caller. */
    public OrgProductEntity toSaveEntity() {
        // A new entity, so the fields not set below (id, org, nstatus, productId, salesVolume)
        // keep whatever a new OrgProductEntity holds.
        OrgProductEntity entity = new OrgProductEntity();
        entity.setName(name);
        entity.setHeadImg(headImg);
        entity.setHeadImgJson(headImgJson);
        entity.setDescImgJson(descImgJson);
        entity.setDesc1(desc1);
        entity.setPerunit(perunit);
        entity.setSpecs(specs);
        entity.setCategory(category);
        entity.setBrandId(brandId);
        entity.setBrandName(brandName);
        entity.setWeight(weight);
        entity.setProductRegion(productRegion);
        entity.setExpiryDate(expiryDate);
        entity.setIsRecycled(isRecycled);
        // Guards a body with no price block, which would otherwise throw a NullPointerException on
        // the reads below. For example, a body with only a name gives an entity with the name set
        // and all six price and pickup fields unset.
        if (price != null) {
            entity.setPrice(price.getPrice());
            entity.setSalesPrice(price.getSalesPrice());
            entity.setBusinessPrice(price.getBusinessPrice());
            entity.setExpressWay(price.getExpressWay());
            entity.setPickupWay(price.getPickupWay());
            entity.setPickupAddress(price.getPickupAddress());
        }
        return entity;
    }

    /** The same fields as toSaveEntity, with the id; null fields are not written by an update. */
    public OrgProductEntity toUpdateEntity() {
        // Builds on toSaveEntity, so any field added there also becomes part of an update; the id
        // is the only difference.
        OrgProductEntity entity = toSaveEntity();
        entity.setId(id);
        return entity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImgJson() {
        return headImgJson;
    }

    public void setHeadImgJson(String headImgJson) {
        this.headImgJson = headImgJson;
    }

    public String getDescImgJson() {
        return descImgJson;
    }

    public void setDescImgJson(String descImgJson) {
        this.descImgJson = descImgJson;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getPerunit() {
        return perunit;
    }

    public void setPerunit(String perunit) {
        this.perunit = perunit;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getProductRegion() {
        return productRegion;
    }

    public void setProductRegion(String productRegion) {
        this.productRegion = productRegion;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Integer getIsRecycled() {
        return isRecycled;
    }

    public void setIsRecycled(Integer isRecycled) {
        this.isRecycled = isRecycled;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Long salesVolume) {
        this.salesVolume = salesVolume;
    }

    public Integer getShelf() {
        return shelf;
    }

    public void setShelf(Integer shelf) {
        this.shelf = shelf;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public PriceView getPrice() {
        return price;
    }

    public void setPrice(PriceView price) {
        this.price = price;
    }

    /**
     * Prices (cents) and how the product is delivered or picked up.
     */
    public static class PriceView {

        /**
         * price, salesPrice and businessPrice are three separate amounts; nothing here checks how
         * they relate, for example that salesPrice is not above price.
         */
        private Long price; // 分
        private Long salesPrice; // 分
        private Long businessPrice; // 分
        private Integer expressWay; // 物流方式
        private Integer pickupWay; // PickupWayEnum
        /**
         * The constructor and toSaveEntity copy this id and the two way codes without checking
         * them.
         */
        private Long pickupAddress; // 取货地址ID

        public Long getPrice() {
            return price;
        }

        public void setPrice(Long price) {
            this.price = price;
        }

        public Long getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(Long salesPrice) {
            this.salesPrice = salesPrice;
        }

        public Long getBusinessPrice() {
            return businessPrice;
        }

        public void setBusinessPrice(Long businessPrice) {
            this.businessPrice = businessPrice;
        }

        public Integer getExpressWay() {
            return expressWay;
        }

        public void setExpressWay(Integer expressWay) {
            this.expressWay = expressWay;
        }

        public Integer getPickupWay() {
            return pickupWay;
        }

        public void setPickupWay(Integer pickupWay) {
            this.pickupWay = pickupWay;
        }

        public Long getPickupAddress() {
            return pickupAddress;
        }

        public void setPickupAddress(Long pickupAddress) {
            this.pickupAddress = pickupAddress;
        }
    }
}
