// Stand-in for the platform framework's stored file's description (table k_file).
package com.belvefen.kduck.module.file.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class FileEntity extends ValueMap {

    public static final String FILE_ID = "fileId";

    public static final String GROUP_ID = "groupId";

    public static final String FILE_NAME = "fileName";

    public static final String CONTENT_TYPE = "contentType";

    public FileEntity() {
        super();
    }

    public FileEntity(Map<String, Object> map) {
        super(map);
    }

    public String getFileId() {
        return getValueAsString(FILE_ID);
    }

    public String getGroupId() {
        return getValueAsString(GROUP_ID);
    }

    public String getFileName() {
        return getValueAsString(FILE_NAME);
    }
}
