/*
 * Reads print settings from the config cache and writes changes through ConfigService. Listing
 * looks up the "printConfig" subject and wraps each item in a PrintConfigItem, which parses the
 * item's JSON value. Updating serializes a PrintField to JSON and saves it under the given item
 * code, together with the current user's id.
 */
package com.belvefen.product.wisdomstreet.module.xf.config.impl;

import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.pd.component.adaptivesetting.cache.ConfigCacheHelper;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.service.ConfigService;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintConfigItem;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintConfigService;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintField;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PrintConfigServiceImpl implements PrintConfigService {

    private ConfigCacheHelper cacheHelper;
    private ConfigService configService;

    public PrintConfigServiceImpl(ConfigCacheHelper cacheHelper, ConfigService configService) {
        this.cacheHelper = cacheHelper;
        this.configService = configService;
    }

    @Override
    public List<PrintConfigItem> listPrintConfigItem() {
        ConfigSubject configSubject = cacheHelper.getConfigSubject(printConfigCode);
        // A missing subject and a subject with no items both give an empty list rather than null.
        if (configSubject != null && !CollectionUtils.isEmpty(configSubject.getConfigItems())) {
            List<ConfigItem> configItems = configSubject.getConfigItems();
            return configItems.stream().map(item -> new PrintConfigItem(item)).collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void updatePrintConfigItem(String configItemCode, PrintField field) {
        // If no user is bound to the current context, the change is saved with an empty user id
        // instead of failing.
        User user = UserHodler.getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        // field must be non-null, because its JSON is built before the save call.
        configService.modifyConfigItem(printConfigCode, configItemCode, field.parseToString(), userId);
    }
}
