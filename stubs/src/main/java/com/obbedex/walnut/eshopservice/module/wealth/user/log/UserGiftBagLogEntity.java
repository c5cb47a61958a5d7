// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.user.log;

/**
 * One gift bag movement of a user.
 */
public class UserGiftBagLogEntity {

	private Long id;

	public UserGiftBagLogEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
