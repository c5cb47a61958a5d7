package com.obbedex.webapi.module.eshop.order.vo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Body of the shop telephone order save, which does nothing yet; any fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EshopOrderView2 {
}
