/*
 * Holds one page of a query: the requested page number and size and, once execute is called, the
 * total count and the rows.
 */
package com.pellator.core.util;

import java.util.List;

/**
 * 分页, page numbers start at 1
 */
public class Page<T> {

	private int pageNum = 1;

	private int pagesize = 10;

	private int totalRecord;

	private List<T> datas;

	public Page() {
	}

	public Page(int pageNum, int pagesize) {
		this.pageNum = pageNum;
		this.pagesize = pagesize;
	}

	/**
	 * Records the query's outcome and may replace pageNum; pagesize keeps its constructed value.
	 */
	public void execute(int totalRecord, int pageNum, List<T> datas) {
		this.totalRecord = totalRecord;
		this.pageNum = pageNum;
		this.datas = datas;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPagesize() {
		return pagesize;
	}

	public int getTotalRecord() {
		return totalRecord;
	}

	public List<T> getDatas() {
		return datas;
	}
}
