// Stand-in for the platform framework's definition store.
package com.belvefen.kduck.dao.definition;

public interface BeanDefDepository {

    BeanEntityDef getEntityDef(String entityName);
}
