package com.belvefen.product.wisdomstreet.base.smartterminal.service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.base.cps.CpsDeviceType;
import com.belvefen.product.wisdomstreet.base.cps.service.CpsService;
import com.belvefen.product.wisdomstreet.base.smartterminal.TerminalType;
import com.belvefen.product.wisdomstreet.base.smartterminal.condition.SmartTerminalCondition;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Smart terminals (table base_smart_terminal) and the alerts pushed to them. Terminals are
 * registered by other parts of the product; this service only reads them.
 */
@Service
public class SmartTerminalService extends DefaultService {

    public static final String BASE_SMART_TERMINAL = "base_smart_terminal";

    @Autowired
    private CpsService cpsService;

    /**
     * Terminals of the type (null: any type) matching the condition, newest first. A null page
     * lists them all.
     */
    public List<SmartTerminal> listTerminal(TerminalType type, SmartTerminalCondition condition, Page page) {
        Map<String, Object> params = condition == null ? new HashMap<>() : new HashMap<>(condition);
        params.put("terminalType", type == null ? null : type.name());
        SelectBuilder builder = new SelectBuilder(getEntityDef(BASE_SMART_TERMINAL), params);
        builder.where("TERMINAL_TYPE", ConditionBuilder.ConditionType.EQUALS, "terminalType")
                .and("TERMINAL_NAME", ConditionBuilder.ConditionType.CONTAINS, "terminalName")
                .and("CURRENT_USER_ID", ConditionBuilder.ConditionType.EQUALS, "currentUserId");
        builder.get().orderBy().desc("CREATE_TIME");
        return listForBean(builder.build(), page, SmartTerminal::new);
    }

    /**
     * The terminals whose current user is one of the given users. Null ids are skipped; no ids
     * gives an empty list.
     */
    public List<SmartTerminal> listUserSmartTerminal(List<String> userIds) {
        String[] ids = userIds == null ? new String[0] : userIds.stream().filter(Objects::nonNull).toArray(String[]::new);
        if (ids.length == 0) {
            return Collections.emptyList();
        }
        SelectBuilder builder = new SelectBuilder(getEntityDef(BASE_SMART_TERMINAL), ParamMap.create("userIds", ids).toMap());
        builder.where("CURRENT_USER_ID", ConditionBuilder.ConditionType.IN, "userIds");
        return listForBean(builder.build(), SmartTerminal::new);
    }

    /**
     * Pushes a notification to the Android device registered under messageClientId.
     */
    public void alert(String messageClientId, String title, String content) {
        cpsService.pushToDevice(messageClientId, CpsDeviceType.ANDROID, title, content, Collections.emptyMap());
    }
}
