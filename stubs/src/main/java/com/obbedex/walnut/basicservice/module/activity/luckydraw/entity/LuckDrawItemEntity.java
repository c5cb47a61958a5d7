// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.activity.luckydraw.entity;

/**
 * A prize of an activity's lucky draw.
 */
public class LuckDrawItemEntity {

	private Long id;
	private Long activityId;
	private String name;
	private String img;
	private Integer probability; // chance in ten-thousandths
	private Integer amount; // how many can be won
	private Integer itemType; // GoodsTypeEnum index of what is given, null for none
	private Long itemId; // id of what is given

	public LuckDrawItemEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getProbability() {
		return probability;
	}

	public void setProbability(Integer probability) {
		this.probability = probability;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Integer getItemType() {
		return itemType;
	}

	public void setItemType(Integer itemType) {
		this.itemType = itemType;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}
}
