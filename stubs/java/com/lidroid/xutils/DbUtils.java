// Stand-in for the xUtils DB helper (xUtils is not served by any registry): maps entity fields to SQLite columns.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DbUtils {
	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Unlike xUtils, a changed version with no listener leaves existing tables as they are,
	 * whereas the library drops them. A new file at version 0 only gets its version set, as in
	 * xUtils.
	 */
	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		File file = context.getDatabasePath(dbName);
		file.getParentFile().mkdirs();
		DbUtils utils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
		int old = utils.db.getVersion();
		if (old != dbVersion) {
			if (old != 0 && listener != null) listener.onUpgrade(utils, old, dbVersion);
			utils.db.setVersion(dbVersion);
		}
		return utils;
	}

	public void execNonQuery(String sql) throws DbException {
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void save(Object entity) throws DbException {
		String table = table(entity.getClass());
		try {
			db.insertOrThrow(table, null, values(entity, fields(entity.getClass())));
		} catch (SQLException | IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> type) throws DbException {
		return findAll(type, null);
	}

	/**
	 * The table is created first, so a missing table gives an empty list here. xUtils returns null
	 * for a table that does not exist.
	 */
	public <T> List<T> findAll(Class<T> type, WhereBuilder where) throws DbException {
		String table = table(type);
		List<Field> fields = fields(type);
		List<T> list = new ArrayList<T>();
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Cursor c = db.query(table, null, where == null ? null : where.getSql(),
					where == null ? null : where.getArgs(), null, null, "rowid");
			try {
				while (c.moveToNext()) {
					T entity = constructor.newInstance();
					for (Field f : fields) {
						int i = c.getColumnIndex(column(f));
						if (i >= 0) read(c, i, f, entity);
					}
					list.add(entity);
				}
			} finally {
				c.close();
			}
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
		return list;
	}

	public void update(Object entity, WhereBuilder where, String... columnNames) throws DbException {
		String table = table(entity.getClass());
		List<String> names = Arrays.asList(columnNames);
		List<Field> fields = new ArrayList<Field>();
		for (Field f : fields(entity.getClass()))
			if (names.contains(column(f))) fields.add(f);
		try {
			db.update(table, values(entity, fields), where.getSql(), where.getArgs());
		} catch (SQLException | IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> type) throws DbException {
		String table = table(type);
		try {
			db.delete(table, null, null);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private String table(Class<?> type) throws DbException {
		// Tables are named by the lower-cased simple class name, columns by snake-cased field
		// names, and no primary key is made. xUtils uses the full class name with dots as
		// underscores, field names as they stand, and an id column as key.
		String name = type.getSimpleName().toLowerCase(Locale.US);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
		String sep = "";
		for (Field f : fields(type)) {
			sql.append(sep).append(column(f)).append(' ').append(sqlType(f.getType()));
			sep = ", ";
		}
		execNonQuery(sql.append(')').toString());
		return name;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers())) continue;
			f.setAccessible(true);
			list.add(f);
		}
		return list;
	}

	private static String column(Field f) {
		return f.getName().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.US);
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) return "TEXT";
		return t == float.class || t == double.class ? "REAL" : "INTEGER";
	}

	private static ContentValues values(Object entity, List<Field> fields) throws IllegalAccessException {
		ContentValues cv = new ContentValues();
		for (Field f : fields) {
			Class<?> t = f.getType();
			String col = column(f);
			if (t == int.class) cv.put(col, f.getInt(entity));
			else if (t == long.class) cv.put(col, f.getLong(entity));
			else if (t == boolean.class) cv.put(col, f.getBoolean(entity) ? 1 : 0);
			else if (t == float.class) cv.put(col, f.getFloat(entity));
			else if (t == double.class) cv.put(col, f.getDouble(entity));
			else cv.put(col, (String) f.get(entity));
		}
		return cv;
	}

	private static void read(Cursor c, int i, Field f, Object entity) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == int.class) f.setInt(entity, c.getInt(i));
		else if (t == long.class) f.setLong(entity, c.getLong(i));
		else if (t == boolean.class) f.setBoolean(entity, c.getInt(i) != 0);
		else if (t == float.class) f.setFloat(entity, c.getFloat(i));
		else if (t == double.class) f.setDouble(entity, c.getDouble(i));
		else f.set(entity, c.getString(i));
	}
}
