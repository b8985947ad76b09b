/*
 * Holds only table-name constants; TABLE_EVENT is the literal "Events", the same text as the
 * events table's enum name.
 */
package com.dralatix.quickstart.model;

import com.dralatix.quickstart.activerecord.Database;

/**
 * A map landmark of a row (tableId) of another table (tableReference).
 */
public class Landmark {
	public static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Landmarks.toString();
	public static final String TABLE_EVENT = "Events";
}
