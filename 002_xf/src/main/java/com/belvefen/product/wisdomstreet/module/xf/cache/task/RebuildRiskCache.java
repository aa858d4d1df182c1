/*
 * Rebuilds the risk cache once per year code, both once at startup after injection
 * (@PostConstruct) and every day at 05:00 (cron "0 0 5 * * ?"). It lists the items of the "year"
 * dictionary and passes each item code, parsed as an Integer, to the cache helper.
 */
package com.belvefen.product.wisdomstreet.module.xf.cache.task;

import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheHelper;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class RebuildRiskCache {
    private static final Logger log = LoggerFactory.getLogger(RebuildRiskCache.class);
    @Autowired
    private RiskCacheHelper riskCacheHelper;
    @Autowired
    private DictionaryItemService dictionaryItemService;

    @PostConstruct
    @Scheduled(cron = "0 0 5 * * ? ")
    public void job(){
        log.info("job execute ...");
        // Only the second and fifth arguments are set. An item code that is not a numeric string
        // makes Integer.valueOf throw, which stops the loop for the years after it.
        List<DictionaryItem> dictionaryItems = dictionaryItemService.listDictionaryItem(null, "year", null,  null, 1, null);
        dictionaryItems.forEach(e->{
            riskCacheHelper.rebuildCache(Integer.valueOf(e.getItemCode()));
        });
    }
}
