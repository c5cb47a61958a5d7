// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.product.entity;

/**
 * A product of an org (table org_product). A corp's product is published to its shops as
 * shop-owned copies whose productId is the corp product's id. Money in cents.
 */
public class OrgProductEntity extends GoodsInfoEntity {

	private Long orgId;
	private Integer orgType;
	private Integer nstatus; // 0 when new, shelf sets 0 or 1, -1 deleted
	private Long productId; // 来源产品ID (发布到门店时)
	private String perunit; // 单位 (字典 productPerunit)
	private String specs; // 规格 (字典 productSpces)
	private String category; // 类别 (字典 productCategory)
	private Long brandId;
	private String brandName;
	private String weight;
	private String productRegion; // 产地
	private String expiryDate; // 保质期
	private Integer isRecycled;
	private String headImgJson; // 主图, 逗号分隔
	private String descImgJson; // 详情图, 逗号分隔
	private String desc1;
	private Integer expressWay; // 物流方式
	private Integer pickupWay; // PickupWayEnum
	private Long pickupAddress; // 取货地址 (门店或公司ID)
	private Long price;
	private Long salesPrice;
	private Long businessPrice;
	private Long salesVolume;
	private Long viewsalesCount;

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

	public Integer getNstatus() {
		return nstatus;
	}

	public void setNstatus(Integer nstatus) {
		this.nstatus = nstatus;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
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

	public Long getSalesVolume() {
		return salesVolume;
	}

	public void setSalesVolume(Long salesVolume) {
		this.salesVolume = salesVolume;
	}

	public Long getViewsalesCount() {
		return viewsalesCount;
	}

	public void setViewsalesCount(Long viewsalesCount) {
		this.viewsalesCount = viewsalesCount;
	}
}
