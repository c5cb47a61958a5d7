/*
 * Declares gift-bag logic for organisations, which exposes the gift-bag, user-gift-bag and
 * user-gift-bag-log mappers and looks up a single gift bag.
 */
package com.obbedex.webapi.module.wealth.giftbag.logic;

import com.obbedex.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IOrgGiftBagMapper;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IUserGiftBagLogMapper;
import com.obbedex.webapi.module.wealth.giftbag.mapper.IUserGiftBagMapper;
import com.obbedex.webbase.common.mapper.IEntityLogic;

public interface IOrgGiftBagLogic extends IEntityLogic<OrgGiftBagEntity> {

    public IOrgGiftBagMapper getOrgGiftBagDao();

    public IUserGiftBagLogMapper getUserGiftBagLogDao();

    public IUserGiftBagMapper getUserGiftBagDao();

    /**
     * Implementations return the one gift bag that matches organisation id, type and name, or null
     * when none does.
     */
    public OrgGiftBagEntity getGiftBag(long fOrgId, int fOrgType, String fName);

}
