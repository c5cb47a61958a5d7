/*
 * Checks that a tip message fired through the event service reaches the notify list only for the
 * org id and type it names, and that listing removes it. It also probes how msg/read answers a
 * missing id, id 0 and a positive id. Each test sends its requests as admin through the base class
 * helpers.
 */
package com.obbedex.webapi.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbedex.walnut.basicservice.common.event.IEventMgrService;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;
import com.obbedex.webapi.ApiTestBase;
import com.obbedex.webapi.common.constant.EventKeyPF;

/** /silasmgr/msg/notify/silas: tip messages handed on by the event listener, and msg/read. */
class NotifyMsgTest extends ApiTestBase {

	/**
	 * Asserts code 0 before returning, so a failed call reports the whole response instead of a
	 * null array.
	 */
	private static JSONArray popFor(long orgId, int orgType) {
		JSONObject r = post("/silasmgr/msg/notify/silas/getlist", admin(), json("orgId", orgId, "orgType", orgType));
		assertEquals(0, r.getIntValue("code"), r.toJSONString());
		return r.getJSONArray("data");
	}

	@Test
	void tipMessageFiredForAnOrgIsPoppedOnceByGetlist() {
		// The nanoTime org id keeps rows from other runs out of the lists, so the sizes below are
		// exact.
		long orgId = System.nanoTime();
		TipMsgEntity tip = new TipMsgEntity();
		tip.setOrgId(orgId);
		tip.setOrgType(2);
		tip.setTitle("new order " + orgId);
		injector().getInstance(IEventMgrService.class).fireEvent(EventKeyPF.sendTipMsg, tip);

		// The same org id under type 1 finds nothing, so getlist matches on org type too, and this
		// call leaves the type 2 message in place.
		assertEquals(0, popFor(orgId, 1).size());
		JSONArray first = popFor(orgId, 2);
		assertEquals(1, first.size());
		assertEquals("new order " + orgId, first.getJSONObject(0).getString("title"));
		assertEquals(orgId, first.getJSONObject(0).getLongValue("orgId"));
		// A second listing is empty because getlist hands each message out once.
		assertEquals(0, popFor(orgId, 2).size());
	}

	@Test
	void readAnswersMinusOneWithoutAValidId() {
		assertEquals(-1, post("/silasmgr/msg/notify/silas/msg/read", admin(), json()).getIntValue("code"));
		// Both a missing id and id 0 answer -1.
		assertEquals(-1, post("/silasmgr/msg/notify/silas/msg/read", admin(), json("id", 0)).getIntValue("code"));
		// An id above zero answers 0, although the test creates no message with it.
		assertEquals(0, post("/silasmgr/msg/notify/silas/msg/read", admin(), json("id", 7)).getIntValue("code"));
	}
}
