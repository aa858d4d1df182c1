<#ftl output_format="XML">
<#-- 待提示/已提示 (工作提示) risk as a Word 2003 XML document (see common.ftl). -->
<#include "common.ftl">
<@doc title="消防安全工作提示">
<@table>
<@riskRows/>
<@photoRows/>
</@table>
</@doc>
