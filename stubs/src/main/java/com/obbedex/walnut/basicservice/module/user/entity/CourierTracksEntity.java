// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.user.entity;

/**
 * One position reported by a courier (table courier_tracks).
 */
public class CourierTracksEntity {

	private Long id;
	/** The courier's mobile. */
	private String mobile;
	/** Latitude times GeoUtils.SCALE. */
	private Integer lat;
	/** Longitude times GeoUtils.SCALE. */
	private Integer lng;
	/** Epoch ms. */
	private Long time;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getLat() {
		return lat;
	}

	public void setLat(Integer lat) {
		this.lat = lat;
	}

	public Integer getLng() {
		return lng;
	}

	public void setLng(Integer lng) {
		this.lng = lng;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}
}
