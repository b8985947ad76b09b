/*
 * Base for the table models. A record keeps one row as a map from column name to string, filled
 * from a cursor when built, or read on first access from mCursor, which is then closed. Static
 * helpers build active-row filters and turn whole cursors into record lists. QueryBuilder
 * assembles every SELECT with bound parameters and runs it on the conference database.
 */
package com.dralatix.quickstart.activerecord;

import android.database.Cursor;
import android.text.TextUtils;

import com.dralatix.quickstart.configuration.Globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One row of a table. A record made from a cursor copies that cursor's current row, so records
 * read one after another from the same cursor keep their own values. A record made by id holds
 * its query in mCursor until it is first read.
 */
public abstract class ActiveRecord {

	/**
	 * Read only while mValues is still null, and closed after that first read.
	 */
	protected Cursor mCursor;
	private final String mTableName;
	private HashMap<String, String> mValues;

	public ActiveRecord(String tableName) {
		mTableName = tableName;
	}

	public ActiveRecord(String tableName, Cursor cursor) {
		this(tableName);
		// Reads the cursor's current row without moving the cursor.
		mValues = readRow(cursor);
	}

	public ActiveRecord(String tableName, Cursor cursor, int position) {
		this(tableName);
		// Leaves the cursor on that position afterwards.
		cursor.moveToPosition(position);
		mValues = readRow(cursor);
	}

	/**
	 * @return the column's value, null when the row has none or no row was found
	 * @throws IllegalArgumentException when the row has no such column
	 */
	public String getString(String column) {
		if (mValues == null) {
			mCursor.moveToFirst();
			mValues = readRow(mCursor);
			// After the close, the values live only in mValues.
			mCursor.close();
		}
		// A missing column is an error, while a present column with no value returns null, so a
		// misspelt column name cannot pass for empty data.
		if (!mValues.containsKey(column)) {
			throw new IllegalArgumentException("column '" + column + "' does not exist");
		}
		return mValues.get(column);
	}

	/**
	 * @return the value of the table's id column: eventId for Events, speakerId for Speakers
	 */
	public String getObjectId() {
		return getString(idColumn());
	}

	private String idColumn() {
		// Drops the last character and lowercases the first: Events gives eventId, Speakers gives
		// speakerId.
		String singular = mTableName.substring(0, mTableName.length() - 1);
		return Character.toLowerCase(singular.charAt(0)) + singular.substring(1) + "Id";
	}

	public String getDisplayName() {
		return getString("name");
	}

	/**
	 * @return the active row whose id column holds the fragment tag
	 */
	public Cursor getFragmentContent(String fragmentTag) {
		// Runs SELECT * FROM the table WHERE qmActive = ? AND the id column = ?, binding 1 and the
		// tag. The caller closes the cursor.
		return new QueryBuilder().setSelect("*").setFrom(mTableName).setWhereClause("qmActive", "1")
				.setWhereClause(idColumn(), fragmentTag).execute();
	}

	public static String lowerFunction(String column) {
		return "lower(" + column + ")";
	}

