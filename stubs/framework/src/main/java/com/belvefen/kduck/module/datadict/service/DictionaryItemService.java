// Stand-in for the platform framework's dictionary item service over k_dictionary_item.
package com.belvefen.kduck.module.datadict.service;

import java.util.List;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;

@Service
public class DictionaryItemService extends DefaultService {

    /** The items of a dictionary, in ORDER_NUM order; each argument left null is no filter. */
    public List<DictionaryItem> listDictionaryItem(String dictId, String dictCode, String itemName, String itemCode,
                                                   Integer state, Page page) {
        SelectBuilder builder = new SelectBuilder("SELECT i.* FROM k_dictionary_item i JOIN k_dictionary d ON d.DICT_ID = i.DICT_ID",
                ParamMap.create("dictId", dictId).set("dictCode", dictCode).set("itemName", itemName)
                        .set("itemCode", itemCode).set("state", state).toMap());
        builder.where("i.DICT_ID", ConditionBuilder.ConditionType.EQUALS, "dictId")
                .and("d.DICT_CODE", ConditionBuilder.ConditionType.EQUALS, "dictCode")
                .and("i.ITEM_NAME", ConditionBuilder.ConditionType.CONTAINS, "itemName")
                .and("i.ITEM_CODE", ConditionBuilder.ConditionType.EQUALS, "itemCode")
                .and("i.STATE", ConditionBuilder.ConditionType.EQUALS, "state")
                .orderBy().asc("i.ORDER_NUM");
        return listForBean(builder.build(), page, DictionaryItem::new);
    }
}
