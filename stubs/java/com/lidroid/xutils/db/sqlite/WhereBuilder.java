// Stand-in for the xUtils DB where-clause builder (xUtils is not served by any registry).
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public WhereBuilder expr(String column, String op, Object value) {
		if (sql.length() > 0) sql.append(" AND ");
		sql.append(column).append(' ').append(op).append(" ?");
		// Values are kept as bound arguments, whereas xUtils writes them into the clause text.
		args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
		return this;
	}

	public String getSql() {
		return sql.toString();
	}

	public String[] getArgs() {
		return args.toArray(new String[0]);
	}
}
