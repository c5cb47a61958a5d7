// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.user.entity;

/**
 * Gift bags a user holds.
 */
public class UserGiftBagEntity {

	private Long id;

	public UserGiftBagEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
