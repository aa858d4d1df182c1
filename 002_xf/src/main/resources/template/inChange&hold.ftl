<#ftl output_format="XML">
<#-- 暂存/整改中 risk as a Word 2003 XML document (see common.ftl). -->
<#include "common.ftl">
<@doc title="消防安全隐患整改通知书">
<@table>
<@riskRows/>
<@reformRows/>
<@photoRows/>
</@table>
</@doc>
