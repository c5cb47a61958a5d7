package com.obbedex.webapi.module.activity.common.vo;

import com.obbedex.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;

/**
 * Client-facing form of a lucky-draw item: the item itself and the prize it gives (itemType,
 * itemId). A null id means a new item.
 */
public class LuckDrawItemView {

    private Long id;
    private Long activityId;
    private String name;
    private String img;
    private Integer probability;
    private Integer amount;
    private Integer itemType;
    private Long itemId;

    /**
     * A new view has every field null, the prize included.
     */
    public LuckDrawItemView() {
    }

    /**
     * Copies every field, the prize included.
     */
    public LuckDrawItemView(LuckDrawItemEntity entity) {
        this.id = entity.getId();
        this.activityId = entity.getActivityId();
        this.name = entity.getName();
        this.img = entity.getImg();
        this.probability = entity.getProbability();
        this.amount = entity.getAmount();
        this.itemType = entity.getItemType();
        this.itemId = entity.getItemId();
    }

    /**
     * Copies the item's own fields; {@link #copyItem} adds the prize.
     */
    public LuckDrawItemEntity toEntity() {
        // The entity gets no itemType or itemId here. Call copyItem after this for an entity with
        // its prize. Without it, the prize stays unset.
        LuckDrawItemEntity entity = new LuckDrawItemEntity();
        entity.setId(id);
        entity.setActivityId(activityId);
        entity.setName(name);
        entity.setImg(img);
        entity.setProbability(probability);
        entity.setAmount(amount);
        return entity;
    }

    /**
     * Copies this view's prize (itemType, itemId) into the entity, from the view to the entity.
     */
    public void copyItem(LuckDrawItemEntity entity) {
        // A null itemType or itemId in the view is passed on as null, not skipped.
        entity.setItemType(itemType);
        entity.setItemId(itemId);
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
