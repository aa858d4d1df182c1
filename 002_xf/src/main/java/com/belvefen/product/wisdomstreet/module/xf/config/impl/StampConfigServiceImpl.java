/*
 * Follows the same read-from-cache, write-through-service pattern as the print settings, but stamp
 * values are plain file id strings and are not parsed as JSON. updateStamp stores a file id under
 * an item code of "stampConfig". listStamp returns the cached subject's raw ConfigItem list.
 */
package com.belvefen.product.wisdomstreet.module.xf.config.impl;

import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.pd.component.adaptivesetting.cache.ConfigCacheHelper;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.service.ConfigService;
import com.belvefen.product.wisdomstreet.module.xf.config.StampConfigService;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class StampConfigServiceImpl implements StampConfigService {

    private ConfigCacheHelper cacheHelper;
    private ConfigService configService;

    public StampConfigServiceImpl(ConfigCacheHelper cacheHelper, ConfigService configService) {
        this.cacheHelper = cacheHelper;
        this.configService = configService;
    }

    @Override
    public void updateStamp(String configItemCode, String fileId) {
        User user = UserHodler.getUser();
        // Falls back to an empty user id when no user is bound, so the update still goes through.
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        configService.modifyConfigItem(stampConfigCode, configItemCode, fileId, userId);
    }

    @Override
    public List<ConfigItem> listStamp() {
        ConfigSubject configSubject = cacheHelper.getConfigSubject(stampConfigCode);
        // Only a missing subject becomes an empty list. An existing subject's item list is
        // returned as given, with no emptiness check.
        if (configSubject != null) {
            return configSubject.getConfigItems();
        } else {
            return Collections.emptyList();
        }
    }
}
