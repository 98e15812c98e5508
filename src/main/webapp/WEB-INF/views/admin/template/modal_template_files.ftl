<#escape x as x?html>
<#-- File picker: filter is "dir", a suffix such as ".ftl", or none -->
<#macro pick files>
<ul>
<#list files as f>
<#if filter! != "dir" || f.dir><li><label><input type="radio" name="${target!}" value="${f.filepath}"> ${f.filepath}</label><#if f.children??><@pick f.children/></#if></li></#if>
</#list>
</ul>
</#macro>
<@templateFileDirective type="tree" filter=filter!""; files>
<#if files??><@pick files/><#else><p>No template files.</p></#if>
</@templateFileDirective>
</#escape>
