/*
 * Shows a DicCommonTypeEntity dictionary entry as a category. The constructor copies the entry's
 * id, name, value and sort, and setters let a client fill the same four fields. Nothing here turns
 * the view back into an entity.
 */
package com.obbedex.webapi.module.product.view;

import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;

/**
 * A product category: a productCategory entry of the dictionary.
 */
public class CategoryView {

    private Long id;
    private String name;
    private String value; // 类别编码, 产品里存的就是它
    /**
     * The sort number as stored on the entry; this class does not order anything by it.
     */
    private Integer sort;

    public CategoryView() {}

    public CategoryView(DicCommonTypeEntity entity) {
        this.id = entity.getId();
        this.name = entity.getName();
        this.value = entity.getValue();
        this.sort = entity.getSort();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
