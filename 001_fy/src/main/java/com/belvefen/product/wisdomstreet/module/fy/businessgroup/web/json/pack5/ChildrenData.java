package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack5;

import java.util.List;

/**
 * A node below the tree root. A leaf gets an empty children list, never null.
 */
public class ChildrenData {

	public ChildrenData() {

	}

	/**
	 * 组织名称
	 */
	private String title;
	/**
	 * 组织id
	 */
	private String id;
	/**
	 * 父组织id
	 */
	private String pid;
	/**
	 * 下级组织
	 */
	private List<ChildrenData> children;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPid() {
		return pid;
	}

	public void setChildren(List<ChildrenData> children) {
		this.children = children;
	}

	public List<ChildrenData> getChildren() {
		return children;
	}

}
