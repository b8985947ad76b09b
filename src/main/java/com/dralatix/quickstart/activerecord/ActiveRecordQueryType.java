/*
 * Nests the query-kind enum; events by date is its single constant.
 */
package com.dralatix.quickstart.activerecord;

/**
 * The queries that a loader can ask a model for.
 */
public class ActiveRecordQueryType {
	public enum QUERY_TYPES {
		EVENTS_GET_EVENTS_BY_DATE
	}
}
