// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.order.entity;

/**
 * A shop's order (小订单): orgId is the shop; the customer is a WeChat or telephone user.
 */
public class ShopOrderEntity extends OrderBaseEntity {

	private Long corpId; // the shop's corp
	private String thirdpartyOrder; // order number of a third-party platform
	private Long fetchMoneyDocs; // id of the withdrawal document it is linked to, 0 for none

	public ShopOrderEntity() {
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public String getThirdpartyOrder() {
		return thirdpartyOrder;
	}

	public void setThirdpartyOrder(String thirdpartyOrder) {
		this.thirdpartyOrder = thirdpartyOrder;
	}

	public Long getFetchMoneyDocs() {
		return fetchMoneyDocs;
	}

	public void setFetchMoneyDocs(Long fetchMoneyDocs) {
		this.fetchMoneyDocs = fetchMoneyDocs;
	}
}