	// A row past the end (no row found) keeps its column names with no values; the first of
	// several columns of one name, the FROM table's, is kept.
	private static HashMap<String, String> readRow(Cursor cursor) {
		HashMap<String, String> values = new HashMap<String, String>();
		// An empty cursor counts as before first, so a lookup that found no row yields nulls
		// rather than an error.
		boolean onRow = !cursor.isBeforeFirst() && !cursor.isAfterLast();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			if (!values.containsKey(cursor.getColumnName(i))) {
				values.put(cursor.getColumnName(i), onRow ? cursor.getString(i) : null);
			}
		}
		return values;
	}

	/**
	 * Active rows of a table whose columns match the constraint the way event titles do: a value
	 * that starts with it, or a later word that does.
	 */
	protected static Cursor filterActive(String table, String constraint, String orderBy,
			String... columns) {
		String[] conditions = new String[columns.length * 2];
		String[] args = new String[columns.length * 2];
		for (int i = 0; i < columns.length; i++) {
			// Example: constraint key on title binds key% and % key%. That matches Keynote Talk
			// and Opening Keynote but not Turkey Dinner; SQLite's LIKE ignores ASCII case.
			conditions[2 * i] = columns[i] + " LIKE ?";
			args[2 * i] = constraint + "%";
			conditions[2 * i + 1] = columns[i] + " LIKE ?";
			args[2 * i + 1] = "% " + constraint + "%";
		}
		// Each column adds two conditions and two args, so the placeholders and args stay in step.
		return new QueryBuilder().setSelect("*").setFrom(table).setWhereClause("qmActive", "1")
				.setWhere("(" + TextUtils.join(" OR ", conditions) + ")", args)
				.setOrderBy(orderBy).execute();
	}

	/**
	 * The records of every row of the cursor, in order.
	 */
	protected interface RowReader<T> {
		T read(Cursor cursor, int position);
	}

	protected static <T> ArrayList<T> getRecords(Cursor cursor, RowReader<T> reader) {
		ArrayList<T> results = new ArrayList<T>();
		// The loop never moves the cursor itself; readers such as a record's position constructor
		// do. The cursor is not closed here.
		for (int i = 0; i < cursor.getCount(); i++) {
			results.add(reader.read(cursor, i));
		}
		return results;
	}

	/**
	 * Builds one SELECT. Conditions from every setWhere... call are joined with AND in the order
	 * they are given; values given to setWhereClause and setWhere's arguments are bound as
	 * parameters.
	 */
	public static class QueryBuilder {

		public enum JOIN_TYPE {
			LEFT_OUTER_JOIN("LEFT OUTER JOIN"), INNER_JOIN("INNER JOIN");

			private final String sql;

			JOIN_TYPE(String sql) {
				this.sql = sql;
			}
		}

		private String mSelect = "*";
		private boolean mDistinct = false;
		private String mFrom;
		/**
		 * Joins are appended as plain SQL and take no arguments, so mArgs holds only WHERE values,
		 * in placeholder order.
		 */
		private final StringBuilder mJoins = new StringBuilder();
		private final ArrayList<String> mWhere = new ArrayList<String>();
		private final ArrayList<String> mArgs = new ArrayList<String>();
		private final ArrayList<String> mOrderBy = new ArrayList<String>();
		private String mGroupBy;

		public QueryBuilder setSelect(String... columns) {
			// Replaces any earlier select list rather than adding to it.
			mSelect = TextUtils.join(", ", columns);
			return this;
		}

		public QueryBuilder addDistinct() {
			mDistinct = true;
			return this;
		}

		public QueryBuilder setFrom(String table) {
			mFrom = table;
			return this;
		}

		/**
		 * Adds a condition in SQL; each ? in it takes the next of args.
		 */
		public QueryBuilder setWhere(String condition, String... args) {
			mWhere.add(condition);
			mArgs.addAll(Arrays.asList(args));
			return this;
		}

		public QueryBuilder setWhereClause(String column, String value) {
			return setWhere(column + " = ?", value);
		}

		public QueryBuilder setWhereClause(String table, String column, String value) {
			return setWhereClause(table + "." + column, value);
		}

		/**
		 * Adds the conditions OR'ed together; with none, it matches no row.
		 */
		public QueryBuilder setWhereOr(String... conditions) {
			// Example: conditions a and b give (a OR b). No conditions give 0, which SQLite treats
			// as false.
			return setWhere(conditions.length == 0 ? "0" : "(" + TextUtils.join(" OR ", conditions) + ")");
		}

		/**
		 * Joins the table on its column equal to the same column of the FROM table.
		 */
		public QueryBuilder setJoinClause(JOIN_TYPE type, String table, String column) {
			return setJoinClause(type, table, column, column);
		}

		/**
		 * Joins the table on its column equal to otherColumn, taken from the FROM table unless it
		 * names its own table.
		 */
		public QueryBuilder setJoinClause(JOIN_TYPE type, String table, String column,
				String otherColumn) {
			// Uses mFrom as it is at call time, so setFrom must come first. Example:
			// LEFT_OUTER_JOIN, Venues and venueId from Events append LEFT OUTER JOIN Venues ON
			// Venues.venueId = Events.venueId.
			String other = otherColumn.contains(".") ? otherColumn : mFrom + "." + otherColumn;
			mJoins.append(' ').append(type.sql).append(' ').append(table).append(" ON ")
					.append(table).append('.').append(column).append(" = ").append(other);
			return this;
		}

		public QueryBuilder setOrderBy(String... columns) {
			mOrderBy.addAll(Arrays.asList(columns));
			return this;
		}

		/**
		 * Orders by the column of that table, also inside lower(...).
		 */
		public QueryBuilder setOrderByWithOverride(String column, String table) {
			if (column.startsWith("lower(")) {
				// Example: lower(title) with Events becomes lower(Events.title), qualifying a
				// column that joined tables may share.
				return setOrderBy("lower(" + table + "." + column.substring("lower(".length()));
			}
			return setOrderBy(table + "." + column);
		}

		public QueryBuilder setGroupBy(String column) {
			// Replaces any earlier grouping, whereas order-by columns accumulate.
			mGroupBy = column;
			return this;
		}

		public Cursor execute() {
			// Clauses come out in the order SQL requires, whatever order the setters were called
			// in.
			StringBuilder sql = new StringBuilder("SELECT ");
			if (mDistinct) {
				sql.append("DISTINCT ");
			}
			sql.append(mSelect).append(" FROM ").append(mFrom).append(mJoins);
			if (!mWhere.isEmpty()) {
				sql.append(" WHERE ").append(TextUtils.join(" AND ", mWhere));
			}
			if (mGroupBy != null) {
				sql.append(" GROUP BY ").append(mGroupBy);
			}
			if (!mOrderBy.isEmpty()) {
				sql.append(" ORDER BY ").append(TextUtils.join(", ", mOrderBy));
			}
			// The caller owns the returned cursor and must close it.
			return Database.getInstanceWithAttachedDB(Globals.context, Database.CONFERENCE_DB)
					.rawQuery(sql.toString(), mArgs.toArray(new String[mArgs.size()]));
		}
	}
}
