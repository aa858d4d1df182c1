/*
 * Holds an ordered map from print column keys to labels, bound under wstreet.xf.risk.print and
 * seeded with six defaults that callers can extend or trim.
 */
package com.belvefen.product.wisdomstreet.module.xf.properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "wstreet.xf.risk.print")
public class PrintProperties {

	private Map<String,String> columns = new LinkedHashMap<>(16);

	public PrintProperties() {
		init();
	}

	private void init(){

		columns.put("responsibleUnit","单位名称");
		columns.put("checkUserName","检查人名称");
		columns.put("checkTime","检查日期");
		columns.put("responsibleUserSign","签字");
		columns.put("responsibleUserPhone","电话");
		columns.put("stamp","图章");
	}

	public Map<String, String> getColumns() {
		return columns;
	}

	public PrintProperties setColumns(Map<String, String> columns) {
		// Merges instead of replacing: defaults stay, an existing key keeps its position and takes
		// the new label, and new keys go at the end.
		this.columns.putAll(columns);
		return this;
	}

	public void removeColumns(String[] keys) {

		// Keys not present in the map are ignored.
		Stream.of(keys).forEach(key->columns.remove(key));

	}
}
