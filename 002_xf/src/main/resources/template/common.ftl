<#ftl output_format="XML">
<#-- Shared parts of the Word export templates: a Word 2003 XML (WordprocessingML) document of one risk. Every value may be missing. -->
<#assign imgNo = 0>
<#-- A date, number or text as display text. -->
<#function fmt x><#if x?is_date><#return x?string("yyyy-MM-dd HH:mm")><#elseif x?is_number><#return x?c></#if><#return x?string></#function>
<#-- 处理方式 code as its name. -->
<#function way code><#return {"xczg": "现场整改", "xqzg": "限期整改", "gzts": "工作提示"}[code]!code></#function>
<#macro doc title>
<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml" xmlns:v="urn:schemas-microsoft-com:vml" xmlns:o="urn:schemas-microsoft-com:office:office" xml:space="preserve">
<w:fonts><w:defaultFonts w:ascii="SimSun" w:fareast="宋体" w:h-ansi="SimSun" w:cs="SimSun"/></w:fonts>
<w:body>
<w:p><w:pPr><w:jc w:val="center"/></w:pPr><w:r><w:rPr><w:b/><w:sz w:val="36"/></w:rPr><w:t>${title}</w:t></w:r></w:p>
<#nested>
<w:p/>
<w:sectPr><w:pgSz w:w="11906" w:h="16838"/><w:pgMar w:top="1440" w:right="1440" w:bottom="1440" w:left="1440" w:header="851" w:footer="992" w:gutter="0"/></w:sectPr>
</w:body>
</w:wordDocument>
</#macro>
<#macro table>
<w:tbl><w:tblPr><w:tblW w:w="5000" w:type="pct"/><w:tblBorders><w:top w:val="single" w:sz="4" w:space="0" w:color="auto"/><w:left w:val="single" w:sz="4" w:space="0" w:color="auto"/><w:bottom w:val="single" w:sz="4" w:space="0" w:color="auto"/><w:right w:val="single" w:sz="4" w:space="0" w:color="auto"/><w:insideH w:val="single" w:sz="4" w:space="0" w:color="auto"/><w:insideV w:val="single" w:sz="4" w:space="0" w:color="auto"/></w:tblBorders></w:tblPr><w:tblGrid><w:gridCol w:w="2200"/><w:gridCol w:w="6800"/></w:tblGrid>
<#nested>
</w:tbl>
</#macro>
<#-- A label and a value, or the nested paragraphs when there are any. -->
<#macro row label value="">
<w:tr><w:tc><w:tcPr><w:tcW w:w="2200" w:type="dxa"/></w:tcPr><w:p><w:r><w:rPr><w:b/></w:rPr><w:t>${label}</w:t></w:r></w:p></w:tc><w:tc><w:tcPr><w:tcW w:w="6800" w:type="dxa"/></w:tcPr><#local body><#nested></#local><#if body?has_content>${body}<#else><w:p><w:r><w:t>${fmt(value)}</w:t></w:r></w:p></#if></w:tc></w:tr>
</#macro>
<#-- A PhotoVo (name, image_base64) as an embedded picture; nothing when it or its image is missing. -->
<#macro img p="" w=200 h=150>
<#if p?is_hash && (p.image_base64)?has_content>
<#assign imgNo = imgNo + 1>
<#local src = "wordml://img" + imgNo?c + p.image_base64?starts_with("/9j/")?then(".jpg", ".png")>
<w:p><w:r><w:pict><w:binData w:name="${src}">${p.image_base64}</w:binData><v:shape id="img${imgNo?c}" style="width:${w?c}pt;height:${h?c}pt;"><v:imagedata src="${src}" o:title="${(p.name)!""}"/></v:shape></w:pict></w:r></w:p>
</#if>
</#macro>
<#-- The risk's own fields and its check items. -->
<#macro riskRows>
<@row label="隐患编号" value=riskNum!""/>
<@row label="隐患状态" value=riskStateName!""/>
<@row label="检查场所" value=checkLocation!""/>
<@row label="检查场所地址" value=checkLocationPoint!""/>
<@row label="所属社区" value=community!""/>
<@row label="所属行业" value=industryName!""/>
<@row label="责任单位" value=responsibleUnit!""/>
<@row label="责任人" value=responsibleUser!""/>
<@row label="责任人电话" value=responsibleUserPhone!""/>
<@row label="检查时间" value=checkTime!""/>
<@row label="检查人" value=checkUserName!""/>
<@row label="处理方式" value=way(handleWay!"")/>
<@row label="问题严重程度" value=severityName!(severity!"")/>
<@row label="隐患检查项"><#list checkitemList![] as i><w:p><w:r><w:t>${i?counter}. ${(i.checkitemName)!""}</w:t></w:r></w:p></#list></@row>
<@row label="整改建议" value=reformRecommend!""/>
</#macro>
<#-- 整改期限 and the planned repeat check. -->
<#macro reformRows>
<@row label="整改期限（天）" value=reformDays!""/>
<@row label="整改提醒时间" value=reformWarnTime!""/>
<@row label="复查时间" value=repeatCheckTime!""/>
<@row label="复查人" value=repeatCheckUserName!""/>
</#macro>
<#-- The risk's photos and the responsible user's signature. -->
<#macro photoRows>
<@row label="隐患照片"><#list groupphotoList![] as p><@img p=p!""/></#list></@row>
<@row label="责任人签收"><@img p=responsibleUserSignImg!"" w=120 h=60/></@row>
</#macro>
