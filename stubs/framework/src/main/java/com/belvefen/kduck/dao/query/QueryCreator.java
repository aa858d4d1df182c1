// Stand-in for the platform framework's query factory, called by DefaultService.getQuery.
package com.belvefen.kduck.dao.query;

import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanDefDepository;

public interface QueryCreator {

    QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository depository);
}
