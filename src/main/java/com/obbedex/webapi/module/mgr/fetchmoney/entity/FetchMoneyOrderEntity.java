package com.obbedex.webapi.module.mgr.fetchmoney.entity;

/**
 * A withdrawal order (table fetch_money_order); it has the fields of {@link FetchMoneyLogEntity},
 * which FetchMoneyLogLogicImpl and FetchMoneyLogController take it as.
 */
public class FetchMoneyOrderEntity extends FetchMoneyLogEntity {

    /**
     * Adds no fields or behaviour; all state is inherited.
     */
    public FetchMoneyOrderEntity() {
    }
}
