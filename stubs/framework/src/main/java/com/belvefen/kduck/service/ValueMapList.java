// Stand-in for the platform framework's ValueMapList: a list of ValueMap rows.
package com.belvefen.kduck.service;

import java.util.ArrayList;
import java.util.Collection;

public class ValueMapList extends ArrayList<ValueMap> {

    public ValueMapList() {
        super();
    }

    public ValueMapList(Collection<? extends ValueMap> rows) {
        super(rows);
    }
}
