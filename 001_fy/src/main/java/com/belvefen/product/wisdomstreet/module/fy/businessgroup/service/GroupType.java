package com.belvefen.product.wisdomstreet.module.fy.businessgroup.service;

/**
 * tree() compares these names with the stored groupType. Renaming a constant changes which rows
 * match.
 */
public enum GroupType {
    street, //街道
    community, // 社区
    sentry// 哨所
}
