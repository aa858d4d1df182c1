/*
 * Declares the temperature log operations: store a reading, list readings with user details by
 * filter and page, and count readings by abnormal flag.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.fy.templog.condition.TempLogCondition;

import java.util.List;

public interface TempLogService {

    String TABLE_TEMP_LOG = "fy_temp_log";

    void addTempLog(TempLog tempLog);

    List<TempLogModel> listTempLog(TempLogCondition condition, Page page);

    Integer countTempLog(Integer isAbnormal);
}
