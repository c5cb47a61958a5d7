// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic;

/**
 * The wealth (coupons, tickets) of an org's customers. The project injects it and calls nothing
 * on it, so it has no member.
 */
public interface IOrgUserWealthInfoLogic {
}
