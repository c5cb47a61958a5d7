// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.msg.tipmsg.service;

import com.obbedex.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;

/**
 * A queue of tip messages per org (orgId, orgType).
 */
public interface ITipMsgService {

	/** Queues the message for msg.orgId/msg.orgType, giving it an id (and createTime when absent). */
	void push(TipMsgEntity msg);

	/** Takes the oldest pending message of the org off its queue; null when there is none. */
	TipMsgEntity popMsg(Long orgId, Integer orgType);
}
