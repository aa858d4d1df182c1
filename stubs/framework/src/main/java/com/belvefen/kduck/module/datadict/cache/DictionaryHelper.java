// Stand-in for the platform framework's dictionary cache: reads the enabled items of a dictionary.
package com.belvefen.kduck.module.datadict.cache;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import com.belvefen.kduck.module.datadict.service.DictionaryItemService;

@Component
public class DictionaryHelper {

    private final DictionaryItemService dictionaryItemService;

    public DictionaryHelper(DictionaryItemService dictionaryItemService) {
        this.dictionaryItemService = dictionaryItemService;
    }

    public List<DictionaryItemCacheBean> getDictionaryItems(String dictCode) {
        return dictionaryItemService.listDictionaryItem(null, dictCode, null, null, 1, null).stream()
                .map(DictionaryItemCacheBean::new).collect(Collectors.toList());
    }

    public DictionaryItemCacheBean getDictionaryItem(String dictCode, String itemCode) {
        return dictionaryItemService.listDictionaryItem(null, dictCode, null, itemCode, 1, null).stream()
                .map(DictionaryItemCacheBean::new).findFirst().orElse(null);
    }
}
