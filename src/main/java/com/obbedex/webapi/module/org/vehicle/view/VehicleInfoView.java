/*
 * Carries a vehicle's id, organisation id and type, plate number and two image references between
 * the JSON API and VehicleInfoEntity. The entity constructor copies these six fields out, and
 * toEntity copies the same six into a new entity, so a view round-trips without loss. The no-arg
 * constructor and setters let the JSON layer fill it from a request body.
 */
package com.obbedex.webapi.module.org.vehicle.view;

import com.obbedex.walnut.basicservice.module.org.vehicle.entity.VehicleInfoEntity;

public class VehicleInfoView {

    private Long id;
    private Long orgId;
    private Integer orgType;
    private String number; // 车牌号
    private String numberImg; // 车牌照
    private String bodyImg1; //外形照片

    public VehicleInfoView(){}

    public VehicleInfoView(VehicleInfoEntity entity){
        this.id=entity.getId();
        this.orgId=entity.getOrgId();
        this.orgType=entity.getOrgType();
        this.number=entity.getNumber();
        this.numberImg=entity.getNumberImg();
        this.bodyImg1=entity.getBodyImg1();
    }

    /**
     * Builds a fresh entity on each call. A null id carried over here is what the controller's
     * edit reads as a request to create rather than update.
     */
    public VehicleInfoEntity toEntity() {
        VehicleInfoEntity entity = new VehicleInfoEntity();
        entity.setId(id);
        entity.setOrgId(orgId);
        entity.setOrgType(orgType);
        entity.setNumber(number);
        entity.setNumberImg(numberImg);
        entity.setBodyImg1(bodyImg1);
        return entity;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberImg() {
        return numberImg;
    }

    public void setNumberImg(String numberImg) {
        this.numberImg = numberImg;
    }

    public String getBodyImg1() {
        return bodyImg1;
    }

    public void setBodyImg1(String imgMain) {
        this.bodyImg1 = imgMain;
    }
}
