// Stand-in for the platform framework's update fragment: how one column is set.
package com.belvefen.kduck.dao.sqlbuilder.template.update;

public interface UpdateFragmentTemplate {

    /** The key whose column this fragment sets. */
    String getAttrName();

    /** The SET fragment for that column. */
    String toSql(String column);
}
