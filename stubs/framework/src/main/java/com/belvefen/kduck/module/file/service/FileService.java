// Stand-in for the platform framework's file service over k_file (files are uploaded by the platform).
package com.belvefen.kduck.module.file.service;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;

@Service
public class FileService extends DefaultService {

    private static final String FILE_COLUMNS = "SELECT FILE_ID, GROUP_ID, FILE_NAME, FILE_SIZE, CONTENT_TYPE, UPLOAD_TIME FROM k_file";

    /** The files of the given groups; a null or empty group id matches no file. */
    public List<FileEntity> listFilesByGroupId(String[] groupIds, Page page) {
        String[] ids = groupIds == null ? new String[0]
                : Arrays.stream(groupIds).filter(id -> id != null && !id.isEmpty()).toArray(String[]::new);
        if (ids.length == 0) {
            return new ArrayList<>();
        }
        SelectBuilder builder = new SelectBuilder(FILE_COLUMNS, ParamMap.create("groupIds", ids).toMap());
        builder.where("GROUP_ID", ConditionBuilder.ConditionType.IN, "groupIds").orderBy().asc("UPLOAD_TIME");
        return listForBean(builder.build(), page, FileEntity::new);
    }

    public FileEntity getFileEntity(String fileId) {
        if (fileId == null || fileId.isEmpty()) {
            return null;
        }
        SelectBuilder builder = new SelectBuilder(FILE_COLUMNS, ParamMap.create("fileId", fileId).toMap());
        builder.where("FILE_ID", ConditionBuilder.ConditionType.EQUALS, "fileId");
        return getForBean(builder.build(), FileEntity::new);
    }

    /** Writes the stored bytes of the file to the stream. */
    public void getOutputStream(String fileId, OutputStream out) {
        ValueMap row = get("k_file", fileId);
        if (row == null || row.get("fileContent") == null) {
            return;
        }
        try {
            out.write((byte[]) row.get("fileContent"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
