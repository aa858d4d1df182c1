// Stand-in for the platform framework's dictionary service over k_dictionary.
package com.belvefen.kduck.module.datadict.service;

import java.util.List;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;

@Service
public class DictionaryService extends DefaultService {

    /** The dictionaries; each argument left null is no filter. */
    public List<Dictionary> listDictionary(String dictId, String dictName, String dictCode, Page page) {
        SelectBuilder builder = new SelectBuilder(getEntityDef("k_dictionary"),
                ParamMap.create("dictId", dictId).set("dictName", dictName).set("dictCode", dictCode).toMap());
        builder.where("DICT_ID", ConditionBuilder.ConditionType.EQUALS, "dictId")
                .and("DICT_NAME", ConditionBuilder.ConditionType.CONTAINS, "dictName")
                .and("DICT_CODE", ConditionBuilder.ConditionType.EQUALS, "dictCode");
        return listForBean(builder.build(), page, Dictionary::new);
    }
}
