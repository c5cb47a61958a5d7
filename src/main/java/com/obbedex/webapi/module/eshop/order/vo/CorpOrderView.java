package com.obbedex.webapi.module.eshop.order.vo;

import com.obbedex.walnut.eshopservice.module.order.entity.CorpOrderEntity;

/**
 * A corp order in the corp order lists; the same fields as {@link OrgOrderView}.
 */
public class CorpOrderView extends OrgOrderView {

	/**
	 * Only the corp-order branch of OrgOrderView's constructor fills extra fields here.
	 */
	public CorpOrderView(CorpOrderEntity entity) {
		super(entity);
	}
}
