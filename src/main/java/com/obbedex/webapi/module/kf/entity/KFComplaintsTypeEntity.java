/*
 * A complaint type scoped to one org by id and type, with a title and readme text.
 * KFComplaintsLogEntity stores a typeId and a typePid, which line up with this class's id and pid.
 * It has only getters and setters.
 */
package com.obbedex.webapi.module.kf.entity;

/**
 * A complaint type of an org; pid is the parent type's id.
 */
public class KFComplaintsTypeEntity {

	private Long id;
	private Long pid;
	private Long orgId;
	private Integer orgType;
	private String title;
	private String readme;

	public KFComplaintsTypeEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReadme() {
		return readme;
	}

	public void setReadme(String readme) {
		this.readme = readme;
	}
}
