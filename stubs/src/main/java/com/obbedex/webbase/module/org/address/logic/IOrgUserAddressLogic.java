// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.address.logic;

import java.util.List;

import com.obbedex.walnut.basicservice.module.user.entity.OrgUser4TelephoneEntity;
import com.obbedex.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;
import com.obbedex.webbase.module.org.address.view.OrgUserAddressView;

/**
 * Delivery addresses of the orgs' customers.
 */
public interface IOrgUserAddressLogic extends IEntityLogic<OrgUserAddressEntity> {

	/**
	 * Writes the address's non-null fields to the row with its id, when that row belongs to this
	 * telephone customer (org and telephone user); true when a row changed.
	 */
	boolean updateUserAddress(OrgUser4TelephoneEntity orgUser, OrgUserAddressEntity address);

	/**
	 * Saves the customer's addresses from an edit form: an entry without id is added, the others
	 * are updated as above. A null list changes nothing.
	 */
	void updateUserAddress(OrgUser4TelephoneEntity orgUser, List<OrgUserAddressView> addresses);
}
