<#ftl output_format="XML">
<#-- 已整改/逾期未整改 risk with its reformList as a Word 2003 XML document (see common.ftl). -->
<#include "common.ftl">
<@doc title="消防安全隐患整改复查记录">
<@table>
<@riskRows/>
<@reformRows/>
<@photoRows/>
</@table>
<#list reformList![] as r>
<w:p><w:r><w:rPr><w:b/></w:rPr><w:t>整改记录 ${r?counter}</w:t></w:r></w:p>
<@table>
<@row label="整改结果" value=(r.reformResultName)!((r.reformResult)!"")/>
<@row label="实际复查时间" value=(r.actualRepeatCheckTime)!""/>
<@row label="实际复查人" value=(r.actualRepeatCheckUserName)!""/>
<@row label="整改后照片"><#list (r.reformPhotoList)![] as p><@img p=p!""/></#list></@row>
<@row label="责任人签收"><@img p=(r.reformUserSignImg)!"" w=120 h=60/></@row>
</@table>
</#list>
</@doc>
