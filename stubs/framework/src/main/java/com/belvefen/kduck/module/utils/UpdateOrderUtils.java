// Stand-in for the platform framework's UpdateOrderUtils: moves a row to another row's place in
// an ordered list, through the caller's executor.
package com.belvefen.kduck.module.utils;

import java.io.Serializable;

import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;

public final class UpdateOrderUtils {

    private UpdateOrderUtils() {
    }

    /**
     * Moves the source to the target's order, shifting the target and the rows after it by one;
     * a null target puts the source first (order 0).
     */
    public static <T> void updateOrder(Serializable sourceId, Serializable targetId, OrderExecutor<T> executor) {
        T source = executor.getObject(sourceId);
        Integer order = 0;
        String parentId = executor.getParentId(source);
        if (targetId != null && !"".equals(targetId.toString())) {
            T target = executor.getObject(targetId);
            order = executor.getOrder(target);
            parentId = executor.getParentId(target);
        }
        executor.updateTarget(parentId, order, ConditionBuilder.ConditionType.GREATER_OR_EQUALS);
        executor.updateSource(sourceId.toString(), order);
    }

    public abstract static class OrderExecutor<T> {

        public abstract T getObject(Serializable id);

        public abstract Integer getOrder(T obj);

        public abstract String getParentId(T obj);

        public abstract void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType);

        public abstract void updateSource(String sourceId, Integer orderNum);
    }
}
