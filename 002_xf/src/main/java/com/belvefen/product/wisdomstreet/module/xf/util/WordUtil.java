/*
 * Renders FreeMarker templates from the classpath folder "/template" into Word .doc content. The
 * content goes either straight to an HTTP response or, for a list of records, into in-memory
 * buffers that become entries of a zip streamed to the response. exprotZip drives the zip path:
 * for each record it picks a template by risk state, renders it into a ByteArrayOutputStream
 * through the stream overload of createDoc, then hands the bytes to compressFileToZipStream, which
 * copies them into a new zip entry. The class has no fields, so calls share no state, and each
 * render builds its own Configuration.
 */
package com.belvefen.product.wisdomstreet.module.xf.util;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.RiskAndReformVo;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

public class WordUtil {

	/**
	 * @param zipOutputStream   压缩输出流
	 * @param docOutputStream Word 文件输出字节流
	 * @param docFilename     Word 文件名
	 * */
	public static void compressFileToZipStream(ZipOutputStream zipOutputStream,
			ByteArrayOutputStream docOutputStream, String docFilename) {
		// Bytes are copied in 1024-byte chunks; a 2500-byte document goes out as writes of 1024,
		// 1024 and 452.
		byte[] buf = new byte[1024];
			try {
				byte[] content = docOutputStream.toByteArray();
				ByteArrayInputStream is = new ByteArrayInputStream(content);    //转换为输入流
				BufferedInputStream bis = new BufferedInputStream(is);    //提高传输效率，使用缓冲流
				// An entry must be opened before any write. A repeated name makes putNextEntry
				// throw ZipException, so callers give each entry its own name.
				zipOutputStream.putNextEntry(new ZipEntry(docFilename));    //写入Word文件入口，即 Word 文件名称
				int len;
				// read returns -1 at end of data, which ends the loop; an empty document still
				// produces an entry with no content.
				while ((len = bis.read(buf)) > 0) {    //循环将获取的输入流写入输出
					zipOutputStream.write(buf, 0, len);
				}
				// Only the entry is finished here; the zip stream stays open so the caller can add
				// more entries and close it at the end.
				zipOutputStream.closeEntry();
				bis.close();
				is.close();
			} catch (IOException e) {
				// Wrapping in an unchecked exception lets the zip loop call this without a throws
				// clause, and the outer catch there wraps it again.
				throw new UncheckedIOException(e);
			}
	}
	/**
	 * Renders the template into the given stream and closes it. A failed render is thrown to the
	 * caller. Closing a ByteArrayOutputStream has no effect, so its bytes stay readable afterwards.
	 */
	public static void createDoc(String templateName,ValueMap valueMap, OutputStream outputStream) {

        // Templates are looked up on the classpath relative to WordUtil under "/template", so
        // templateName is a path inside that folder.
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_23);
        configuration.setDefaultEncoding("UTF-8");
        configuration.setClassForTemplateLoading(WordUtil.class, "/template");
        Template t=null;
        Writer out = null;

        try {
            // The writer uses UTF-8 to match the template encoding passed to getTemplate.
            out = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            t = configuration.getTemplate(templateName,"UTF-8");
            t.process(valueMap, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // A missing template, a template error and an I/O failure all reach the caller as one
            // RuntimeException carrying the cause.
            throw new RuntimeException(e);
        }
    }


	public static void exprotZip(HttpServletResponse response, List<RiskAndReformVo> data)
{
try {
     ServletOutputStream sos = response.getOutputStream();
     ZipOutputStream zipOutputStream = new ZipOutputStream(sos);
     String zipname = "检查记录.zip";
     response.reset();
     response.setContentType("application/x-download");
     // The name's bytes in the platform default charset are re-read as ISO-8859-1, so each byte
     // passes through the header as one character.
     response.setHeader("Content-Disposition", "attachment;filename=" + new String(zipname.getBytes(),"iso-8859-1"));
     // Holds every entry name used so far in this archive, so a repeated riskNum can be renamed.
     Set<String> entryNames = new HashSet<>();
     // A 1-based count of records processed, used only to make repeated names distinct.
     int index = 0;
     for (RiskAndReformVo risk : data) {
        	index++;
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	Integer riskState = risk.getRiskState();
        	// 按隐患状态选择模板
            if (Risk.RISK_STATE_HOLD.equals(riskState) || Risk.RISK_STATE_IN_CHANGE.equals(riskState)){
				// States hold and in-change share this template, finish and no-change share the
				// next one, and any other state, including null, falls back to jobTips.ftl.
				createDoc("inChange&hold.ftl", risk, baos);
			}else if (Risk.RISK_STATE_FINISH_CHANGE.equals(riskState) || Risk.RISK_STATE_NO_CHANGE.equals(riskState)){
				createDoc("finish&no_change.ftl", risk, baos);
			}else {
				createDoc("jobTips.ftl", risk, baos);
			}
     		// Each record becomes "<riskNum>.doc" inside the zip; a repeated number adds the record's place.
     		String entryName = risk.getValueAsString("riskNum");
     		// For records with riskNum A, A, B in that order, the entries are "A.doc", "A_2.doc"
     		// and "B.doc".
     		compressFileToZipStream(zipOutputStream, baos,(entryNames.add(entryName) ? entryName : entryName + "_" + index) + ".doc");
     		baos.flush();
     		baos.close();
     }
     zipOutputStream.flush();
     // Closing the zip writes its central directory; without this step the downloaded archive
     // cannot be opened.
     zipOutputStream.close();
     sos.flush();
     sos.close();
 } catch (Exception e) {
	 // Any failure while building the archive is rethrown unchecked; entries already written may
	 // have reached the client by then.
	 throw new RuntimeException(e);
 }
}

	/**
	 * 生成word导出
	 *
	 * @param templateName 模板名称
	 * @param dataMap      往模板中插入的数据
	 * @param fileName     生成的文件名称
	 * @param response     response
	 */
	public static void createDoc(String templateName, Map<String, Object> dataMap, String fileName, HttpServletResponse response) {

		Configuration configuration = new Configuration(Configuration.VERSION_2_3_23);
		configuration.setDefaultEncoding("UTF-8");
		// The configuration matches the stream overload, so both overloads find the same
		// templates.
		configuration.setClassForTemplateLoading(WordUtil.class, "/template");
		Template t = null;
		Writer out = null;

		try {
			//设置响应
			response.setHeader("Content-Disposition", "attachment;filename=\"" +
					new String(fileName.getBytes("gb2312"), "iso-8859-1")
					+ ".doc\"");
			response.setContentType("application/octet-stream; charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			// The headers are set above, before anything is written, because they cannot change
			// once the body starts going to the client.
			out = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));
			t = configuration.getTemplate(templateName, "UTF-8");
			t.process(dataMap, out);
			out.flush();
			// Closing the writer also closes the response output stream, so nothing more can be
			// written to this response.
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


}
