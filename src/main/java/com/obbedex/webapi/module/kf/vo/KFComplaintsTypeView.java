/*
 * Carries a complaint type between the API and KFComplaintsTypeEntity. It copies id, pid, title,
 * readme and the BaseVO org fields in through one constructor and back out through toEntity.
 */
package com.obbedex.webapi.module.kf.vo;

import com.obbedex.webapi.module.common.view.BaseVO;
import com.obbedex.webapi.module.kf.entity.KFComplaintsTypeEntity;

public class KFComplaintsTypeView extends BaseVO {

	private Long	id;

	private Long	pid;

	private String	title;

	private String	readme;

	public KFComplaintsTypeView() {
	}

	/**
	 * entity must not be null, because every field is read from it directly.
	 */
	public KFComplaintsTypeView(KFComplaintsTypeEntity entity) {
		this.id = entity.getId();
		this.pid = entity.getPid();
		this.orgId = entity.getOrgId();
		this.orgType = entity.getOrgType();
		this.title = entity.getTitle();
		this.readme = entity.getReadme();
	}

	/**
	 * Each call returns a new entity holding all six values, so the two directions mirror each
	 * other fully.
	 */
	public KFComplaintsTypeEntity toEntity() {
		KFComplaintsTypeEntity entity = new KFComplaintsTypeEntity();
		entity.setId(id);
		entity.setPid(pid);
		entity.setOrgId(orgId);
		entity.setOrgType(orgType);
		entity.setTitle(title);
		entity.setReadme(readme);
		return entity;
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
