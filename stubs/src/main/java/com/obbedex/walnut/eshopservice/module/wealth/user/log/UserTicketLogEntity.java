// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.eshopservice.module.wealth.user.log;

/**
 * One ticket movement of a user (bought, given, cancelled).
 */
public class UserTicketLogEntity {

	private Long id;
	private Long orgId; // owning org
	private Integer orgType;
	private Long userId; // holder
	private Integer userType; // UserTypeEnum
	private Integer userdoType; // UserWealthDoTypeEnum: what happened to the user
	private Long userdoTime;
	private String orderCode;
	private Long ticketId;
	private String ticketName;
	private String ticketBgurl;
	private Long goodsId;
	private String goodsName;
	private Integer goodsType;
	private Long doUserId; // who did it
	private Integer doUserType; // UserTypeEnum
	private Integer doType; // UserWealthDoTypeEnum
	private Long doTime; // epoch ms
	private Integer count;

	public UserTicketLogEntity() {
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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getUserdoType() {
		return userdoType;
	}

	public void setUserdoType(Integer userdoType) {
		this.userdoType = userdoType;
	}

	public Long getUserdoTime() {
		return userdoTime;
	}

	public void setUserdoTime(Long userdoTime) {
		this.userdoTime = userdoTime;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long ticketId) {
		this.ticketId = ticketId;
	}

	public String getTicketName() {
		return ticketName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public String getTicketBgurl() {
		return ticketBgurl;
	}

	public void setTicketBgurl(String ticketBgurl) {
		this.ticketBgurl = ticketBgurl;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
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

	public Integer getDoType() {
		return doType;
	}

	public void setDoType(Integer doType) {
		this.doType = doType;
	}

	public Long getDoTime() {
		return doTime;
	}

	public void setDoTime(Long doTime) {
		this.doTime = doTime;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
