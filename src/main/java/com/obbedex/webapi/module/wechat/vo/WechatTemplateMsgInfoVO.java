/*
 * Wraps one template message that weixin4j returns, copying its six fields once in the
 * constructor. The getters hand the copied values back, and there are no setters, so a built
 * object never changes.
 */
package com.obbedex.webapi.module.wechat.vo;

import com.foxinmy.weixin4j.mp.model.TemplateMessageInfo;

/**
 * A template message of an official account, as WeChat lists it.
 */
public class WechatTemplateMsgInfoVO {

	private String templateId;
	private String title;
	private String primaryIndustry;
	private String secondaryIndustry;
	private String content;
	private String example;

	/**
	 * The info must be non-null. Each field is taken from it once here, so later changes to the
	 * info do not show in this object.
	 */
	public WechatTemplateMsgInfoVO(TemplateMessageInfo info) {
		this.templateId = info.getTemplateId();
		this.title = info.getTitle();
		this.primaryIndustry = info.getPrimaryIndustry();
		this.secondaryIndustry = info.getSecondaryIndustry();
		this.content = info.getContent();
		this.example = info.getExample();
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getTitle() {
		return title;
	}

	public String getPrimaryIndustry() {
		return primaryIndustry;
	}

	public String getSecondaryIndustry() {
		return secondaryIndustry;
	}

	public String getContent() {
		return content;
	}

	public String getExample() {
		return example;
	}
}
