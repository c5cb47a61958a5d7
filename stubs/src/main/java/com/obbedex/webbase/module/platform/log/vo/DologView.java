// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.log.vo;

import com.obbedex.webbase.module.platform.log.entity.DoLogEntity;

/**
 * An operation log row as shown to the client, with the name of its org.
 */
public class DologView {

	private Long id;
	private Long orgId;
	private Integer orgType;
	private String orgName;
	private Long doUserId;
	private Integer doUserType;
	private Long operatorId;
	private String operatorName;
	private String logclass;
	private String reason;
	private String content;
	private Long createTime;

	public DologView() {
	}

	public DologView(DoLogEntity e) {
		this.id = e.getId();
		this.orgId = e.getOrgId();
		this.orgType = e.getOrgType();
		this.doUserId = e.getDoUserId();
		this.doUserType = e.getDoUserType();
		this.operatorId = e.getOperatorId();
		this.operatorName = e.getOperatorName();
		this.logclass = e.getLogclass();
		this.reason = e.getReason();
		this.content = e.getContent();
		this.createTime = e.getCreateTime();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Integer getOrgType() {
		return orgType;
	}

	public void setOrgType(Integer orgType) {
		this.orgType = orgType;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Long getDoUserId() {
		return doUserId;
	}

	public void setDoUserId(Long doUserId) {
		this.doUserId = doUserId;
	}

	public Integer getDoUserType() {
		return doUserType;
	}

	public void setDoUserType(Integer doUserType) {
		this.doUserType = doUserType;
	}

	public Long getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getLogclass() {
		return logclass;
	}

	public void setLogclass(String logclass) {
		this.logclass = logclass;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
